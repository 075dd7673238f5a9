/*
 * Shows the article fragment's loading indicator while the embedded web view loads a page and
 * hides it once the page finishes. The deep-link handling of the parent client, built here to
 * prefer the system browser, runs first in each callback.
 */
package article.webview

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import app.binding.ArticleDetailBinding
import app.webview.DeepLinkWebViewClient
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.news.detail.article.ArticleDetailFragment

class ArticleWebViewClient(
    val articleFragment: ArticleDetailFragment,
    urlHelper: UrlHelper
) :
    DeepLinkWebViewClient(urlHelper, preferSystemBrowser = true) {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Skips the update when isBindingAvailable reports false, because the forced binding!!
        // cast would otherwise throw.
        if (articleFragment.isBindingAvailable()) {
            (articleFragment.binding!! as ArticleDetailBinding).loadingIndicator.visibility = View.GONE
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (articleFragment.isBindingAvailable()) {
            (articleFragment.binding!! as ArticleDetailBinding).loadingIndicator.visibility = View.VISIBLE
        }
    }

}
