/*
 * Each consent listener or helper is driven through its own callback, and the test then reads back
 * the value the consent SDK object, the default preferences or a view model holds, rather than
 * checking a rendered screen. Tests that need a view first show the fragment on a themed
 * Robolectric activity. They then run its pending transactions and idle the main looper, so the
 * view and its listeners exist before anything is toggled. The session test saves the static
 * consent holder's value and puts it back, so later tests see it unchanged.
 */
package app.callbacks

import android.preference.PreferenceManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.consent.banner.ConsentFragment
import app.consent.banner.VendorListFragment
import app.consent2.ConsentHolder
import app.di.SessionObserver
import app.media.Location
import app.ui.callbacks.ToggleCheckedListener
import app.viewmodel2.BannerTimeoutTask
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.urbanairship.android.layout.ui.ThomasBannerView
import model.VendorListData
import onetrust.preferences.PreferenceWriter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The consent screens' listeners and helpers, through their public calls: the vendor sheet's consent
 * switch, the vendor list's filter observers and all-vendors toggle, the SDK list's filter sheet
 * builder, the consent preference writer, the session observer and the banner timeout.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentListenersTest {
    /**
     * A getter rather than a stored value, so each use asks Robolectric for the application of the
     * test being run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theVendorSheetsConsentSwitchRecordsTheVendorsConsent() {
        // The app theme is set on the activity before setup() creates it, so fragments shown on it
        // inflate with that theme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        val sdk = OTPublishersHeadlessSDK(activity)
        // The trailing lambda is the sheet's back callback, which this test ignores.
        val entry = ConfigEntry.newInstance(sdk, JSONObject().put("id", "7").put("name", "Ad Vendor")) { }
        entry.show(activity.supportFragmentManager, "vendor")
        activity.supportFragmentManager.executePendingTransactions()
        // The sheet's view and its switch listeners exist only once the pending transaction has
        // run and the queued main-thread work has drained.
        ShadowLooper.idleMainLooper()

        // Setting isChecked in code fires the change listener as a tap would. The value is read
        // back under vendor type iab and the id 7 from the vendor JSON.
        entry.consentSwitch.isChecked = true
        assertEquals(1, sdk.getVendorConsentLocal("iab", "7"))
        // The description is rebuilt on each change from the vendor's name and the new state.
        assertEquals("Ad Vendor, Consent given", entry.consentSwitch.contentDescription)
        entry.consentSwitch.isChecked = false
        assertEquals(0, sdk.getVendorConsentLocal("iab", "7"))
        assertEquals("Ad Vendor, Consent not given", entry.consentSwitch.contentDescription)
    }

    @Test
    fun thePurposeFilterAppliesOnlyOnTheTabItsObserverServes() {
        val list = VendorListFragment()
        val vm = list.viewModel
        // Both observers write into the same view model, so which one is heard depends on that
        // model's vendorMode, as the steps below trace.
        val iab = FilterMapObserver(vm, list)
        val others = InverseFilterMapObserver(vm, list)
        val filter = mapOf("C0002" to true)

        // On the default mode the inverse observer's map is dropped, so the filter is still empty.
        others.onChanged(filter)
        assertEquals(emptyMap<String, Boolean>(), vm.purposeFilter.value)
        iab.onChanged(filter)
        assertEquals(filter, vm.purposeFilter.value)

        // After the switch to general the roles swap: the IAB observer's empty map is ignored and
        // the filter stays {C0002=true} until the inverse observer clears it.
        vm.vendorMode.value = "general"
        iab.onChanged(emptyMap())
        assertEquals(filter, vm.purposeFilter.value)
        others.onChanged(emptyMap())
        assertEquals(emptyMap<String, Boolean>(), vm.purposeFilter.value)
    }

    @Test
    fun theAllVendorsToggleRecordsEveryVendorOfTheListShown() {
        val sdk = OTPublishersHeadlessSDK(app)
        val list = VendorListFragment()
        list.setConsentStore(sdk)
        val data = VendorListData(JSONObject().put("V1", JSONObject()).put("V2", JSONObject()))
        // The listener writes one consent value for each key in the vendor data, here V1 and V2,
        // under the vendor type of the tab the list shows.
        val toggle = ToggleCheckedListener(1, list, data)

        // No button view is passed; the test relies on the checked flag alone.
        toggle.onCheckedChanged(null, true)
        assertEquals(listOf(1, 1), listOf("V1", "V2").map { sdk.getVendorConsentLocal("iab", it) })
        // On the general tab (its button: VendorListClickListener) the general vendors are recorded
        VendorListClickListener(list, data).onClick(null)
        toggle.onCheckedChanged(null, false)
        assertEquals(listOf(0, 0), listOf("V1", "V2").map { sdk.getVendorConsentLocal("general", it) })
        // V1's earlier IAB consent is still 1, so the toggle only wrote the general vendor type.
        assertEquals(1, sdk.getVendorConsentLocal("iab", "V1"))
    }

    @Test
    fun eachPurposeListBuildsANewFilterSheetWithEveryPurposeSelected() {
        val sdk = OTPublishersHeadlessSDK(app)
        val fragment = ConsentFragment()
        fragment.consentViewModel().otPublishersHeadlessSDK = sdk
        // Each purpose list this observer receives leads to a filter sheet being built and stored
        // on the fragment.
        val observer = ObserverDispatcher(fragment, 0)

        observer.onChanged(listOf("C0002", "C0004"))
        val first = fragment.otSdkListFilterFragment
        assertEquals(listOf("C0002", "C0004"), first.groups)
        assertEquals(first.groups, first.selectedGroups)
        // assertSame shows the sheet gets the very SDK instance set on the fragment's view model.
        assertSame(sdk, first.otPublishersHeadlessSDK)
        // The sheet's arguments carry OT_SDK_FILTER under the FRAGMENT_TAG key.
        assertEquals("OT_SDK_FILTER", first.requireArguments().getString("FRAGMENT_TAG"))

        observer.onChanged(listOf("C0003"))
        // A second emission yields a different sheet whose selection is just the new list, so the
        // earlier selection is not kept.
        assertNotSame(first, fragment.otSdkListFilterFragment)
        assertEquals(listOf("C0003"), fragment.otSdkListFilterFragment.selectedGroups)
    }

    @Test
    fun thePreferenceWriterStoresInTheDefaultPreferences() {
        val writer = PreferenceWriter(app)
        // putInt2 takes the value first and the key second, the reverse order of putString.
        writer.putInt2(3, "OT_TEST_COUNT")
        writer.putString("OT_TEST_TEXT", "abc")
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        assertEquals(3, prefs.getInt("OT_TEST_COUNT", -1))
        assertEquals("abc", prefs.getString("OT_TEST_TEXT", null))
        // Writing null leaves no string under the key, so the null default comes back.
        writer.putString("OT_TEST_TEXT", null)
        assertNull(prefs.getString("OT_TEST_TEXT", null))
        // Cleared with commit so these keys don't reach other tests through the shared default
        // preferences.
        prefs.edit().clear().commit()
    }

    @Test
    fun theSessionObserverKeepsTheLastSessionIncludingNone() {
        // consentManager is shared static state, so it is saved here and restored in finally even
        // when an assertion fails.
        val before = ConsentHolder.consentManager
        try {
            val location = Location("p1", 1, 29.7, -95.4, "Houston", "77001", "US", "TX", false, false, false, true, true, true)
            // A new observer is used each time, so the value kept is the holder's. A null location
            // overwrites it rather than being skipped.
            SessionObserver().onChanged(location)
            assertSame(location, ConsentHolder.consentManager)
            SessionObserver().onChanged(null)
            assertNull(ConsentHolder.consentManager)
        } finally {
            ConsentHolder.consentManager = before
        }
    }

    @Test
    fun theBannerTimesOutAfterItsDelayAndIsDismissed() {
        // The banner is given a parent so that its removal on timeout can be seen.
        val parent = FrameLayout(app)
        val banner = ThomasBannerView(app)
        parent.addView(banner)
        var timedOut = 0
        banner.w = ThomasBannerView.Listener { timedOut++ }
        // The delay is in milliseconds: at 4,000 ms nothing has happened, and by 5,500 ms the
        // listener has run once and the banner has left its parent.
        val task = BannerTimeoutTask(banner, 5_000)
        task.start()

        // With a duration, idleMainLooper advances Robolectric's clock and runs only the tasks
        // that fall due within it.
        ShadowLooper.idleMainLooper(4_000, TimeUnit.MILLISECONDS)
        assertEquals(0, timedOut)
        assertSame(parent, banner.parent)
        ShadowLooper.idleMainLooper(1_500, TimeUnit.MILLISECONDS)
        assertEquals(1, timedOut)
        assertNull(banner.parent)
        assertTrue(banner.dismissed)
    }
}
