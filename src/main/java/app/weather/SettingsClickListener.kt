/*
 * Dismisses the dialog, then opens the system app-details settings screen for this app, addressed
 * by a package: URI built from the context's package name.
 */
package app.weather

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.cylara.news.weather.PermissionSettingsDialog

class SettingsClickListener(private val fragment: PermissionSettingsDialog) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", fragment.requireContext().packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(intent)
    }
}
