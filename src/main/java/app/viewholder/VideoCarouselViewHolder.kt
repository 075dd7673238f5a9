package app.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.article.FeedItem
import app.article.VideoCarousel
import app.binding.NewsListBinding
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import feed.FeedViewHolder

/**
 * Row of a horizontal video carousel. Its binding builds the inner list (adapter, snap helper,
 * spacing) and submits the carousel's items; this holder keeps the carousel it shows so the inner
 * list's scroll position is saved into [VideoCarousel.savedState] when the row is recycled, and
 * restored by the adapter delegate on the next bind.
 */
class VideoCarouselViewHolder(
    val binding: NewsListBinding?,
    owner: LifecycleOwner?
) : FeedViewHolder(binding!!, owner) {

    private var carousel: VideoCarousel? = null

    init {
        // The layout's app:layoutManager can't be read in this build (see README), so the inner
        // list gets its horizontal layout manager here.
        binding!!.listView.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
    }

    fun bind(carousel: VideoCarousel, listener: NewsFeedListAdapter.NewsFeedItemListener) {
        this.carousel = carousel
        super.bind(carousel, listener)
    }

    override fun bind(feedItem: FeedItem, listener: Any?) {
        if (feedItem is VideoCarousel) carousel = feedItem
        super.bind(feedItem, listener)
    }

    /** Saves the inner list's scroll position into the carousel before the row is reused. */
    override fun dispose() {
        carousel?.savedState = binding?.listView?.layoutManager?.onSaveInstanceState()
        carousel = null
    }
}
