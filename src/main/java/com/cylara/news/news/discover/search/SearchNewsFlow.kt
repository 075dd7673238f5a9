/*
 * Wraps a flow of article pages so that each collection passes every page through a new
 * SearchNewsFlowCollector, which maps it to feed items and adds the results header.
 */
package com.cylara.news.news.discover.search

import androidx.paging.PagingData
import app.article.FeedItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.ArticleBase

class SearchNewsFlow(
    private val upstream: Flow<PagingData<ArticleBase>>,
    private val viewModel: SearchViewModel,
    private val query: String,
    private val shownRecent: Ref.BooleanRef
) : Flow<PagingData<FeedItem>> {
    override suspend fun collect(collector: FlowCollector<PagingData<FeedItem>>) {
        upstream.collect(
            SearchNewsFlowCollector(collector, viewModel, query, shownRecent)
        )
    }
}
