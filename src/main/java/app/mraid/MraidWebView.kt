/*
 * A WebView base that forwards configuration changes to an MRAID controller. The controller starts
 * as a default MraidControllerImpl(0). Each call to setWebViewClient replaces it with
 * createController() and then hands the client to both that controller and WebView.
 */
package app.mraid

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

abstract class MraidWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    @JvmField
    var controller: MraidController = MraidControllerImpl(0)

    abstract fun createController(): MraidController

    fun getMraidController(): MraidController = controller

    /**
     * Declared final so subclasses cannot skip forwarding to the controller.
     */
    final override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        controller.onNewConfiguration(newConfig)
    }

    override fun setWebViewClient(client: WebViewClient) {
        // Each call creates a fresh controller and drops the previous one.
        controller = createController()
        controller.setWebViewClient(client)
        super.setWebViewClient(client)
    }

}
