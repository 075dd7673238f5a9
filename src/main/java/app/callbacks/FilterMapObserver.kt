/*
 * Forwards each new filter map to the vendor list fragment's filterVendors, but only while the
 * view model reports the IAB tab as selected.
 */
package app.callbacks

import androidx.lifecycle.Observer
import app.consent.banner.VendorListFragment
import viewmodel.ConsentViewModel

class FilterMapObserver constructor(
    val state: ConsentViewModel,
    val fragment: VendorListFragment
) : Observer<Map<String, Boolean>> {
    override fun onChanged(value: Map<String, Boolean>) {
        val iabSelected = state.isIabTabSelected()
        if (iabSelected) {
            fragment.filterVendors(value)
        }
    }
}
