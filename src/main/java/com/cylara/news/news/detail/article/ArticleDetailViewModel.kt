/*
 * Fetches one article's content through the repository and publishes each stage as a Result in
 * LiveData. downloadContent first posts Loading, then posts whatever Result the repository returns
 * for that id.
 */
package com.cylara.news.news.detail.article

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.Result
import feed.card.FeedCardMapper
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.data.repository.NewsRepository
import kotlinx.coroutines.launch
import app.model2.NewsFeed
import app.prefs.SettingsStore

class ArticleDetailViewModel(
    val urlHelper: UrlHelper,
    private val preferenceStorage: SettingsStore,
    private val newsRepository: NewsRepository,
    private val configUtils: ConfigUtils,
    val articleMapper: FeedCardMapper
) :
    ViewModel() {

    val contentState = MutableLiveData<Result<NewsFeed>>()
    /**
     * This is the same object as contentState, not a read-only copy, so observers of either see
     * the same posts.
     */
    val content = contentState

    var contentLoaded: Boolean = false

    fun downloadContent(id: String) {
        viewModelScope.launch {
            contentState.postValue(Result.Loading)
            val endpoints = configUtils.config.configurations?.endpoints
            // A missing configuration, endpoints block or content endpoint falls back to an empty
            // string, and the repository call is still made.
            val content = endpoints?.contentEndpoint ?: ""
            val newContent = newsRepository.downloadContent(content, id, "lead")
            contentState.postValue(newContent)
        }
    }

}
