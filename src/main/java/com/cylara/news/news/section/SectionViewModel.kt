package com.cylara.news.news.section

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.flatMap
import app.article.FeedItem
import app.article.SectionHeader
import app.model2.Meta
import app.model2.Pagination
import app.model2.StateLink
import app.model2.TeamNavigation
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import feed.card.FeedCardMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import javax.inject.Inject

/**
 * A section (term or category) landing: its paged feed, the page meta of the selected section,
 * the section's team navigation and the header tabs built from it.
 */
class SectionViewModel @Inject constructor(
    val repository: NewsRepository,
    val configUtils: ConfigUtils,
    val articleMapper: FeedCardMapper
) : ViewModel() {

    /** Set by the screen for a team section: the feed's articles give way to the team tabs. */
    var suppressArticles = false

    /** Whether the first page view of this section was tracked (kept across view re-creation). */
    var isLoaded = false

    /** The header tabs; the screen adds its "all" tab and the team entries in place. */
    val articles = MutableLiveData<ArrayList<SectionHeader>>(ArrayList())

    /** The meta and pagination of the section's latest page. */
    val sectionSelection = MutableLiveData<Pair<Meta?, Pagination?>>()

    /** The section's team navigation entries, as the feed reports them. */
    val items = MutableLiveData<ArrayList<TeamNavigation>?>()

    private var section: StateLink? = null

    /**
     * The paged feed of [endpoint], each item mapped to feed cards under the page's meta and the
     * last state link seen; the meta goes to [sectionSelection], the teams to [items]. Every call
     * builds a new pager.
     */
    fun getSectionNews(endpoint: String): Flow<PagingData<FeedItem>> =
        repository.getPagedNewsFeed(endpoint, sectionSelection, items).flow.map { page ->
            page.flatMap { item ->
                if (item is StateLink) section = item
                articleMapper.mapFeedItem(
                    newsFeedItem = item,
                    sectionName = "",
                    meta = sectionSelection.value?.first,
                    type = endpoint,
                    stateLink = section
                )
            }
        }
}
