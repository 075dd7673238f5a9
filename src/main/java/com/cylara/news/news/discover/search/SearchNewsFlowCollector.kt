/*
 * Maps each page of articles to feed items and forwards it downstream, inserting one
 * SearchHeaderItem that holds the result total.
 */
package com.cylara.news.news.discover.search

import androidx.paging.PagingData
import androidx.paging.flatMap
import app.article.FeedItem
import app.article.SearchHeaderItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.model2.ArticleBase

class SearchNewsFlowCollector(
    private val downstream: FlowCollector<PagingData<FeedItem>>,
    private val viewModel: SearchViewModel,
    private val query: String,
    private val shownRecent: Ref.BooleanRef
) : FlowCollector<PagingData<ArticleBase>> {
    override suspend fun emit(value: PagingData<ArticleBase>) {
        downstream.emit(
            value.flatMap {
                val items = viewModel.articleMapper
                    .mapFeedItem(
                        it,
                        sectionName = "",
                        meta = viewModel.searchState.value?.first,
                        type = query,
                        stateLink = null
                    )

                val total = viewModel.searchState.value?.second?.total
                // shownRecent is shared, so only the first article mapped once a total is known
                // gets the header. With the flag false and a total of 42, that article's list
                // becomes the header followed by its items, and later articles get none. A null
                // total adds nothing and leaves the flag false.
                if (!shownRecent.element && total != null) {
                    items.add(0, SearchHeaderItem(total))
                    shownRecent.element = true
                }

                items
            }
        )
    }
}
