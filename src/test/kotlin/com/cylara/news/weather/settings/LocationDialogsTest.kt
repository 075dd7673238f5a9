/*
 * Shows LocationPermissionDialog in a bare AppCompatActivity, once with is_background true and
 * once false, and checks the message each case shows. Each test then clicks one button and checks
 * two things: which fragment result key the activity's FragmentManager received, and that the
 * dialog closed.
 */
package com.cylara.news.weather.settings

import android.content.DialogInterface
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import app.weather.LocationPermissionDialog
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationDialogsTest {

    /**
     * The theme is set before setup() so the activity is created with it; AppCompat's AlertDialog
     * needs an AppCompat theme.
     */
    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    /**
     * Runs the main looper's queued tasks, so work that show() and the button clicks post has
     * finished before anything is checked.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The rationale shown before asking for location, with the results its buttons post. */
    private fun showRationale(background: Boolean): Triple<AlertDialog, MutableList<String>, AppCompatActivity> {
        val activity = activity()
        val results = mutableListOf<String>()
        val fm = activity.supportFragmentManager
        // Both listeners add the key they receive to the same list, so one list shows which
        // results arrived, how many, and in what order.
        fm.setFragmentResultListener("result_ok", activity) { key, _ -> results.add(key) }
        fm.setFragmentResultListener("result_cancelled", activity) { key, _ -> results.add(key) }
        val dialog = LocationPermissionDialog().apply {
            arguments = bundleOf("is_background" to background)
        }
        dialog.show(fm, "d")
        idle()
        // The cast fails the test if the dialog builds anything other than an AppCompat
        // AlertDialog.
        return Triple(dialog.dialog as AlertDialog, results, activity)
    }

    @Test
    fun backgroundRationaleAsksForLocationAllTheTimeAndSettingsPostsResultOk() {
        val (dialog, results, activity) = showRationale(background = true)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.background_location_permission_rationale), message)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // Comparing whole lists also proves that the other key was not posted and that this one
        // arrived only once.
        assertEquals(listOf("result_ok"), results)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun foregroundRationaleCancelPostsResultCancelled() {
        val (dialog, results, activity) = showRationale(background = false)
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        assertEquals(activity.getString(R.string.location_permission_rationale_message), message)

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()

        assertEquals(listOf("result_cancelled"), results)
        assertFalse(dialog.isShowing)
    }
}
