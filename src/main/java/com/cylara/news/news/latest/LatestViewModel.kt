package com.cylara.news.news.latest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import feed.card.FeedCardMapper
import app.model2.Meta
import app.model2.Pagination
import app.model2.StateLink
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import app.article.FeedItem

class LatestViewModel(
    val repository: NewsRepository,
    val configUtils: ConfigUtils,
    val articleMapper: FeedCardMapper
) : ViewModel() {

    /**
     * Overwritten by NewsMapCollector each time a StateLink item is mapped, then passed as the
     * section for every news item mapped after it.
     */
    var newsSection: StateLink? = null
    var newsTimestamp = 0L
    var videosSection: StateLink? = null
    var videosTimestamp = 0L

    var newsLoading = false
    var videosLoading = false

    /**
     * The first value of the pair is passed to the mappers as each item's updateTime.
     */
    val newsState = MutableLiveData<Pair<Meta?, Pagination?>>()
    val videosState = MutableLiveData<Pair<Meta?, Pagination?>>()

    /**
     * The paged latest-news feed of [endpoint], each page mapped to feed items by NewsMapFlow; the
     * page meta goes to [newsState]. Every call builds a new pager.
     */
    fun getLatestNews(endpoint: String): Flow<PagingData<FeedItem>> =
        NewsMapFlow(repository.getPagedNewsFeed(endpoint, newsState, MutableLiveData()).flow, this, endpoint)

    /** The paged latest-videos feed of [endpoint], mapped by VideosMapFlow; meta to [videosState]. */
    fun getLatestVideos(endpoint: String): Flow<PagingData<FeedItem>> =
        VideosMapFlow(repository.getPagedNewsFeed(endpoint, videosState, MutableLiveData()).flow, this, endpoint)
}
