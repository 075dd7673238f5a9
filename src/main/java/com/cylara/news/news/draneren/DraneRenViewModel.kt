/*
 * Fetches top video feed items from the repository on the IO dispatcher and publishes a loading,
 * success or error state through the topVideos LiveData. On success it stores the response's meta
 * in page, then maps the payload into feed items tagged with the nav item's title and endpoint.
 */
package com.cylara.news.news.draneren

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.ads.GoogleAdDownloader
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import app.article.FeedItem
import feed.card.FeedCardMapper
import app.model2.Meta
import app.config.TopNavItem
import app.auth.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DraneRenViewModel(
    private val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    private val articleMapper: FeedCardMapper
) : ViewModel() {

    var page: Meta? = null
    val topVideos = MutableLiveData<Result<List<FeedItem>>>()
    val adDownloader = GoogleAdDownloader()

    var loaded: Boolean = false
    var lastUpdated: Long = 0

    fun getTopVideos(topNavItem: TopNavItem?) {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this coroutine runs off the main thread, so observers see
            // Loading before the fetch starts.
            topVideos.postValue(Result.Loading)
            // A null nav item or a null endpoint falls back to an empty position string.
            val position = topNavItem?.endpoint ?: ""
            val result = newsRepository.getTopVideo(position)
            when (result) {
                is Result.Success -> {
                    val videos = with(result.data) {
                        page = data?.meta
                        articleMapper.mapFeedItems(
                            data,
                            topNavItem?.title,
                            position
                        )
                    }
                    topVideos.postValue(Result.Success(videos))
                }
                else -> {
                    topVideos.postValue(result as Result.Error)
                }
            }
        }
    }

}
