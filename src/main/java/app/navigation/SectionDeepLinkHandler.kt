/*
 * Routes a deep-link result from a section screen by the ordinal of its action. Ordinals 0 and 2
 * start HomeActivity with the payload as its data, 3 opens a detail view, 4 launches a Custom Tab
 * from the hosting activity, and any other ordinal is ignored. The fragment supplies both the
 * context and the custom tab controller. It must therefore be attached when a result arrives,
 * because requireContext throws otherwise.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.article.SectionHeader
import app.deeplink.DeepLinkResultListener
import app.deeplink.DeepLinkRouter
import com.cylara.news.HomeActivity
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.news.section.SectionFragment

class SectionDeepLinkHandler(
    private val sectionFragment: SectionFragment,
    private val sectionHeader: SectionHeader
) : DeepLinkResultListener {
    override fun onResult(result: Pair<AppDeepLinkAction, *>) {
        // Actions are matched by their position in AppDeepLinkAction
        when (result.first.ordinal) {
            0, 2 -> {
                sectionFragment.requireContext().let {
                    Intent(sectionFragment.context, HomeActivity::class.java).apply {
                        // The payload becomes a Uri through toString, so any payload type is
                        // accepted here. The section header title goes along as the "title" extra.
                        data = Uri.parse(result.second.toString())
                        putExtra("title", sectionHeader.title)
                        it.startActivity(this)
                    }
                }
            }
            // The payload must be a Uri; a non-Uri payload throws ClassCastException. A Uri with
            // no path segments opens with an empty id.
            3 -> DeepLinkRouter.openDetail(
                context = sectionFragment.requireContext(),
                contentId = (result.second as Uri).pathSegments.getOrNull(0).orEmpty()
            )
            4 -> {
                // Unwrap the context until the hosting activity is found
                var context: Context = sectionFragment.requireContext()
                var activity: Activity? = null
                // Follows baseContext links downward. If a context that is not a wrapper is
                // reached before any Activity, activity stays null and nothing is launched.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                activity?.let {
                    sectionFragment.customTabServiceController.launch(
                        activity = it,
                        customTabsWrapper = CustomTabsIntent.Builder().build(),
                        uri = result.second as Uri
                    )
                }
            }
            else -> {}
        }
    }
}
