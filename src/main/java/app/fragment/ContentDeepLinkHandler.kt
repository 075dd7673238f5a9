/*
 * Handles a deep-link result only when its action is CONTENT, opening DetailActivity for the
 * content id taken from the link. It builds an activity destination whose intent carries
 * FLAG_ACTIVITY_BROUGHT_TO_FRONT. It then navigates there with a slide-in-up enter animation,
 * passing the id and an isDeepLink flag as arguments.
 */
package app.fragment

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavOptions
import app.deeplink.DeepLinkResultListener
import com.cylara.news.deeplink.AppDeepLinkAction
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.topnews.TopNewsFragment
import com.nbcuni.telemundostation.houston.R
import kotlin.Pair

internal class ContentDeepLinkHandler(
    private val fragment: TopNewsFragment
) : DeepLinkResultListener {
    override fun onResult(result: Pair<AppDeepLinkAction, Any?>) {
        if (result.first == AppDeepLinkAction.CONTENT) {
            // The second value of the result must be a Uri. Its first path segment is the id: a
            // path of /123/story gives "123", and a path with no segments gives an empty string.
            val contentId: String = (result.second as Uri).pathSegments.getOrNull(0) ?: ""
            val activityDestination = ActivityNavigator(fragment.requireContext())
                .createDestination()
                .setIntent(
                    Intent(fragment.requireContext(), DetailActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
                )

            val navOptions = NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_up)
                .build()

            ActivityNavigator(fragment.requireContext())
                .navigate(
                    activityDestination,
                    bundleOf("contentId" to contentId, "isDeepLink" to true),
                    navOptions,
                    null
                )
        }
    }
}
