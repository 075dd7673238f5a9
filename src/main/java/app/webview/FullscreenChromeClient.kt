/*
 * Handles two WebChromeClient callbacks. It answers popup-window requests with a hidden child
 * WebView that sends every URL to an external app. It also shows HTML5 fullscreen video by adding
 * the custom view on top of the activity's content. The show and hide callbacks share customView
 * and customViewCallback, toggle FLAG_FULLSCREEN and orientation, and report true or false to
 * listener. The activity is held weakly, so both callbacks do nothing once it has been collected.
 */
package app.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import util.isTablet
import java.lang.ref.WeakReference

class FullscreenChromeClient(
  activity: FragmentActivity,
  val listener: (Boolean) -> Unit,
) : WebChromeClient() {

  val activityRef = WeakReference<Activity>(activity)
  var customView: View? = null
  var customViewCallback: WebChromeClient.CustomViewCallback? = null

  override fun onCreateWindow(
    view: WebView,
    isDialog: Boolean,
    isUserGesture: Boolean,
    resultMsg: Message,
  ): Boolean {
    // Popups are accepted only when they come from a user gesture and carry a WebViewTransport.
    val result = isUserGesture &&
      resultMsg.obj is WebView.WebViewTransport

    if (result.not()) {
      return false
    }

    // Links from the new window open outside the app.
    val childWebView = WebView(view.context)
    // shouldOverrideUrlLoading returns true for every URL, so the child never loads a page itself;
    // each URL is opened in a new task.
    childWebView.webViewClient = object : WebViewClient() {

      override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return true.also { _ ->
          try {
            view.context.startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
              addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
          } catch (_: ActivityNotFoundException) {
            // No installed app handles this URL, so nothing is opened.
          }
        }
      }
    }

    val transport = resultMsg.obj as WebView.WebViewTransport
    // The child WebView is handed back through the transport, and sendToTarget delivers it to the
    // WebView that asked for the window.
    transport.webView = childWebView
    resultMsg.sendToTarget()

    return true
  }

  override fun getDefaultVideoPoster(): Bitmap {
    // A 1x1 transparent bitmap replaces the default poster shown before video playback.
    return Bitmap.createBitmap(intArrayOf(Color.TRANSPARENT), 1, 1, Bitmap.Config.ARGB_8888)
  }

  override fun onHideCustomView() {
    val activity = activityRef.get() ?: return
    // If no custom view is showing, nothing is undone and the listener is not called.
    if (customView == null) {
      return
    }

    listener.invoke(false)
    // Tablets keep their current orientation; phones go back to portrait.
    if (isTablet(activity).not()) {
      activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    if (customView?.parent != null) {
      (customView!!.parent as ViewGroup).removeView(customView)
    }
    // Clearing both fields lets the next onHideCustomView return early until another view is
    // shown.
    customView = null
    customViewCallback = null
  }

  override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
    val activity = activityRef.get() ?: return

    customViewCallback = callback
    listener.invoke(true)
    // Sensor orientation lets the fullscreen video rotate with the device.
    activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

    // Detaches any earlier custom view still attached, so two fullscreen views are never stacked.
    if (customView?.parent != null) {
      (customView!!.parent as ViewGroup).removeView(customView)
    }

    customView = view
    view.setBackgroundColor(Color.BLACK)
    activity.window.setFlags(
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN,
    )

    activity.window.addContentView(
      customView,
      FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
        Gravity.CENTER,
      ),
    )
  }
}
