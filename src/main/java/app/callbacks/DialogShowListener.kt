/*
 * Configures the vendor list bottom sheet once it is shown: it applies the store's layout, blocks
 * cancelling by back press or outside touch, sets the title from the loaded vendor data, and
 * routes key presses to BackKeyListener.
 */
package app.callbacks

import android.content.DialogInterface
import app.consent.banner.VendorListFragment
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogShowListener(val fragment: VendorListFragment) :
    DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog

        val activity = fragment.requireActivity()
        fragment.consentStore.applyDialogLayout(activity, bottomSheetDialog)

        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // If vendor data has not loaded yet, the title is left unset.
        fragment.viewModel.vendorData.value?.pageHeader?.title?.let {
            bottomSheetDialog.setTitle(it.text)
        }

        bottomSheetDialog.setOnKeyListener(BackKeyListener(fragment))
    }
}
