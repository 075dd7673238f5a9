/*
 * Forwards a click to the vendor list fragment, selecting the vendor list data captured when the
 * listener was made.
 */
package app.callbacks

import android.view.View
import app.consent.banner.VendorListFragment
import model.VendorListData

class VendorListClickListener(
    val owner: VendorListFragment,
    val vendorList: VendorListData,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.selectVendorList(vendorList)
    }
}
