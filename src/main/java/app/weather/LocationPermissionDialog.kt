/*
 * Shows a location-permission rationale alert whose message depends on the is_background argument.
 * The positive button goes to PositiveClickListener with this dialog and 1. The negative button
 * goes to CancelClickListener, which posts result_cancelled.
 */
package app.weather

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.nbcuni.telemundostation.houston.R
import app.settings.fragment.PositiveClickListener

class LocationPermissionDialog : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays false when there are no arguments or the key is absent; onCreate runs before
        // onCreateDialog reads this flag.
        isBackground = arguments?.getBoolean("is_background", false) == true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = if (isBackground) {
            R.string.background_location_permission_rationale
        } else {
            R.string.location_permission_rationale_message
        }

        return AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
            .setTitle(R.string.location_permission_rationale_title)
            .setMessage(message)
            .setPositiveButton(R.string.configuration, PositiveClickListener(this, 1))
            .setNegativeButton(R.string.cancel, CancelClickListener(this))
            .create()
    }

    var isBackground = false

    companion object {
        const val requestCode = 0
        /** The Compose compiler's stability marker, read by DismissDialogListener. */
        const val stabilityParameters = 0
    }
}
