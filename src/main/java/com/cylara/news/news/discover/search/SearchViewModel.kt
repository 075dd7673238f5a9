/*
 * Holds the search screen's state as LiveData, turns configured Hamburger menu entries into
 * NavItems and builds the paged search results. Each public mutable field and its read-only twin
 * are the same object, so values set through either reach observers of both. getSearchNews lets
 * the repository fill _searchState with page meta and pagination. The mapping step and
 * SearchNewsFlowCollector read that state while items are mapped.
 */
package com.cylara.news.news.discover.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.article.NavItem
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import app.config.Hamburger
import feed.card.FeedCardMapper
import app.media.RecentSearch
import app.model2.Meta
import app.model2.Pagination
import android.net.Uri
import androidx.paging.PagingData
import androidx.paging.flatMap
import app.article.FeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchViewModel(
    private val newsRepository: NewsRepository,
    val configUtils: ConfigUtils,
    val articleMapper: FeedCardMapper
) : ViewModel() {

    var initialized: Boolean = false

    val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading

    val query = MutableLiveData<String>()
    val searchQuery: LiveData<String> = query

    val results = MutableLiveData<List<RecentSearch>>()
    val recentSearches: LiveData<List<RecentSearch>> = results

    val _searchState = MutableLiveData<Pair<Meta?, Pagination?>>()
    val searchState: LiveData<Pair<Meta?, Pagination?>>
        get() = _searchState

    companion object {
        /**
         * Top-level entries become sections and every deeper child becomes a non-section row. An
         * entry with two children yields one section whose child list holds two sub-menu items,
         * and null children stay null.
         */
        fun toItems(list: ArrayList<Hamburger>) = ArrayList<NavItem>().apply {
            list.forEach {
                add(toItem(it, true))
            }
        }

        fun toItem(hamburger: Hamburger, isSection: Boolean): NavItem {
            return NavItem(
                hamburger.title,
                hamburger.url,
                hamburger.uri,
                hamburger.children?.map { toItem(it, false) }?.let { ArrayList(it) }, // ktlint-disable max-line-length,
                isSection,
                false
            )
        }
    }

    /** Whether the search box over the home tabs is open; home's FragmentStateObserver shows or hides it. */
    val isFbSearchOpen = MutableLiveData<Boolean>()

    fun openSearchBoxFb(open: Boolean) {
        // LiveData.value must be set on the main thread, as in the setters below.
        isFbSearchOpen.value = open
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun setQuery(query: String) {
        this.query.value = query
    }


    /**
     * The paged results of [query] from the config's search endpoint (its %s is the encoded query;
     * without one the query is appended), mapped to feed items; the page meta goes to searchState.
     */
    fun getSearchNews(query: String): Flow<PagingData<FeedItem>> {
        val format = configUtils.config.configurations?.endpoints?.searchEndpoint ?: ""
        val encoded = Uri.encode(query)
        // With format "search?q=%s" and query "a b" the result is "search?q=a%20b". With no
        // endpoint configured the format is empty and the endpoint is just the encoded query.
        val endpoint = if (format.contains("%s")) format.replace("%s", encoded) else format + encoded
        // The third argument is a new MutableLiveData that nothing here keeps or observes.
        return newsRepository.getPagedNewsFeed(endpoint, _searchState, MutableLiveData()).flow.map { page ->
            page.flatMap {
                articleMapper.mapFeedItem(
                    newsFeedItem = it,
                    sectionName = "search",
                    meta = _searchState.value?.first,
                    type = endpoint,
                    stateLink = null
                )
            }
        }
    }
}
