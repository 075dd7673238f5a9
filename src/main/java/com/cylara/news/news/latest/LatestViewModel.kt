package com.cylara.news.news.latest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import feed.card.FeedCardMapper
import app.model2.Meta
import app.model2.Pagination
import app.model2.StateLink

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
}
