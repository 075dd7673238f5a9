package app.callbacks

import android.view.View
import androidx.fragment.app.Fragment
import app.consent.banner.VendorListFragment

/**
 * A click that acts on a fragment. kind 1: the vendor list's filter icon opens the purpose filter.
 */
class FragmentClickHandler(val fragment: Fragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (fragment as VendorListFragment).openPurposeFilter()
        }
    }
}
