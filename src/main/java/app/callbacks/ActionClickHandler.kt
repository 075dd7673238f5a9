package app.callbacks

import android.view.View
import app.consent.banner.VendorListFragment
import model.VendorListData

/**
 * A click that acts on a screen with its data. kind 1: the vendor list's IAB tab shows the IAB
 * vendors.
 */
class ActionClickHandler(val kind: Int, val target: Any, val data: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> (target as VendorListFragment).selectIabVendorList(data as VendorListData)
        }
    }
}
