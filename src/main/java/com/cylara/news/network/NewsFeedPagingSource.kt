/*
 * Supplies pages of a news feed to the Paging library. Each load fetches baseUrl plus the page key
 * through NewsApiService, flags and caches the response, and returns its items with the
 * pagination's nextPage as the next key. A response whose pagination page is 1 counts as a first
 * page: its first Article is flagged, it is stored with putCached, and its meta, pagination and
 * navigation are pushed to the optional LiveData holders. Any other page goes to the cache through
 * onEntryAdded.
 */
package com.cylara.news.network

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.model.NewsApiService
import app.cache.MemoryCache
import java.io.IOException
import app.model2.Article
import app.model2.KindParcel
import app.model2.Meta
import app.model2.NewsFeed
import app.model2.Pagination
import app.model2.TeamNavigation
import retrofit2.HttpException

class NewsFeedPagingSource(
    private val baseUrl: String,
    private val endPoint: String,
    private val apiService: NewsApiService,
    private val inMemoryCache: MemoryCache<String, NewsFeed>,
    private val pageInfoLiveData: MutableLiveData<Pair<Meta?, Pagination?>>?,
    private val feedLiveData: MutableLiveData<ArrayList<TeamNavigation>?>?
) :
    PagingSource<String, KindParcel>() {

    override fun getRefreshKey(state: PagingState<String, KindParcel>): String? {
        // Refresh restarts from endPoint whatever the scroll position held in state.
        return endPoint
    }

    override suspend fun load(params: LoadParams<String>): LoadResult<String, KindParcel> {
        return try {
            // The key is appended to baseUrl with no separator, so keys are paths relative to it.
            val url = StringBuilder().append(baseUrl).append(params.key).toString()
            val feed = apiService.fetchFeed(url)
            val data = feed.data
            // This copies the feed's top-level context into meta, or an empty string when there is
            // none, and is skipped when data is null.
            data?.meta?.context = feed.context ?: ""
            // Flagging runs before caching so the cached feed carries the flag, and caching runs
            // before the refresh check, so a refresh_required response is still cached.
            markFirstPostUpdated(feed)
            cacheResponse(feed)
            // The server asks for a refresh: return an empty page.
            if (data?.error?.code.equals("refresh_required", ignoreCase = false)) {
                // A null error code compares false, so only an exact, case-sensitive match ends
                // paging here.
                return LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null
                )
            }
            // Only first pages update observers, so later pages do not overwrite the meta or
            // navigation.
            if (hasUpdateFlag(feed)) {
                pageInfoLiveData?.value = Pair(data?.meta, data?.pagination)
                feedLiveData?.value = data?.navigation
            }
            // prevKey is null, so paging only moves forward, and a null or empty nextPage ends the
            // list.
            LoadResult.Page(
                data = data?.items?.toList() ?: emptyList(),
                prevKey = null,
                nextKey = if (data?.pagination?.nextPage.isNullOrEmpty()) null else data?.pagination?.nextPage
            )
        } catch (e: IOException) {
            // IOException for network failures.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            // HttpException for any non-2xx HTTP status codes.
            LoadResult.Error(e)
        } catch (e: Exception) {
            // Any other exception is also returned as an error rather than thrown out of load.
            LoadResult.Error(e)
        }
    }

    private fun cacheResponse(feed: NewsFeed) {
        when (hasUpdateFlag(feed)) {
            // Both branches key the entry by endPoint rather than by the loaded page URL.
            true -> inMemoryCache.putCached(key = endPoint, value = feed)
            false -> inMemoryCache.onEntryAdded(key = endPoint, value = feed)
        }
    }

    companion object {
        /**
         * Whether the feed holds the first page.
         */
        private fun hasUpdateFlag(feed: NewsFeed): Boolean {
            // Only page exactly 1 counts, and a missing data or pagination gives false.
            return feed.data?.pagination?.page == 1
        }

        // Flags the first article of the first page.
        private fun markFirstPostUpdated(feed: NewsFeed) {
            if (hasUpdateFlag(feed)) {
                // Only the first Article is flagged, skipping other KindParcel types, so items
                // [video, Article A, Article B] flag A.
                feed.data?.items?.asSequence()?.filterIsInstance<Article>()?.firstOrNull()?.flagged = true
            }
        }
    }
}
