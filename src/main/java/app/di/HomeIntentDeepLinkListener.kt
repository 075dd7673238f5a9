/*
 * Forwards each classified deep link to the home fragment's router along with the launching
 * intent's title extra, which is null when the intent or the extra is absent.
 */
package app.di

import android.content.Intent
import android.net.Uri
import app.deeplink.DeepLinkResultListener
import com.cylara.news.HomeFragment
import com.cylara.news.deeplink.AppDeepLinkAction

class HomeIntentDeepLinkListener(val home: HomeFragment, val intent: Intent?) : DeepLinkResultListener {
    override fun onResult(uri: Pair<AppDeepLinkAction, Any?>) {
        home.routeDeepLink(uri = uri, title = intent?.getStringExtra("title"))
    }
}
