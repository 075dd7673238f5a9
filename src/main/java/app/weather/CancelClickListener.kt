/*
 * Handles the negative button: posts an empty result under the key result_cancelled, then
 * dismisses the dialog.
 */
package app.weather

import android.content.DialogInterface
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class CancelClickListener(private val fragment: LocationPermissionDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.setFragmentResult("result_cancelled", bundleOf())
        dialog.dismiss()
    }
}
