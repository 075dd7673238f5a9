/*
 * Reacts to taps in the top-news feed on behalf of TopNewsFragment. Where an analytics event
 * applies, each tap records it first. The tap then navigates to the section destination in the
 * home nav graph, opens an article through DeepLinkRouter with the fragment's custom-tab
 * controller, or routes a deep link through CoverageDeepLinkHandler. Section navigation passes a
 * title and an id taken from the last path segment of a URI.
 */
package app.fragment

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import app.analytics2.AnalyticsUtils
import vh.Article
import app.article.DeescalatingHeader
import app.article.FeedItem
import app.article.SectionHeader
import app.article.VideoCarouselCta
import app.customtabs.CustomTabsLauncher
import app.deeplink.DeepLinkRouter
import logging.Logger2 as Logger
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R

internal class TopNewsItemClickListener(
    private val fragment: TopNewsFragment
) : NewsFeedListAdapter.NewsFeedItemListener {

    /**
     * Records a share event labelled with the eyebrow, then opens the section that the article's
     * tagUri points to, titled with the eyebrow.
     */
    override fun onArticleClicked(broadcastMetadata: Article) {
        fragment.analyticsManager.trackShare(
            ContentType.HOME,
            Template.TOP_NEWS,
            broadcastMetadata.eyebrow,
            "top news"
        )
        val navController = fragment.requireActivity().findNavController(R.id.fragmentHomeContainer)
        val title: String? = broadcastMetadata.eyebrow
        val uri: String? = broadcastMetadata.tagUri
        // substringAfterLast uses the URI itself as the fallback, so a string with no slash stays
        // whole. For example, "/sections/local" gives "local", "local" stays "local", and a null
        // tagUri passes a null id.
        navController?.navigate(
            R.id.section,
            bundleOf(
                "title" to title,
                "id" to uri?.substringAfterLast("/", uri)
            )
        )
    }

    override fun onArticleOptionsClicked(broadcastMetadata: Article) {
        // No action.
    }

    /**
     * Dispatches on the feed item's type, and ignores any type other than the four handled below.
     */
    override fun onItemClicked(feedItem: FeedItem) {
        if (feedItem is Article) {
            val article = feedItem
            fragment.analyticsManager.trackContentView(
                ContentType.HOME,
                Template.TOP_NEWS,
                article.actionName,
                "top news",
                AnalyticsUtils.resolveArticleSponsor(article),
                article.title
            )
            DeepLinkRouter.openArticle(
                fragment.requireActivity(),
                fragment.customTabServiceController,
                article
            )
        } else if (feedItem is SectionHeader) {
            fragment.analyticsManager.trackFollow(
                ContentType.HOME,
                Template.TOP_NEWS,
                feedItem.title,
                "top news"
            )
            val navController = Navigation.findNavController(
                fragment.requireActivity(),
                R.id.fragmentHomeContainer
            )
            val title: String? = feedItem.title
            val uri: String? = feedItem.uri
            navController?.navigate(
                R.id.section,
                bundleOf(
                    "title" to title,
                    "id" to uri?.substringAfterLast("/", uri)
                )
            )
        } else if (feedItem is DeescalatingHeader) {
            // A continuing-coverage header prefers its deep-link uri, falls back to its web url in
            // a custom tab, and only logs when both are empty.
            val c = feedItem.uri
            if (c.isNotEmpty()) {
                // CoverageDeepLinkHandler receives the route result for the parsed uri and chooses
                // between home, detail or logging.
                DeepLinkRouter.route(
                    fragment.requireContext(),
                    Uri.parse(c),
                    CoverageDeepLinkHandler(fragment)
                )
            } else {
                val url = feedItem.url
                if (url.isNotEmpty()) {
                    // The custom tab launches only while the fragment is attached to an activity;
                    // otherwise the tap does nothing.
                    fragment.activity?.let { activity ->
                        CustomTabsLauncher.launch(
                            fragment.customTabServiceController,
                            activity,
                            CustomTabsIntent.Builder(fragment.customTabServiceController.session)
                                .build(),
                            Uri.parse(url)
                        )
                    }
                } else {
                    Logger.i("Both Uri and Url of continuing coverage header is not available")
                }
            }
        } else if (feedItem is VideoCarouselCta) {
            // A video carousel call-to-action tracks a follow with its module name, then opens the
            // carousel's video article the same way as a normal article.
            fragment.analyticsManager.trackFollow(
                ContentType.HOME,
                Template.TOP_NEWS,
                feedItem.moduleName,
                "top news"
            )
            DeepLinkRouter.openArticle(
                fragment.requireActivity(),
                fragment.customTabServiceController,
                feedItem.videoArticle
            )
        }
    }
}
