/*
 * Adds a mutable video playlist to the article detail view model, and copies the feed's context
 * string into the feed's data meta once content loads.
 */
package com.cylara.news.news.detail.video

import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.news.detail.ArticleDetailViewModel
import app.deeplink.DeepLinkHandler
import app.article.FeedItem
import feed.card.FeedCardMapper
import app.model2.NewsFeed

class VideoDetailFragmentViewModel(
    repository: NewsRepository,
    val configUtils: ConfigUtils,
    branchDelegate: DeepLinkHandler,
    articleMapper: FeedCardMapper
) : ArticleDetailViewModel(repository, configUtils, branchDelegate, articleMapper) {

    /**
     * The fragment rotates this ordered playlist in place; index 0 is the featured item.
     */
    var videoList: ArrayList<FeedItem> = ArrayList()

    override fun onContentLoaded(newsFeed: NewsFeed?) {
        // A null feed, data or meta skips the assignment, and a null feed context is stored as
        // empty.
        newsFeed?.data?.meta?.context = newsFeed?.context ?: ""
    }
}
