package com.cylara.news.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import app.consent.banner.BannerFragment
import app.consent.banner.PreferenceCenterFragment
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import app.consent2.OneTrustConsent
import app.prefs.AppSettings
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The consent jobs from the app's start: on a first run the home screen starts the consent SDK
 * with the config's domain id and the SDK shows its banner; accept/reject store that choice and
 * fire the OneTrustReceiver; the preference centre lists the purposes and vendors and toggles them.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentJobTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        // A first run for consent: nothing downloaded or saved by the consent SDK yet
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
            .edit().clear().commit()
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }

    private inline fun <reified T : androidx.fragment.app.Fragment> find(): T? =
        StartPath.fragments(activity.supportFragmentManager).filterIsInstance<T>().firstOrNull { it.view != null }

    private fun home(): HomeFragment = StartPath.fragments(activity.supportFragmentManager).filterIsInstance<HomeFragment>().first()

    private fun banner(): BannerFragment {
        assertTrue(StartPath.waitUntil { find<BannerFragment>() != null })
        return find<BannerFragment>()!!
    }

    /** The accept and reject buttons are drawn in the consent data's button colour, with no theme tint over it. */
    @Test
    fun theBannerButtonsShowTheConsentDatasColour() {
        val view = banner().requireView()
        for (id in listOf(R.id.btn_accept_cookies, R.id.btn_reject_cookies)) {
            val button = view.findViewById<Button>(id)
            assertEquals(android.graphics.Color.parseColor("#1F3A93"), (button.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor)
            assertNull(button.background.colorFilter)
            assertEquals(android.graphics.Color.WHITE, button.currentTextColor)
        }
    }

    @Test
    fun theBannerShowsOnTheFirstRunAndAcceptingStoresTheChoice() {
        val banner = banner()
        val texts = StartPath.visibleTexts(banner.requireView())
        assertEquals(listOf("Accept All", "Reject All", "Manage Preferences"), texts)
        val accept = banner.requireView().findViewById<Button>(R.id.btn_accept_cookies)
        assertEquals(View.VISIBLE, accept.visibility)
        assertEquals("Accept All", accept.text.toString())

        accept.performClick()
        assertTrue(StartPath.waitUntil { find<BannerFragment>() == null })
        val sdk = OTPublishersHeadlessSDK(activity)
        assertEquals(1, sdk.getConsentStatusForGroupId("SPD_BG"))
        assertFalse(sdk.shouldShowBanner())
        // The receiver heard the sale-of-data purpose given (status 1: not opted out)
        assertTrue(StartPath.waitUntil { home().preferenceStorage.environment == "1YNN" })

        // A saved choice: no banner any more
        sdk.setupUI(activity, 0)
        StartPath.waitUntil(300) { false }
        assertNull(find<BannerFragment>())
    }

    @Test
    fun rejectingStoresTheChoiceAndFiresTheReceiver() {
        val reject = banner().requireView().findViewById<Button>(R.id.btn_reject_cookies)
        assertEquals("Reject All", reject.text.toString())
        reject.performClick()
        assertTrue(StartPath.waitUntil { find<BannerFragment>() == null })
        val sdk = OTPublishersHeadlessSDK(activity)
        assertEquals(listOf(0, 0, 0), listOf("C0002", "C0004", "SPD_BG").map { sdk.getConsentStatusForGroupId(it) })
        assertEquals(0, sdk.getVendorConsentLocal("google", "V2"))
        assertTrue(StartPath.waitUntil { home().preferenceStorage.environment == "1YYN" })
    }

    @Test
    fun thePreferenceCentreListsPurposesAndVendorsAndTogglesThem() {
        val banner = banner()
        banner.requireView().findViewById<Button>(R.id.cookies_setting_button).performClick()
        assertTrue(StartPath.waitUntil { find<PreferenceCenterFragment>() != null })
        val centre = find<PreferenceCenterFragment>()!!
        val texts = StartPath.visibleTexts(centre.requireView())
        assertTrue(texts.containsAll(listOf("Strictly Necessary Cookies", "Performance Cookies", "Targeting Cookies",
            "Sale of Personal Data", "Audience Measurement Partner", "Advertising Partner")))
        // Always-active purposes cannot be switched off
        assertFalse(centre.purposeSwitches["C0001"]!!.isEnabled)

        centre.purposeSwitches["C0002"]!!.isChecked = true
        centre.purposeSwitches["SPD_BG"]!!.isChecked = false
        centre.vendorSwitches["V1"]!!.isChecked = true
        val sdk = OTPublishersHeadlessSDK(activity)
        // Recorded, not saved yet
        assertEquals(-1, sdk.getConsentStatusForGroupId("C0002"))

        button(centre.requireView(), "Confirm My Choices")!!.performClick()
        assertTrue(StartPath.waitUntil { find<PreferenceCenterFragment>() == null && find<BannerFragment>() == null })
        assertEquals(1, sdk.getConsentStatusForGroupId("C0002"))
        assertEquals(0, sdk.getConsentStatusForGroupId("C0004"))
        assertEquals(0, sdk.getConsentStatusForGroupId("SPD_BG"))
        assertEquals(1, sdk.getVendorConsentLocal("google", "V1"))
        assertEquals(0, sdk.getVendorConsentLocal("google", "V2"))
        assertTrue(StartPath.waitUntil { home().preferenceStorage.environment == "1YYN" })

        // Opened again (as settings does), it shows the saved choices
        sdk.showPreferenceCenterUI(activity)
        assertTrue(StartPath.waitUntil { find<PreferenceCenterFragment>() != null })
        val again = find<PreferenceCenterFragment>()!!
        assertTrue(again.purposeSwitches["C0002"]!!.isChecked)
        assertFalse(again.purposeSwitches["SPD_BG"]!!.isChecked)
    }

    /**
     * With the debug setting for the consent test environment on, the SDK is started with the
     * domain's "-test" id; the local server has no data for it, so the start fails and is retried
     * twice (three starts in all), and no banner shows.
     */
    @Test
    fun theTestEnvironmentStartsTheTestDomainAndRetriesTwice() {
        val app = RuntimeEnvironment.getApplication()
        // The settings file the app's settings keep their debug flags in
        val prefs = app.getSharedPreferences(app.getString(R.string.app_name), Context.MODE_PRIVATE)
        prefs.edit().putBoolean("pref_use_one_trust_dev_env", true).commit()
        val server = LocalContentServer.startShared()
        fun starts() = server.requests.count { it == "/consent/local-consent-domain-test" }
        val before = starts()
        val sdkPrefs = app.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
        assertTrue(StartPath.waitUntil { sdkPrefs.contains("OT_SDK_DATA") })
        sdkPrefs.edit().clear().commit()

        OneTrustConsent(app, AppSettings(app, lazyOf(prefs)), "en").initSdk("local-consent-domain")
        assertTrue(StartPath.waitUntil { starts() == before + 3 })
        StartPath.waitUntil(500) { false }
        assertEquals(before + 3, starts())
        assertEquals("local-consent-domain-test", sdkPrefs.getString("OT_DOMAIN_IDENTIFIER", null))
        assertFalse(OTPublishersHeadlessSDK(app).shouldShowBanner())
    }

    private fun button(view: View, text: String): Button? = when {
        view is Button && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { button(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
