/*
 * Shows the TV consent banner through its presenter, DataEnvelope, using banner data written into
 * the SDK's user preference file. Each test then drives the banner with remote key events. show
 * builds a themed activity, stores the data, and shows the banner into the content view with a
 * chosen focused button. It then idles the looper so the fragment is attached. Checks cover the
 * texts and visibility taken from the data, the interaction type saved, the UiEvents sent in
 * order, and whether the banner fragment or the preference center is attached. Only a release of
 * the select key acts. The tearDown clears the shared preferences and singletons the tests change.
 */
package banner

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.nbcuni.telemundostation.houston.R
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import events.UiEvent
import events.UiEventListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import settings.ConfigStore
import settings.UiConfigHolder

/** The TV consent banner: shown by its presenter from the SDK's banner data, driven by the remote's keys. */
@RunWith(RobolectricTestRunner::class)
class TvBannerTest {
    /**
     * The SDK's user preference file: show writes the banner data here, and the saved interaction
     * type is read back from it.
     */
    private val userPrefs = "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER"
    /**
     * Collects every event the presenter sends, in order, so tests can compare their types.
     */
    private val sent = mutableListOf<UiEvent>()

    @After
    fun restore() {
        // Preferences and the two config singletons outlive a single test, so what a test wrote is
        // cleared here. buttonAlignment is set by the bottom-alignment test.
        RuntimeEnvironment.getApplication().getSharedPreferences(userPrefs, Context.MODE_PRIVATE).edit().clear().commit()
        ConfigStore.getInstance().buttonAlignment = ""
        UiConfigHolder.getInstance().load(null)
    }

    private fun show(bannerData: String, focused: Int = 0): Pair<DataEnvelope, TvBannerFragment> {
        // The theme is set before setup() runs the activity's create, start and resume, so views
        // inflated during setup use AppTheme.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        activity.getSharedPreferences(userPrefs, Context.MODE_PRIVATE).edit()
            .putString("OT_SDK_DATA", """{"bannerData":$bannerData}""").commit()
        val presenter = DataEnvelope(activity, OTPublishersHeadlessSDK(activity))
        presenter.eventListener = UiEventListener { sent.add(it) }
        // The banner goes into the activity's content view; the second argument picks which button
        // starts focused.
        val banner = presenter.showBanner(android.R.id.content, focused, null)
        // Idling commits the fragment transaction, so the banner's views exist when the caller
        // reads them.
        ShadowLooper.idleMainLooper()
        return presenter to banner
    }

    /**
     * Holds the texts, the three button switches and the colors. The notice carries HTML bold
     * tags, which the banner renders as plain text.
     */
    private val data = """{"BannerTitle":"Your Privacy Choices","AlertNoticeText":"We use <b>cookies</b>.",
        "AlertAllowCookiesText":"Accept All","ShowBannerAcceptButton":true,
        "BannerRejectAllButtonText":"Reject All","BannerShowRejectAllButton":true,
        "AlertMoreInfoText":"Manage Preferences","ShowBannerCookieSettings":true,
        "ButtonColor":"#1F3A93","ButtonTextColor":"#FFFFFF","BackgroundColor":"#FFFFFF","TextColor":"#000000"}"""

    private fun select(view: View) {
        // Only ACTION_UP of DPAD_CENTER is sent, since the banner acts on the select key's release
        // alone.
        view.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theBannerShowsTheSdkTextsAndSelectingAcceptAllSavesTheChoiceAndHidesIt() {
        val (presenter, banner) = show(data)
        assertEquals("Your Privacy Choices", banner.titleText.text.toString())
        // The bold markup is rendered, not shown, leaving "We use cookies.".
        assertEquals("We use cookies.", banner.descText.text.toString())
        assertEquals("Accept All", banner.acceptButton.text.toString())
        assertEquals(View.VISIBLE, banner.rejectButton.visibility)
        // no IAB texts, vendor list link, close controls or QR link in the data
        assertEquals(View.GONE, banner.iabTitleText.visibility)
        assertEquals(View.GONE, banner.vendorListButton.visibility)
        assertEquals(View.GONE, banner.closeButton.visibility)
        assertEquals(View.GONE, banner.qrCodeLayout.visibility)

        select(banner.acceptButton)
        val prefs = presenter.activity.getSharedPreferences(userPrefs, Context.MODE_PRIVATE)
        // Accept All is saved in the SDK's preferences as the interaction type.
        assertEquals("Banner - Allow All", prefs.getString("OT_INTERACTION_TYPE", null))
        assertEquals(listOf(2, 17), sent.map { it.type })
        // The banner fragment is removed once the choice is made.
        assertNull(presenter.activity.supportFragmentManager.findFragmentByTag(DataEnvelope.TAG))
    }

    @Test
    fun onlyTheSelectKeyOnReleaseActsAndRejectAllIsSaved() {
        val (presenter, banner) = show(data)
        // A different key and the select key's press both leave the banner untouched and send
        // nothing.
        banner.rejectButton.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT))
        banner.rejectButton.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        assertTrue(sent.isEmpty())
        assertSame(banner, presenter.activity.supportFragmentManager.findFragmentByTag(DataEnvelope.TAG))
        select(banner.rejectButton)
        assertEquals("Banner - Reject All",
            presenter.activity.getSharedPreferences(userPrefs, Context.MODE_PRIVATE).getString("OT_INTERACTION_TYPE", null))
    }

    @Test
    fun managePreferencesReportsTheDisplayReasonHidesTheBannerAndOpensThePreferenceCenter() {
        // Starts with the button at index 1 focused before Manage Preferences is selected.
        val (presenter, banner) = show(data, focused = 1)
        select(banner.manageButton)
        assertEquals(5, sent.single().type)
        val fm = presenter.activity.supportFragmentManager
        assertNull(fm.findFragmentByTag(DataEnvelope.TAG))
        // The preference center is shown in the banner's place under the tag OT_PC.
        assertTrue(fm.findFragmentByTag("OT_PC") != null)
    }

    @Test
    fun aFocusedButtonSwapsItsColorsAndBottomAlignmentMovesTheButtonsToTheBottomRow() {
        ConfigStore.getInstance().buttonAlignment = "BOTTOM"
        val (_, banner) = show(data)
        assertEquals(View.VISIBLE, banner.bottomButtonLayout.visibility)
        assertEquals(View.GONE, banner.buttonDivider.visibility)
        // With BOTTOM alignment, the accept button is moved into the bottom row, which then holds
        // four children.
        assertSame(banner.bottomButtonLayout, banner.acceptButton.parent)
        assertEquals(4, banner.bottomButtonLayout.childCount)

        // focused: the button's text and fill colors swap
        banner.onFocusChange(banner.manageButton, true)
        // When focused, the button text takes ButtonColor and the background takes
        // ButtonTextColor; losing focus restores both.
        assertEquals(Color.parseColor("#1F3A93"), banner.manageButton.currentTextColor)
        assertEquals(Color.WHITE, (banner.manageButton.background as GradientDrawable).color!!.defaultColor)
        banner.onFocusChange(banner.manageButton, false)
        assertEquals(Color.WHITE, banner.manageButton.currentTextColor)
        assertEquals(Color.parseColor("#1F3A93"), (banner.manageButton.background as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun theCloseTextAndTheQrLinkShowWhenTheDataGivesThem() {
        // dropLast(1) removes the closing brace of the data so the extra keys can be appended
        // inside the same object.
        val (presenter, banner) = show(data.dropLast(1) +
            ""","BannerCloseButtonText":"Continue without accepting","AboutLink":"https://example.com/privacy","AboutText":"Scan to read"}""")
        assertEquals(View.VISIBLE, banner.closeTextButton.visibility)
        // The close text shows as an underlined link.
        assertTrue(banner.closeTextButton.paintFlags and android.graphics.Paint.UNDERLINE_TEXT_FLAG != 0)
        assertEquals(View.VISIBLE, banner.qrCodeLayout.visibility)
        assertEquals("Scan to read", banner.qrCodeText.text.toString())
        select(banner.closeTextButton)
        // Selecting the close text sends one event, of the same type 17 that ends the accept flow,
        // and hides the banner.
        assertEquals(17, sent.single().type)
        assertNull(presenter.activity.supportFragmentManager.findFragmentByTag(DataEnvelope.TAG))
    }
}
