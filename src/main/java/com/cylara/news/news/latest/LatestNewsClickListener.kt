/*
 * Reacts to taps in the latest feed list by first logging an analytics event through the
 * fragment's analytics manager, then either navigating the home container to a section screen or
 * passing the article to DeepLinkRouter.
 */
package com.cylara.news.news.latest

import analytics.resolveArticleSponsor
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import vh.Article
import app.article.FeedItem
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.nbcuni.telemundostation.houston.R
import app.deeplink.DeepLinkRouter

class LatestNewsClickListener(
    private val fragment: LatestNewsFragment
) : NewsFeedListAdapter.NewsFeedItemListener {

    override fun onArticleClicked(item: Article) {
        fragment.analyticsManager.trackShare(
            ContentType.HOME,
            Template.LATEST,
            item.eyebrow,
            "latest news",
        )

        // The section id is the part of tagUri after its last slash, so "a/b/c" gives "c"; a
        // tagUri with no slash is passed whole.
        fragment
            .requireActivity()
            .findNavController(R.id.fragmentHomeContainer)
            ?.navigate(
                R.id.section,
                bundleOf(
                    "title" to item.eyebrow,
                    "id" to item.tagUri.substringAfterLast("/", item.tagUri),
                )
            )
    }

    override fun onArticleOptionsClicked(item: Article) {

    }

    override fun onItemClicked(item: FeedItem) {
        // Only Article items are handled; any other feed item kind is ignored.
        when (item) {
            is Article -> {
                // isNewsTab picks both the content type and the list label, so the news and video
                // tabs are logged separately.
                fragment.analyticsManager.trackContentView(
                    if (fragment.isNewsTab()) ContentType.HOME else ContentType.VIDEO,
                    Template.LATEST,
                    item.actionName,
                    if (fragment.isNewsTab()) "latest news" else "latest videos",
                    resolveArticleSponsor(item),
                    item.title,
                )
                DeepLinkRouter.openArticle(
                    activity = fragment.requireActivity(),
                    customTabsLauncher = fragment.feedLoader,
                    article = item,
                )
            }
            else -> {}
        }
    }
}
