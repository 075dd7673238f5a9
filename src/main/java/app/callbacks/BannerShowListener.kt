/*
 * When the banner bottom sheet appears, this stores the dialog on the fragment and, behind a
 * feature flag, resizes the banner for the current orientation. It then captures the sheet's frame
 * layout, turns off cancelling and routes key events to KeyDispatcher in mode 0.
 */
package app.callbacks

import android.content.DialogInterface
import android.widget.FrameLayout
import app.consent.banner.BannerFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nbcuni.telemundostation.houston.R
import helper.FeatureFlags

class BannerShowListener(val owner: BannerFragment) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        owner.bottomSheetDialog = dialogInterface as BottomSheetDialog

        if (FeatureFlags.isEnabled(owner.context, "OT_BANNERonCreateDialog")) {
            owner.updateBannerHeight(owner.resources.configuration.orientation)
        }

        owner.bottomSheetLayout = owner.bottomSheetDialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // With cancelling off, the back key does not dismiss the sheet, so the key listener set
        // next decides what back does.
        owner.bottomSheetDialog?.setCancelable(false)
        owner.bottomSheetDialog?.setOnKeyListener(KeyDispatcher(owner, 0))
    }
}
