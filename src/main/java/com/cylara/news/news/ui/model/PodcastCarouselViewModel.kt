package com.cylara.news.news.ui.model

import android.content.Context
import coil.Coil
import coil.request.ImageRequest
import com.nbcuni.telemundostation.houston.R
import app.model2.EmptyContent
import app.article.FeedItem
import feed.card.FeedCardMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the podcast carousel row; the title is available at once, the items only after the
 * background mapping finishes.
 */
class PodcastCarouselViewModel(
    appContext : Context,
    podcastSection : EmptyContent,
    articleMapper : FeedCardMapper
) : FeedItem {
    val title : String

    init {
        val coroutineScope = CoroutineScope(Dispatchers.IO)
        title = podcastSection.title ?: appContext.getString(R.string.podcast)

        coroutineScope.launch {
            // items is assigned only when this IO coroutine completes, not during init; a section
            // with null items yields an empty list.
            items = podcastSection.items?.map { item ->
                // Preload the episode artwork so the carousel can show it right away
                item.featuredImage?.let { featuredImage ->
                    val imageLoader = Coil.imageLoader(appContext)
                    val request =
                        ImageRequest.Builder(appContext).data(featuredImage.large).target().build()
                    imageLoader.enqueue(request)
                }
                // Only the first card the mapper returns for each item is kept, and first() throws
                // if it returns none.
                articleMapper.mapFeedItem(item, "", null, "", null).first()
            } ?: emptyList()
        }
    }

    @Volatile
    lateinit var items: List<FeedItem>

    /** The carousel's cards as its binding and holder read them: empty until the mapping has finished. */
    val posts: List<FeedItem> get() = if (this::items.isInitialized) items else emptyList()

    override val viewType: Int
        get() = 20 // Fixed view type of the podcast carousel row

    override val layoutId: Int
        get() = R.layout.compose_view
}
