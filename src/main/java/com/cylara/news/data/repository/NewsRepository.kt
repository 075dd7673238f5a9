/*
 * Wraps the API service's feed calls: each suspend method builds or receives an endpoint, calls
 * the service, and stores any non-null payload in the shared in-memory cache keyed by that
 * endpoint before returning the Result unchanged. The news, top-news and top-video paths also copy
 * a context string into the feed's meta first. Paged feeds go through a Pager instead, whose
 * paging source receives the cache and the caller's LiveData.
 */
package com.cylara.news.data.repository

import android.util.LruCache
import androidx.lifecycle.MutableLiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.auth.Result
import app.auth.getOrNull
import app.cache.MemoryCache
import app.config.TopNavItem
import app.model.AppConfigInfo
import app.model2.Meta
import app.model2.NewsFeed
import app.model2.Pagination
import app.model2.TeamNavigation
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.NewsFeedPagingSource
import com.cylara.news.network.api.ApiClient

class NewsRepository(
    val apiClient: ApiClient,
    val inMemoryCache: MemoryCache<String, NewsFeed>,
    configUtils: ConfigUtils
) {

    // TODO: Update caching implementation as per the design
    private val lruCache : LruCache<String,NewsFeed> = LruCache(10*1024*1024)

    /**
     * get news / video feed for topbar menu item list takes three parameters
     * api endpoint contained in [template]
     * [context] is formatted into [template] to build the endpoint
     * [tile_layout_version] - The tile design/layout version you used.
     */
    suspend fun downloadContent(template: String,
                                context: String,
                                tile_layout_version:String?,): Result<NewsFeed>{
        // For example, template "/feeds/%s" with context "sports" gives "/feeds/sports".
        val endpoint = String.format(template,context)
        var remoteContent = apiClient.nbcApiService.downloadContent(endpoint,tile_layout_version)
        // Runs only when the payload and its meta both exist; the payload is read as AppConfigInfo
        // and its context is written into meta, with an empty string when that context is null.
        remoteContent.getOrNull()?.data?.meta?.let {
            var appinfo =  remoteContent.getOrNull() as AppConfigInfo?
            it.context = appinfo?.context?:""
        }
        // The cache key is the formatted endpoint, so feeds for different contexts that share one
        // template are kept apart.
        remoteContent.getOrNull()?.let {
            inMemoryCache.putCached(endpoint,it)
        }
        return remoteContent
    }

    /**
     * Caches under the raw endpoint, with no formatting and no meta update.
     */
    suspend fun getInAppMessages(endpoint: String): Result<NewsFeed> {
        val response =  apiClient.nbcApiService.getInAppMessages(endpoint)
        response.getOrNull()?.let { inMemoryCache.putCached(endpoint, it) }
        return response
    }

    suspend fun getNewsWidgetFeed(endpoint: String): Result<NewsFeed> {
        val response =  apiClient.nbcApiService.getNewsWidgetFeed(endpoint)
        response.getOrNull()?.let { inMemoryCache.putCached(endpoint, it) }
        return response
    }

    /**
     * The first load uses endPoint as its key; pages request 30 items, the next load starts within
     * 10 items of the end, and no placeholders are shown. A new paging source is built for each
     * refresh, sharing the same cache and LiveData.
     */
    fun getPagedNewsFeed(
        endPoint: String,
        pageInfoLiveData: MutableLiveData<Pair<Meta?, Pagination?>>,
        feedLiveData: MutableLiveData<ArrayList<TeamNavigation>?>
    ) = Pager(
        config = PagingConfig(pageSize = 30, prefetchDistance = 10, enablePlaceholders = false),
        initialKey = endPoint,
        pagingSourceFactory = {
            NewsFeedPagingSource(
                apiClient.baseUrl,
                endPoint,
                apiClient.nbcApiService,
                inMemoryCache,
                pageInfoLiveData,
                feedLiveData
            )
        }
    )

    /**
     * Uses the nav item's endpoint both for the request and as the cache key.
     */
    suspend fun getTopNews(endpoint: TopNavItem): Result<NewsFeed> {
        // TODO: Add paramters required for the endpoints to return content

        val response =  apiClient.nbcApiService.getTopNews(endpoint.endpoint)

        response.getOrNull()?.data?.meta?.let {
            var appInfoResult =  response.getOrNull() as AppConfigInfo?
            it.context = appInfoResult?.context?:""
        }

        response.getOrNull()?.let {
            inMemoryCache.putCached(endpoint.endpoint.orEmpty(), it)
        }

        return response
    }

    suspend fun getTopVideo(endpoint: String): Result<NewsFeed> {
        val response =  apiClient.nbcApiService.getTopVideo(endpoint)

        response.getOrNull()?.data?.meta?.let {
            var appInfoResult =  response.getOrNull() as AppConfigInfo?
            it.context = appInfoResult?.context?:""
        }

        response.getOrNull()?.let { inMemoryCache.putCached(endpoint, it) }
        return response
    }
}
