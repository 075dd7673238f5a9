/*
 * Checks how JavascriptBridge turns a method call into a guarded omidBridge script on a WebView.
 * Off the main thread the script is evaluated only after the main looper runs; numbers go unquoted
 * while strings are quoted; a null WebView is accepted without throwing. Robolectric's WebView
 * shadow records the last evaluated script, which every assertion reads.
 */
package app.adsession

import android.os.Looper
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JavascriptBridgeTest {

    @Test
    fun aStateChangeFromAWorkerThreadReachesTheAdWebViewOnTheMainThread() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        // join waits for the worker, so by the next line the call has returned without touching
        // the WebView.
        val worker = Thread { JavascriptBridge.instance.callMethod(webView, "setState", "backgrounded") }
        worker.start()
        worker.join()
        assertNull(shadowOf(webView).lastEvaluatedJavascript)

        // Idling the main looper runs the evaluation posted by the worker's call.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            "javascript: if(window.omidBridge!==undefined){omidBridge.setState(\"backgrounded\")}",
            shadowOf(webView).lastEvaluatedJavascript
        )
    }

    @Test
    fun numbersGoUnquotedAndANullWebViewIsIgnored() {
        val webView = WebView(RuntimeEnvironment.getApplication())
        // On the test's main thread the script is evaluated at once, with no looper idle.
        JavascriptBridge.callMethod(webView, "setDeviceVolume", 0.5f)
        assertEquals(
            "javascript: if(window.omidBridge!==undefined){omidBridge.setDeviceVolume(0.5)}",
            shadowOf(webView).lastEvaluatedJavascript
        )
        // Passes as long as no exception is thrown.
        JavascriptBridge.callMethod(null, "setState", "foregrounded")
    }
}
