package com.cylara.news.weather

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.weather.SettingsClickListener
import com.nbcuni.telemundostation.houston.R

/**
 * Shown when location permission can no longer be asked for (denied for good): the positive button
 * opens this app's page in the system settings, where the permission can be turned on; the negative
 * one only closes the dialog.
 */
class PermissionSettingsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.weather_permission_settings_title)
            .setMessage(R.string.weather_permission_settings_message)
            .setPositiveButton(R.string.weather_open_settings, SettingsClickListener(this))
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()
}
