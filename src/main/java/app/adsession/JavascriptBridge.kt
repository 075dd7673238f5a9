package app.adsession

import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Calls the OM SDK bridge inside an ad's WebView. callMethod builds
 * `javascript: if(window.omidBridge!==undefined){omidBridge.<method>(<args>)}` and runs it on the
 * main thread: at once when called there, otherwise posted as a [WebViewScriptRunner]. A missing
 * WebView makes the call a no-op. Strings are passed quoted, JSON and numbers as they are.
 */
object JavascriptBridge {
    /** The same object under the name the Java callers read it by. */
    @JvmField
    val instance: JavascriptBridge = this

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun callMethod(webView: WebView?, method: String, vararg params: Any?) {
        if (webView == null) return
        val script = buildString {
            append("javascript: if(window.omidBridge!==undefined){omidBridge.")
            append(method)
            append("(")
            params.joinTo(this, ",") { toJs(it) }
            append(")}")
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            execute(webView, script)
        } else {
            mainHandler.post(WebViewScriptRunner(this, webView, script))
        }
    }

    @JvmStatic
    fun execute(webView: WebView, script: String) {
        webView.evaluateJavascript(script, null)
    }

    private fun toJs(value: Any?): String = when (value) {
        null -> "null"
        is JSONObject, is JSONArray, is Number, is Boolean -> value.toString()
        else -> JSONObject.quote(value.toString())
    }
}
