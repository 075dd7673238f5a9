/*
 * Wraps the videos pager's flow so each collection sends every emitted page through a fresh
 * VideosMapCollector, which maps its items and forwards them to the caller.
 */
package com.cylara.news.news.latest

import androidx.paging.PagingData
import app.article.FeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.model2.KindParcel

class VideosMapFlow(
    private val upstream: Flow<PagingData<KindParcel>>,
    private val viewModel: LatestViewModel,
    private val sectionId: String
) : Flow<PagingData<FeedItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<FeedItem>>) {
        upstream.collect(VideosMapCollector(collector, viewModel, sectionId))
    }
}
