/*
 * Checks ShareMenuProvider and NbcWebView inside a bare AppCompatActivity themed with the app
 * theme. The share test attaches the provider to a toolbar and idles the main looper so the
 * pending menu update runs. It then fires the share item and reads the started chooser from the
 * activity's shadow. The other tests check that an item the provider does not handle is declined
 * and that the web view loads a link unchanged.
 */
package com.cylara.news.browser

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.webview.ShareMenuProvider
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowserMenuTest {

    private fun activity(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup, so the activity and its AppCompat widgets are created
        // under it.
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun shareItemOfTheBrowserMenuSendsThePageLink() {
        val activity = activity()
        val toolbar = Toolbar(activity)
        activity.setContentView(toolbar)
        toolbar.addMenuProvider(ShareMenuProvider(activity, "A headline", "https://example.org/a"))
        shadowOf(Looper.getMainLooper()).idle()

        val share = toolbar.menu.findItem(R.id.share)
        assertNotNull(share)
        assertTrue(toolbar.menu.performIdentifierAction(R.id.share, 0))

        // The share item starts a chooser that wraps a plain-text send intent. Its subject is the
        // provider's title and its text is the link.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("A headline", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("https://example.org/a", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun otherMenuItemsAreLeftToOtherHandlers() {
        val activity = activity()
        val provider = ShareMenuProvider(activity, "t", "u")
        val toolbar = Toolbar(activity)
        // An item whose id the provider does not handle. Returning false leaves it to other
        // handlers, and nothing is started.
        toolbar.menu.add(0, R.id.detail_fragment, 0, "other")
        assertFalse(provider.onMenuItemSelected(toolbar.menu.findItem(R.id.detail_fragment)))
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun webViewLoadsAnOutsideLinkUnchangedWithScriptsAndStorageOn() {
        val activity = activity()
        val webView = NbcWebView(activity)
        webView.configureSettings()
        webView.loadUrl("https://example.org/story?id=7")

        // The shadow records the url exactly as it was passed to loadUrl, query included.
        assertEquals("https://example.org/story?id=7", shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        assertTrue(webView.settings.domStorageEnabled)
    }
}
