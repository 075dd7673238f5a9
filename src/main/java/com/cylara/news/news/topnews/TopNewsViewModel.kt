/*
 * Loads the home feed and keeps in-app messages refreshed. getHomePage fetches top news, maps it
 * to feed items and posts Loading, then Success or Error. When asked, it also starts polling.
 * Polling is a self-rescheduling runnable on a main-looper handler. Each run launches an IO
 * coroutine, which fetches from the configured breaking endpoint, converts the items, posts them
 * and schedules the next run 60 seconds later. onCleared removes any pending run.
 */
package com.cylara.news.news.topnews

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.Result as ApiResult
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import app.config.TopNavItem
import vh.Article
import app.article.FeedItem
import app.article.InAppMessageItem
import app.article.LiveBlogModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2 as Logger
import feed.card.FeedCardMapper
import app.model2.BreakingNewsItem
import app.model2.ImageLinkItem
import app.model2.LiveEvents
import app.model2.Meta

// Refresh interval for in-app messages, in milliseconds
private const val IN_APP_MESSAGE_REFRESH_TIME = 60_000L

@StabilityInferred(parameters = 0)
class TopNewsViewModel(
	private val newsRepository: NewsRepository,
	val configUtils: ConfigUtils,
	private val articleMapper: FeedCardMapper
) : ViewModel() {

	// Live data from the view model
	val homePageLiveData = MutableLiveData<ApiResult<List<FeedItem>>>()
	val inAppMessagesLiveData = MutableLiveData<ApiResult<List<FeedItem>>>()

	// Perform async logic in viewModelScope
	fun getHomePage(page: TopNavItem, scheduleRefresh: Boolean) = viewModelScope.launch {
		// Show loading state
		homePageLiveData.postValue(ApiResult.Loading)
		val result = newsRepository.getTopNews(page)
		if (result is ApiResult.Success) {
			val response = result.data.data
			// Keeps the response meta for other callers; it stays null when the response body
			// carries no data.
			this@TopNewsViewModel.homePage = response?.meta
			val items =
				articleMapper.mapFeedItems(response, page.title, type = page.endpoint ?: "")
			homePageLiveData.postValue(ApiResult.Success(items))
			// When scheduleRefresh is set, polling restarts at once. removeCallbacks comes first
			// so only one polling chain is pending.
			if (scheduleRefresh) {
				handler.removeCallbacks(inAppMessagesRunnable)
				handler.postDelayed(inAppMessagesRunnable, 0L)
			}
		} else {
			homePageLiveData.postValue((result as ApiResult.Error))
		}
	}

	var homePage: Meta? = null
	var lastUpdateTime: Long = 0

	private val handler = Handler(Looper.getMainLooper())

	/**
	 * The handler only schedules; the network work runs on the IO dispatcher. Every path through a
	 * run reposts the runnable, so the chain continues until onCleared removes it.
	 */
	private val inAppMessagesRunnable: Runnable = Runnable {
		viewModelScope.launch(Dispatchers.IO) {
			inAppMessagesLiveData.postValue(ApiResult.Loading)

			// Without loaded config there is no endpoint to call, so an error is posted and the
			// run retries after the normal interval.
			if (!configUtils.isLoaded()) {
				inAppMessagesLiveData.postValue(ApiResult.Error(IllegalStateException("Breaking Items: Config is not initialized")))
				handler.removeCallbacks(inAppMessagesRunnable)
				handler.postDelayed(inAppMessagesRunnable, IN_APP_MESSAGE_REFRESH_TIME)
				return@launch
			}
			// A missing endpoint becomes an empty URL, which is passed to the repository as is.
			val apiURL = configUtils.config.configurations?.endpoints?.breakingEndpoint ?: ""
			val result = newsRepository.getInAppMessages(apiURL)
			var updateTime = 0L
			if (result is ApiResult.Success) {
				updateTime = System.currentTimeMillis()
				Logger.d("Breaking last update : $updateTime")
				val response = result.data.data
				val items = ArrayList<FeedItem>()
				// Null entries and unrecognised types are skipped. Breaking items keep their type,
				// image-link items keep their image as a thumbnail, and a LiveEvents entry
				// collapses into one InAppMessageItem holding all its events.
				response?.items?.filterNotNull()?.forEach { feedItem ->
					if (feedItem is BreakingNewsItem) {
						items.add(
							Article(
								post = null,
								title = feedItem.title ?: "",
								id = feedItem.id ?: 0,
								type = feedItem.type?.name ?: "",
								kind = feedItem.kind?.name ?: "",
								url = feedItem.link ?: "",
								tagUri = feedItem.uri ?: "",
							),
						)
					} else if (feedItem is ImageLinkItem) {
						items.add(
							Article(
								post = null,
								title = feedItem.title ?: "",
								id = feedItem.id ?: 0,
								kind = feedItem.kind?.name ?: "",
								url = feedItem.link ?: "",
								tagUri = feedItem.uri ?: "",
								thumbnailImage = feedItem.image ?: ""
							),
						)
					} else if (feedItem is LiveEvents) {
						val events = ArrayList<LiveBlogModel>()
						feedItem.items?.forEach {
							events.add(LiveBlogModel(it))
						}
						items.add(InAppMessageItem(events))
					}
				}
				inAppMessagesLiveData.postValue(ApiResult.Success(items))
			} else if (result is ApiResult.Error) {
				// A result that is neither Success nor Error leaves the live data at Loading.
				inAppMessagesLiveData.postValue((result))
			}
			// Only logged; a success at 1_000_000 logs 1_060_000, while a failure leaves
			// updateTime at 0 and logs 60000. The actual delay below is always the fixed interval.
			val nextRefreshUpdate = updateTime + IN_APP_MESSAGE_REFRESH_TIME
			Logger.d("Breaking next update : $nextRefreshUpdate")
			// Clearing first keeps only one pending run, even if getHomePage restarted polling
			// meanwhile.
			handler.removeCallbacks(inAppMessagesRunnable)
			handler.postDelayed(inAppMessagesRunnable, IN_APP_MESSAGE_REFRESH_TIME)
		}
	}

	var isLoaded = false
	var scheduleRefresh = false

	override fun onCleared() {
		// Without this, the main-looper handler would keep the runnable, and this view model,
		// queued after clearing.
		handler.removeCallbacks(inAppMessagesRunnable)
		super.onCleared()
	}

}
