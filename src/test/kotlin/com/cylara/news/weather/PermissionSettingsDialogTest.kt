/*
 * Shows PermissionSettingsDialog in a real AppCompatActivity and presses its buttons. showDialog
 * sets the app theme on the activity before setup creates it, shows the fragment, and idles the
 * looper so the dialog exists before fragment.dialog is cast to AlertDialog. The positive button
 * must open this app's page in system settings and close the dialog; the negative button must only
 * close it.
 */
package com.cylara.news.weather

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionSettingsDialogTest {

    private fun showDialog(): Pair<AppCompatActivity, AlertDialog> {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = PermissionSettingsDialog()
        fragment.show(activity.supportFragmentManager, "permission_settings")
        // show commits the fragment asynchronously; without this idle, fragment.dialog would not
        // exist yet.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment.dialog as AlertDialog
    }

    @Test
    fun settingsButtonOpensThisAppsPageInSystemSettings() {
        val (activity, dialog) = showDialog()
        assertTrue(dialog.isShowing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.action)
        assertEquals(Uri.fromParts("package", activity.packageName, null), started.data)
        // The intent's flags must include FLAG_ACTIVITY_NEW_TASK.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun cancelOnlyClosesTheDialog() {
        val (activity, dialog) = showDialog()

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(dialog.isShowing)
        // nextStartedActivity is null when nothing was started.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
