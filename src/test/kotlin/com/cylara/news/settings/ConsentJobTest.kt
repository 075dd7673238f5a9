package com.cylara.news.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.consent.banner.BannerFragment
import app.consent.banner.PreferenceCenterFragment
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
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
 * The consent screens: the banner the consent SDK shows while no choice is saved, and the
 * preference centre the settings' privacy row opens.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentJobTest {
    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        // No consent choice saved yet: a first consent
        RuntimeEnvironment.getApplication()
            .getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
            .edit().clear().commit()
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull { it.view != null }

    @Test
    fun theBannerShowsOnAFirstConsentOnly() {
        val sdk = OTPublishersHeadlessSDK(activity)
        sdk.setupUI(activity, 0)
        assertTrue(StartPath.waitUntil { find<BannerFragment>() != null })
        val banner = find<BannerFragment>()!!
        val accept = banner.requireView().findViewById<Button>(R.id.btn_accept_cookies)
        val reject = banner.requireView().findViewById<Button>(R.id.btn_reject_cookies)
        assertEquals(View.VISIBLE, accept.visibility)
        assertEquals("Accept All", accept.text.toString())
        assertEquals(View.VISIBLE, reject.visibility)
        assertEquals("Reject All", reject.text.toString())

        // The banner's save (as its close/continue listeners call it) stores the choice and closes it
        banner.saveConsent("Banner - Reject All", true)
        assertTrue(StartPath.waitUntil { find<BannerFragment>() == null })
        assertFalse(sdk.shouldShowBanner())
        assertNull(sdk.getBannerData())
        sdk.setupUI(activity, 0)
        StartPath.waitUntil(500) { false }
        assertNull(find<BannerFragment>())
    }

    @Test
    fun theSettingsPrivacyRowOpensThePreferenceCentre() {
        StartPath.navController(activity).navigate(R.id.search_to_setting)
        assertTrue(StartPath.waitUntil { find<SettingsFragment>() != null })
        val settings = find<SettingsFragment>()!!
        val label = findText(settings.requireView(), settings.getString(R.string.your_privacy_choices))!!
        (label.parent as View).performClick()
        assertTrue(StartPath.waitUntil { activity.supportFragmentManager.findFragmentByTag("OT_PC") is PreferenceCenterFragment })
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findText(view.getChildAt(it), text) }.firstOrNull()
        else -> null
    }
}
