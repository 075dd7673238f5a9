/*
 * Reacts to observed values for one of three fragments picked by kind: 0 and 1 submit the value as
 * a list to a consent or general vendor adapter, and any other kind collapses an expanded
 * WeatherFragment bottom sheet to half height.
 */
package app.callbacks

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.consent.banner.ConsentFragment
import app.consent.banner.VendorListFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cylara.news.weather.WeatherFragment

class ListObserver(val fragment: Fragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val f = fragment as ConsentFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                // Nothing is submitted while the adapter is null.
                f.adapter?.submitList(list)
            }
            1 -> {
                val f = fragment as VendorListFragment
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                f.generalVendorAdapter.submitList(list)
            }
            else -> with(fragment as WeatherFragment) {
                // This only checks the type; true and false both lead to the collapse below.
                value as Boolean
                val sheet = mainBottomSheet
                if (sheet != null && sheet.state == BottomSheetBehavior.STATE_EXPANDED)
                    sheet.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }
        }
    }
}
