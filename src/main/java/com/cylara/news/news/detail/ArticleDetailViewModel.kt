/*
 * Loads one article's content into LiveData and keeps one share link per article id.
 * downloadContent builds the endpoint from the remote configuration, asks the repository, passes
 * the feed to the open hook onContentLoaded, and then publishes the result. generateShareUrl runs
 * on the IO dispatcher and fills shareUrlCache under a mutex.
 */
package com.cylara.news.news.detail

import app.auth.Result
import app.auth.getOrNull
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import app.model2.NewsFeed
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import app.deeplink.DeepLinkHandler
import vh.Article
import feed.card.FeedCardMapper
import javax.inject.Inject

@HiltViewModel
open class ArticleDetailViewModel @Inject constructor(
    private val repository: NewsRepository,
    private val configUtils: ConfigUtils,
    private val branchDelegate: DeepLinkHandler,
    val articleMapper: FeedCardMapper
) : ViewModel() {

    /**
     * Observers see Loading first and then the repository result; postValue allows updates from
     * any thread.
     */
    val contentLiveData: MutableLiveData<Result<NewsFeed>> = MutableLiveData()

    val shareUrlCache: MutableMap<String, String> = ConcurrentHashMap()

    /**
     * Guards the check-then-put in generateShareUrl, so overlapping calls for one article create
     * only one share link.
     */
    private val shareUrlMutex = Mutex()

    fun downloadContent(contentId: String) {
        viewModelScope.launch {
            contentLiveData.postValue(Result.Loading)
            // Falls back to an empty string when any part of the configuration chain is null.
            val endpoint = configUtils
                .config
                .configurations
                ?.endpoints
                ?.contentEndpoint.orEmpty()
            // Only the last path segment of the content id is requested
            val id = contentId.substringAfterLast("/")
            // A contentId of "news/local/123" is sent as "123", and an id with no slash is sent
            // unchanged.
            val result = repository.downloadContent(endpoint, id, null)
            // Subclasses get the feed, or null from getOrNull, before observers receive the
            // result.
            onContentLoaded(result.getOrNull())
            contentLiveData.postValue(result)
        }
    }

    fun generateShareUrl(article: Article) {
        viewModelScope.launch(Dispatchers.IO) {
            val key = article.networkObjectID
            shareUrlMutex.withLock {
                if (shareUrlCache[key] == null) {
                    shareUrlCache[key] = branchDelegate.createShareLink(article)
                }
            }
        }
    }

    /**
     * Does nothing by default, so overriding it is optional.
     */
    open fun onContentLoaded(newsFeed: NewsFeed?) {
    }
}
