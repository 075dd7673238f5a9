/*
 * Checks that links to other sites pass through untouched. NbcWebView loads such a URL as given,
 * and addRefParameter adds no ref parameter to it and never calls the lambda passed to it.
 */
package links

import android.net.Uri
import org.robolectric.RuntimeEnvironment
import com.cylara.news.browser.NbcWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UtilsRefParameterTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun webViewLoadsOtherSitesUnchanged() {
        // The Robolectric shadow records the URL that actually reached the WebView.
        val webView = NbcWebView(context)
        webView.loadUrl("https://example.org/story?id=7")
        assertEquals("https://example.org/story?id=7", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun otherSitesGetNoRefAndTheBuilderIsNotRun() {
        var ran = false
        // The lambda flips ran only if it is invoked, so ran staying false shows it was skipped.
        val uri = Uri.parse("https://example.org/a").addRefParameter(context) { ran = true }
        assertNull(uri.getQueryParameter("ref"))
        assertEquals(false, ran)
    }
}
