package app.callbacks

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Lays out a consent sheet once its dialog shows (kind 1: the vendor list's filter sheet): keeps the
 * dialog on the sheet, for a configuration change to lay it out again, and applies the sheets' theme.
 */
class BottomSheetShowListener(val owner: Any, val kind: Int) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheet = owner as VendorListFilterSheet
        sheet.dialog = dialog as BottomSheetDialog
        sheet.themeHelper.applyTheme(sheet.context, sheet.dialog)
    }
}
