package app.settings.fragment

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * The positive button of the location permission rationale: posts "result_ok" (carrying the
 * request code) for the fragment that showed the dialog, which then asks for the permission, and
 * closes the dialog. The cancel side is CancelClickListener ("result_cancelled").
 */
class PositiveClickListener(
    private val fragment: DialogFragment,
    private val requestCode: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.setFragmentResult("result_ok", bundleOf("request_code" to requestCode))
        dialog.dismiss()
    }
}
