/*
 * Handles taps on search results, and both handlers first clear focus from the search input. An
 * article tap opens HomeActivity on the item's tagUri, with its eyebrow as the title extra, and
 * reports the tap through trackShare. An item tap reports a content view and opens the article
 * through DeepLinkRouter.
 */
package com.cylara.news.news.discover.search

import android.content.Intent
import android.net.Uri
import app.analytics2.AnalyticsUtils
import vh.Article
import app.article.FeedItem
import app.deeplink.DeepLinkRouter
import com.cylara.news.HomeActivity
import com.cylara.news.analytics.adobe.ContentType
import com.cylara.news.analytics.adobe.Template
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter

class SearchResultClickListener(private val fragment: SearchNewsFragment): NewsFeedListAdapter.NewsFeedItemListener {
    override fun onArticleClicked(item: Article) {
        fragment.binding.searchBar.searchInput.clearFocus()
        val intent = Intent(fragment.context, HomeActivity::class.java).also {
            it.data = Uri.parse(item.tagUri)
            it.putExtra("title", item.eyebrow)
        }
        fragment.requireContext().startActivity(intent)

        fragment.analyticsManager.trackShare(
            ContentType.SEARCH_PAGE,
            Template.SEARCH_LANDING,
            item.eyebrow,
            "search"
        )
    }

    override fun onArticleOptionsClicked(item: Article) { /* Unused */ }

    override fun onItemClicked(item: FeedItem) {
        fragment.binding.searchBar.searchInput.clearFocus()
        // Items that are not an Article only lose the input's focus.
        if (item is Article) {
            fragment.analyticsManager.trackContentView(
                ContentType.SEARCH_PAGE,
                Template.SEARCH_LANDING,
                item.actionName,
                "search",
                AnalyticsUtils.resolveArticleSponsor(item),
                item.title
            )
            // requireActivity throws if the fragment is no longer attached, as requireContext does
            // above.
            DeepLinkRouter.openArticle(fragment.requireActivity(), fragment.searchSettings, item)
        }
    }
}
