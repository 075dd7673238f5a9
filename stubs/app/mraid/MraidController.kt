// Stands for the Criteo Publisher SDK's MraidController (the SDK is not served; its pieces are merged
// into app.mraid): the controller an MRAID web view hands its configuration changes, its web view
// client and its close to, and asks for the ad's current MRAID state.
package app.mraid

import android.content.res.Configuration
import android.webkit.WebViewClient
import com.criteo.publisher.adview.MraidState

interface MraidController {
    fun onNewConfiguration(newConfig: Configuration?)

    fun onClose()

    fun setWebViewClient(client: WebViewClient)

    fun getCurrentState(): MraidState
}
