/*
 * A vendor bottom sheet is shown for a vendor whose id is padded with spaces, and its
 * legitimate-interest switch is expected to record under the plain id 42. The tests also check
 * that the sheet opens fully expanded and stays open on the dialog's own back press. They check
 * that it still records after the activity is recreated, and that its back-key listener closes it
 * only on key release and calls the back callback once.
 */
package app.callbacks

import android.view.KeyEvent
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class ConsentSheetTest {

    /**
     * Counts calls of the back callback given to newInstance. JUnit makes a new test instance per
     * test method, so each test starts at 0.
     */
    private var backs = 0

    private lateinit var controller: ActivityController<AppCompatActivity>

    /**
     * Builds a new activity on each call and keeps its controller in the field, so a test can
     * recreate that activity after the sheet is shown.
     */
    private fun showVendorSheet(): Pair<ConfigEntry, OTPublishersHeadlessSDK> {
        controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val sdk = OTPublishersHeadlessSDK(activity)
        val vendor = JSONObject().put("id", " 42 ").put("name", "Ad Vendor")
        val entry = ConfigEntry.newInstance(sdk, vendor) { backs++ }
        entry.show(activity.supportFragmentManager, "vendor")
        activity.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()
        return entry to sdk
    }

    @Test
    fun legitInterestToggleIsRecordedInTheConsentSdk() {
        val (entry, sdk) = showVendorSheet()
        // Before any toggle the SDK holds no value for this vendor and answers -1.
        assertEquals(-1, sdk.getVendorLegitInterestLocal("iab", "42"))

        entry.legitSwitch.isChecked = true
        assertEquals(1, sdk.getVendorLegitInterestLocal("iab", "42"))
        assertEquals("Ad Vendor, Consent given", entry.legitSwitch.contentDescription)

        entry.legitSwitch.isChecked = false
        assertEquals(0, sdk.getVendorLegitInterestLocal("iab", "42"))
        assertEquals("Ad Vendor, Consent not given", entry.legitSwitch.contentDescription)
    }

    @Test
    fun shownSheetIsKeptOpenAtFullHeight() {
        val (entry, _) = showVendorSheet()
        val sheet = entry.bottomSheet
        val container = sheet.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(container).state)
        // The dialog's own back press leaves it showing, unlike the key-release path in the last
        // test.
        sheet.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertTrue(sheet.isShowing)
    }

    @Test
    fun aSheetTheSystemRecreatesStillRecordsItsVendorsChoice() {
        showVendorSheet()
        // recreate destroys and rebuilds the activity, so the sheet is found again by its tag and
        // its own consentManager is read instead of the SDK object made for the old activity.
        controller.recreate()
        ShadowLooper.idleMainLooper()
        val entry = controller.get().supportFragmentManager.findFragmentByTag("vendor") as ConfigEntry
        assertTrue(entry.bottomSheet.isShowing)

        entry.legitSwitch.isChecked = true
        assertEquals(1, entry.consentManager.getVendorLegitInterestLocal("iab", "42"))
        assertEquals("Ad Vendor, Consent given", entry.legitSwitch.contentDescription)
    }

    @Test
    fun backKeyReleaseClosesTheSheetAndTellsTheListener() {
        val (entry, _) = showVendorSheet()
        val keys = PreferenceBackKeyListener(entry)

        // Key down returns false and calls nothing. Only the up event closes the sheet and bumps
        // backs to 1.
        assertFalse(keys.onKey(entry.bottomSheet, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertEquals(0, backs)

        assertFalse(keys.onKey(entry.bottomSheet, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        ShadowLooper.idleMainLooper()
        assertEquals(1, backs)
        assertFalse(entry.bottomSheet.isShowing)
    }
}
