/*
 * Forwards each classified deep link unchanged to the home fragment's router, with no title.
 */
package app.di

import android.net.Uri
import app.deeplink.DeepLinkResultListener
import com.cylara.news.HomeFragment
import com.cylara.news.deeplink.AppDeepLinkAction

class HomeDeepLinkListener(val home: HomeFragment) : DeepLinkResultListener {
    override fun onResult(uri: Pair<AppDeepLinkAction, Any?>) {
        home.routeDeepLink(uri)
    }
}
