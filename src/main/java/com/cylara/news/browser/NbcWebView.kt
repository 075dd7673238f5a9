/*
 * WebView subclass. At construction it applies force-dark settings that match the app's dark mode.
 * loadUrl(String) is routed through loadUrlWithBuilder so a ref parameter is added to the URL. It
 * also offers a settings preset, lets the parent background show through, and, when canIntercept
 * is set, stops parent views from taking touch gestures.
 */
package com.cylara.news.browser

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.content.ContextCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import app.customtabs.addRefParameter
import util.isDarkMode

class NbcWebView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {
    /**
     * Off by default. When true, a touch that starts on this view asks the parent not to intercept
     * until the gesture ends, so a scrolling parent doesn't take swipes meant for the page.
     */
    var canIntercept = false

    init {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            val darkMode = context.isDarkMode()
            WebSettingsCompat.setForceDark(
                settings,
                if (darkMode) {
                    WebSettingsCompat.FORCE_DARK_ON
                } else {
                    WebSettingsCompat.FORCE_DARK_OFF
                }
            )

            // Only tried when force dark itself is supported. With this strategy, darkening
            // follows the page's own dark theme instead of the browser inverting colours.
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                WebSettingsCompat.setForceDarkStrategy(
                    settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                )
            }
        }
    }

    /**
     * Gives Java callers a one-argument overload without the builder.
     */
    @JvmOverloads
    fun loadUrlWithBuilder(url: String, builder: ((Uri.Builder.() -> Unit)?)? = null) {
        // Calls super.loadUrl because this class's loadUrl override delegates back here and would
        // recurse. The optional builder lets callers add further URI changes before the ref
        // parameter is applied.
        super.loadUrl(Uri.parse(url).addRefParameter(context, builder).toString())
    }

    fun configureSettings() {
        with(settings) {
            useWideViewPort = true
            loadWithOverviewMode = true
            javaScriptEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
            javaScriptCanOpenWindowsAutomatically = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    override fun loadUrl(url: String) {
        loadUrlWithBuilder(url)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // this allows the webview background to
        // show the parent view background
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (canIntercept) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Do nothing
                }
                // Releases the disallow request when the gesture ends, so the parent can intercept
                // later gestures again.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }
        }

        // Always false, so this view never takes events from its own children; only the parent
        // request above changes who handles the gesture.
        return false
    }
}
