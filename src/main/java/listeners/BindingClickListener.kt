package listeners

import android.view.View
import app.consent.banner.VendorListFragment

/**
 * A click on a view of a screen's binding. kind 1: a tap on the vendor list's all-vendors switch
 * (whose checked change records the consents) redraws the rows shown so they show the new consent.
 */
class BindingClickListener(val kind: Int, val owner: Any, val binding: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            1 -> {
                val content = binding as VendorListFragment.Content
                content.vendorsList.adapter?.notifyDataSetChanged()
            }
        }
    }
}
