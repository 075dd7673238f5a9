/*
 * Forwards each deep-link result to the home fragment's router with ads always allowed, passing
 * the action and payload pair unchanged.
 */
package app.di

import com.cylara.news.HomeFragment
import app.deeplink.DeepLinkResultListener
import com.cylara.news.deeplink.AppDeepLinkAction

class HomeResultListener(val fragment: HomeFragment): DeepLinkResultListener {
    override fun onResult(pair: Pair<AppDeepLinkAction, Any?>) {
        fragment.routeDeepLink(
            pair = pair,
            allowAds = true,
        )
    }
}
