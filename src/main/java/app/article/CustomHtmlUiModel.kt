/*
 * Pairs a CustomHtml row with an optional web view and reuses the row's view type and layout, so
 * it renders with the same layout; bindWebView sets up the view and loads the content.
 */
package app.article

import app.webview.DeepLinkWebViewClient
import com.cylara.news.browser.NbcWebView
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper

data class CustomHtmlUiModel(
    val customHtml: CustomHtml,
    val nbcWebView: NbcWebView?
) : FeedItem {

    override val viewType: Int get() {
        return customHtml.viewType
    }

    override val layoutId: Int get() {
        return customHtml.layoutId
    }

    /**
     * Does nothing when nbcWebView is null. Inline htmlContent wins over url; when both are empty,
     * only the client and settings are applied and nothing loads.
     */
    fun bindWebView(urlHelper: UrlHelper, configUtils: ConfigUtils) {
        nbcWebView?.let { webView ->
            webView.webViewClient = DeepLinkWebViewClient(urlHelper, configUtils, true)
            webView.configureSettings()
            if (customHtml.htmlContent.isNotEmpty()) {
                webView.loadData(customHtml.htmlContent, "text/html", "UTF-8")
            } else if (customHtml.url.isNotEmpty()) {
                webView.loadUrl(customHtml.url)
            }
        }
    }

}
