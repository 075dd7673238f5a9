/*
 * When the consent list dialog appears, this stores it on the fragment and applies the consent
 * store's dialog layout. It then blocks cancelling by back or outside touch, sets a title if the
 * arguments carry one, and routes key events to KeyDispatcher in mode 1.
 */
package app.callbacks

import android.content.DialogInterface
import app.consent.banner.ConsentFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import consent.ConsentStore

class ListDialogShowListener(val owner: ConsentFragment) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        owner.bottomSheetDialog = dialogInterface as BottomSheetDialog
        ConsentStore().applyDialogLayout(owner.activity, owner.bottomSheetDialog)
        owner.bottomSheetDialog?.setCancelable(false)
        owner.bottomSheetDialog?.setCanceledOnTouchOutside(false)
        // requireArguments throws if the fragment has no arguments; if the title key is absent,
        // the dialog keeps its default title.
        if (owner.requireArguments().containsKey("SDK_LIST_VIEW_TITLE")) {
            owner.bottomSheetDialog?.setTitle(owner.requireArguments().getString("SDK_LIST_VIEW_TITLE"))
        }

        owner.bottomSheetDialog?.setOnKeyListener(KeyDispatcher(owner, 1))
    }
}
