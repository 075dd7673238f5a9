/*
 * Routes deep-link results raised by a continuing-coverage header. Section and tab links reopen
 * the home screen with the link's string form, content links open the detail screen, and any other
 * action is only logged. Nothing happens while the fragment has no context.
 */
package app.fragment

import android.net.Uri
import app.deeplink.DeepLinkResultListener
import app.deeplink.DeepLinkRouter
import logging.Logger2 as Logger
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.news.topnews.TopNewsFragment
import kotlin.Pair

internal class CoverageDeepLinkHandler(
    private val fragment: TopNewsFragment
) : DeepLinkResultListener {
    override fun onResult(result: Pair<AppDeepLinkAction, Any?>) {
        fragment.context?.let { context ->
            when (result.first) {
                AppDeepLinkAction.SECTION, AppDeepLinkAction.TAB -> {
                    TopNewsFragment.openHomeWithUri(fragment, result.second.toString())
                }
                AppDeepLinkAction.CONTENT -> {
                    // The id is the first path segment of the link, or an empty string when the
                    // path has none.
                    val contentId: String = (result.second as Uri)
                        .pathSegments.getOrNull(0) ?: ""
                    DeepLinkRouter.openDetail(context, contentId)
                }
                else -> Logger.i(
                    "Unhandled deeplink action in continuing coverage - ${result.first}"
                )
            }
        }
    }
}
