package com.cylara.news.news.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylara.news.config.ConfigUtils
import app.config.TabBarItem
import app.config.WatchData
import kotlinx.coroutines.launch
import app.auth.Result as ApiResult
import app.repository.NewsRepositoryImpl

class WatchViewModel(
    private val repository: NewsRepositoryImpl,
    private val configUtils: ConfigUtils
) : ViewModel() {

    val watchPageResult = MutableLiveData<ApiResult<WatchData>?>()

    /** The app configuration (cache expiry of the watch page). */
    val config: ConfigUtils get() = configUtils

    /** The tab of the last request, reloaded by [getWatchPage] without arguments. */
    private var lastRequest: TabBarItem? = null
    var lastUpdatedMillis: Long = 0

    /**
     * Reloads the watch page of the last request; before a first request, the page of the config's
     * watch tab (the tab-bar entry whose uri names the watch tab). Nothing happens without either.
     */
    fun getWatchPage() {
        val request = lastRequest ?: (if (configUtils.isLoaded()) configUtils.getTabItems() else null)
            ?.firstOrNull { it.uri?.contains("://tab/watch") == true }
        request?.let { getWatchPage(it) }
    }

    fun getWatchPage(request: TabBarItem) {
        lastRequest = request
        viewModelScope.launch {
            // Loading is posted before the request so observers can show progress while the fetch
            // runs.
            watchPageResult.postValue(ApiResult.Loading)
            // Success is re-wrapped with the same payload; any other result is forwarded to
            // observers as an error.
            when (val result = repository.api.service.fetchWatchPage(request.endpoint.toString())) {
                is ApiResult.Success -> watchPageResult.postValue(ApiResult.Success(result.data))
                else -> watchPageResult.postValue(result as ApiResult.Error)
            }
        }
    }
}
