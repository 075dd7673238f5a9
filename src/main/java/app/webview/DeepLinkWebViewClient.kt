/*
 * Extends the authenticating client to handle in-page link taps and consent injection. A tapped
 * link is sent to DeepLinkRouter, loaded in place, or handed to another app. Router results come
 * back through deepLinkListener, which uses the context of the last WebView seen in
 * shouldOverrideUrlLoading, so it does nothing before a navigation has stored one. onPageStarted
 * runs the OneTrust consent script on pages whose host equals configUtils.message.
 */
package app.webview

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import app.customtabs.CustomTabsLauncher
import app.deeplink.DeepLinkResultListener
import app.deeplink.DeepLinkRouter
import com.cylara.news.HomeActivity
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.deeplink.AppDeepLinkAction
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import logging.Logger2
import util.EntryPointLookup
import java.net.URI

open class DeepLinkWebViewClient(
  urlHelper: UrlHelper,
  val configUtils: ConfigUtils? = null,
  val preferSystemBrowser: Boolean = false,
) : AuthWebViewClient(urlHelper) {
  /**
   * Set on every shouldOverrideUrlLoading call, so it holds the WebView of the most recent
   * navigation.
   */
  var webView: WebView? = null

  /**
   * Looked up through EntryPointLookup to get the CustomTabsLauncher for HTTP results.
   */
  interface ActionsEntryPoint {
    fun getActions(): CustomTabsLauncher
  }

  val deepLinkListener = DeepLinkResultListener { item ->
    val ctx = webView?.context ?: return@DeepLinkResultListener
    val payload = item.second
    when (item.first) {
      AppDeepLinkAction.SECTION, AppDeepLinkAction.TAB -> {
        val intent = Intent(ctx, HomeActivity::class.java)
        // Section and tab results start HomeActivity with the payload as its data Uri.
        intent.data = Uri.parse(payload.toString())
        ctx.startActivity(intent)
      }
      AppDeepLinkAction.CONTENT -> {
        // For a payload whose path is /123/x, this gives "123"; a payload with no path gives "".
        val contentId: String? = (payload as Uri).pathSegments.getOrNull(0)
        DeepLinkRouter.openDetail(ctx, contentId ?: "")
      }
      AppDeepLinkAction.HTTP -> {
        val tabsLauncher = (EntryPointLookup.get(ctx, ActionsEntryPoint::class.java) as ActionsEntryPoint)
          .getActions()

        // Find the enclosing Activity, if any.
        var activity: Activity? = null
        var current: Context = ctx
        // Walks the baseContext chain until it finds an Activity. If it reaches a context that is
        // not a wrapper, activity stays null and no custom tab is launched.
        while (current is ContextWrapper) {
          if (current is Activity) {
            activity = current
            break
          }
          current = current.baseContext
        }

        if (activity != null) {
          val customTabsIntent = CustomTabsIntent.Builder().build()
          CustomTabsLauncher.launch(tabsLauncher, activity, customTabsIntent, payload as Uri)
        }
      }
      else -> Unit
    }
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    try {
      val newURL = URI(url).host
      // The consent script is injected only on pages whose host equals configUtils.message.
      if (newURL == configUtils?.message) {
        val context = view?.context
        val OTPublishersHeadlessInstance = OTPublishersHeadlessSDK(context!!)
        val headlessResponse = OTPublishersHeadlessInstance.otConsentJSForWebView
        Logger2.tree.log("WebView: $headlessResponse");
        view!!.evaluateJavascript("javascript:$headlessResponse", null)
      }
    } catch (e: Exception) {
      Logger2.tree.log("WebView: ${e.message}");
    } finally {
      super.onPageStarted(view, url, favicon)
    }
  }

  final override fun shouldOverrideUrlLoading(
    view: WebView,
    request: WebResourceRequest,
  ): Boolean {
    webView = view

    // Navigations not started by the user return false, so the WebView loads them itself.
    if (!request.hasGesture()) return false

    val parsedUri = request.url!!

    // When preferSystemBrowser is set, every tapped link goes to the router, whatever its host.
    if (parsedUri.host == "tab" || DeepLinkRouter.isTermOrCategory(parsedUri) ||
      parsedUri.host == "content" || preferSystemBrowser
    ) {
      DeepLinkRouter.route(view.context, parsedUri, deepLinkListener)
    } else if (parsedUri.host == configUtils?.message) {
      webView?.loadUrl(parsedUri.toString())
    } else {
      // Other links go to whichever installed app handles ACTION_VIEW; if there is none, only a
      // log line is written.
      try {
        view.context.startActivity(Intent(Intent.ACTION_VIEW, parsedUri))
      } catch (e: ActivityNotFoundException) {
        Logger2.tree.log("WebView: ${e.message}");
      }
    }
    // Each gesture branch returns true, so the WebView never loads the URL itself.
    return true
  }
}
