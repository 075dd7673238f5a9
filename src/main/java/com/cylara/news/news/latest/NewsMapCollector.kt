/*
 * Turns each page of raw items from the news pager into feed items before passing it downstream,
 * and records on the view model the latest state link it meets.
 */
package com.cylara.news.news.latest

import androidx.paging.PagingData
import androidx.paging.flatMap
import app.article.FeedItem
import kotlinx.coroutines.flow.FlowCollector
import app.model2.KindParcel
import app.model2.StateLink

class NewsMapCollector(
    private val collector: FlowCollector<PagingData<FeedItem>>,
    private val viewModel: LatestViewModel,
    private val sectionId: String
) : FlowCollector<PagingData<KindParcel>> {

    // Maps every page item to feed items, remembering the latest state link for the news list
    override suspend fun emit(data: PagingData<KindParcel>) {
        val pagingData = data.flatMap {
            it.run {
                // Because newsSection persists on the view model, a StateLink from one page is
                // also attached to items of later pages until a newer one appears.
                if (this is StateLink)
                    viewModel.newsSection = this
                viewModel.articleMapper.mapFeedItem(
                    newsFeedItem = this,
                    sectionName = "",
                    meta = viewModel.newsState.value?.first,
                    type = sectionId,
                    stateLink = viewModel.newsSection
                )
            }
        }
        collector.emit(pagingData)
    }
}
