package app.callbacks

import androidx.lifecycle.Observer
import app.consent.banner.VendorListFragment
import viewmodel.ConsentViewModel

class InverseFilterMapObserver constructor(
    val state: ConsentViewModel,
    val fragment: VendorListFragment
) : Observer<Map<String, Boolean>> {
    /**
     * Mirror of FilterMapObserver: applies the map only while the IAB tab is not selected.
     */
    override fun onChanged(value: Map<String, Boolean>) {
        val iabSelected = state.isIabTabSelected()
        if (!iabSelected) {
            fragment.filterVendors(value)
        }
    }
}
