/*
 * Turns an incoming URI into either a direct system action or a classified result handed back to a
 * caller. route opens the dialer for tel links and the mail app for mailto links itself. Every
 * other URI is tagged with an AppDeepLinkAction and passed to the DeepLinkResultListener, which
 * decides what to show. openDetail and openArticle do the opening: from a content id or an Article
 * they start the detail, gallery, in-app browser or custom-tab screen.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.net.MailTo
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.ActivityNavigator
import vh.Article
import app.customtabs.CustomTabsLauncher
import com.cylara.news.browser.BrowserActivity
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.gallery.GalleryActivity
import com.cylara.news.gallery.getStartIntent
import com.cylara.news.news.detail.DetailActivity
import com.nbcuni.telemundostation.houston.R
import logging.Logger2

object DeepLinkRouter {

    /**
     * Null, empty and file schemes return here without calling the listener, so the listener is
     * not called for every URI. The checks then run in order: tel, mailto, the market scheme from
     * resources, http or https, and finally OTHER.
     */
    fun route(context: Context, uri: Uri, listener: DeepLinkResultListener) {
        val scheme = uri.scheme ?: return
        if (scheme.isEmpty() or scheme.equals("file", ignoreCase = true)) return

        if (scheme.equals("tel", ignoreCase = true)) {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // On a device with no phone type this only logs, and no dialer or listener result
            // follows.
            if (telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
                Logger2.log("Device does not support phone calls")
            }
            else {
                val uriStr = uri.toString()
                // ACTION_DIAL shows the number in the dialer without placing the call.
                val intent = Intent().apply {
                    action = Intent.ACTION_DIAL
                    data = Uri.parse(uriStr)
                }
                context.startActivity(intent)
            }
        } else if (MailTo.isMailTo(uri)) {
            val intent = Intent(Intent.ACTION_SENDTO, uri)
            // The intent is started only when some activity resolves SENDTO, so a device without a
            // mail handler gets no ActivityNotFoundException.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
            }

        } else if (scheme.equals(context.getString(R.string.market_scheme), ignoreCase = true)) {
            // Market-scheme links are sorted by host and the first match wins. For example, hosts
            // term and category both give SECTION, and an unmatched host gives OTHER.
            if (uri.host == "tab") {
                listener.onResult(AppDeepLinkAction.TAB to uri)
            } else if (isTermOrCategory(uri)) {
                listener.onResult(AppDeepLinkAction.SECTION to uri)
            } else if (uri.host == "content") {
                listener.onResult(AppDeepLinkAction.CONTENT to uri)
            } else if (uri.authority == "search") {
                listener.onResult(AppDeepLinkAction.SEARCH to uri)
            } else {
                listener.onResult(AppDeepLinkAction.OTHER to uri)
            }
        } else if (isHttpScheme(scheme)) {
            listener.onResult(AppDeepLinkAction.HTTP to uri)

        } else {
            listener.onResult(AppDeepLinkAction.OTHER to uri)
        }

    }

    /**
     * The bundle with contentId and isDeepLink set to true goes to ActivityNavigator as the
     * destination's arguments, and the destination carries only the DetailActivity intent.
     */
    fun openDetail(context: Context, contentId: String) {
        val intent = Intent(context, DetailActivity::class.java)
        val destination = ActivityNavigator(context)
            .createDestination()
            .setIntent(intent)

        ActivityNavigator(context)
            .navigate(destination, bundleOf(Pair("contentId", contentId), Pair("isDeepLink",  true)), null, null)
    }

    fun openArticle(activity: FragmentActivity, customTabsLauncher: CustomTabsLauncher, article: Article) {
        // Branch order decides the screen. A GALLERY article always opens the gallery even when
        // flagged featured or external, and featured takes precedence over external.
        when {
            article.kind == "GALLERY" -> {
                val intent = GalleryActivity.getStartIntent(activity, article)
                activity.startActivity(intent)
            }
            article.isFeaturedPost -> {
                // urlParam is appended directly, so url U and urlParam P give UP. The bare url is
                // also passed separately.
                val url = article.url + article.urlParam
                activity.startActivity(BrowserActivity.createIntent(activity, url, article.title, article.url))
            }
            article.isExternalPost -> {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                // Only POST articles get urlParam appended here, and any other kind opens the bare
                // url.
                val url = article.url + if (article.kind == "POST") article.urlParam else ""
                CustomTabsLauncher.launch(customTabsLauncher, activity, customTabsIntent, Uri.parse(url))
            }
            else -> {
                val intent = Intent(activity, DetailActivity::class.java)
                val destination = ActivityNavigator(activity)
                    .createDestination()
                        .setIntent(intent)

                ActivityNavigator(activity)
                    .navigate(destination, bundleOf(Pair("article", article), Pair("isDeepLink", false)), null, null)
            }
        }
    }

    /**
     * The match ignores case, and null gives false because each elvis binds before the ||.
     */
    fun isHttpScheme(s: String?) = s?.equals("http", ignoreCase = true) ?: false || s?.equals("https", ignoreCase = true) ?: false

    fun isTermOrCategory(uri: Uri)  = uri.host == "term" || uri.host == "category"

}
