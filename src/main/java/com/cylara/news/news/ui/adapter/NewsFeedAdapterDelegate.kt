/*
 * Creates and binds feed view holders for adapters whose view type is a layout resource id.
 * createViewHolder inflates that layout through DataBinding and picks the holder class by layout.
 * bindViewHolder dispatches on the holder class and casts the item to the model that holder
 * expects. Every video carousel this delegate binds gets the same recycled view pool for its inner
 * list. NewsFeedListAdapter and NewsFeedPagingAdapter each own one delegate.
 */
package com.cylara.news.news.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import vh.Article
import app.article.CustomHtmlUiModel
import app.article.FeedItem
import app.article.GoogleAd
import app.article.VideoCarousel
import app.binding.ContainerBinding2
import app.binding.NewsListBinding
import app.binding.PodcastCarouselBinding
import app.binding.RelativeRootBinding
import feed.FeedViewHolder
import app.viewholder.VideoCarouselViewHolder
import com.cylara.news.news.ui.adapter.viewholders.AdViewHolder
import com.cylara.news.news.ui.adapter.viewholders.ComposeViewHolder
import com.cylara.news.news.ui.adapter.viewholders.CustomHtmlViewHolder
import com.nbcuni.telemundostation.houston.R

class NewsFeedAdapterDelegate(
    private val lifecycleOwner: LifecycleOwner?,
    private val onItemClickListener: NewsFeedListAdapter.NewsFeedItemListener
) {
    /**
     * Created on the first carousel bind. Sharing it lets inner item views be reused across
     * carousels.
     */
    private val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    fun bindViewHolder(holder: FeedViewHolder, feedItem: FeedItem?) {
        // A null item, such as a paging placeholder, leaves the holder as it was.
        if (feedItem != null) {
            when (holder) {
                is AdViewHolder ->
                    holder.setAdView((feedItem as GoogleAd).nbcAdView)

                is CustomHtmlViewHolder ->
                    (feedItem as CustomHtmlUiModel).nbcWebView.also { webView ->
                        holder.binding!!.apply {
                            // Copies the holder's lifecycle owner into the binding only when it
                            // has one.
                            holder.lifecycleOwner?.let { lifecycleOwner = it }
                            // There should only be a single child attached to container and the rest should be removed.
                            if (container.childCount > 0) {
                                container.removeAllViews()
                            }
                            // addView throws IllegalStateException when the child already has a
                            // parent, so the web view is first detached from any container it was
                            // moved into earlier.
                            if (webView != null) {
                                (webView.parent as? ViewGroup)?.removeView(webView)
                                container.addView(webView)
                            }
                        }
                    }

                is VideoCarouselViewHolder ->
                    (feedItem as VideoCarousel).let { carousel ->
                        val pool = recycledViewPool
                        // The pool and saved state are applied after bind, so the carousel's inner
                        // list already exists.
                        holder.bind(carousel, onItemClickListener)
                        holder.binding!!.listView.apply {
                            setRecycledViewPool(pool)
                            // Restores the carousel's scroll position from its saved state; this
                            // does nothing when no layout manager is set.
                            layoutManager?.onRestoreInstanceState(carousel.savedState)
                        }
                    }

                else -> holder.bind(feedItem, onItemClickListener)
            }
        }
    }

    fun createViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType is inflated as a layout id, so getItemViewType must return a layout resource
        // id.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater,
            viewType,
            parent,
            false
        )

        // Each cast must match the binding class generated for its layout. Any other layout gets a
        // plain FeedViewHolder.
        return when (viewType) {
            R.layout.compose_view -> ComposeViewHolder(
                binding as PodcastCarouselBinding,
                lifecycleOwner
            ) { article: Article -> onItemClickListener.onItemClicked(article) }
            R.layout.content_card_video_carousel -> VideoCarouselViewHolder(
                binding as NewsListBinding,
                lifecycleOwner
            )
            R.layout.layout_box_ad -> AdViewHolder(binding as RelativeRootBinding, lifecycleOwner)
            R.layout.layout_webview -> CustomHtmlViewHolder(
                binding as ContainerBinding2,
                lifecycleOwner
            )
            else -> FeedViewHolder(binding, lifecycleOwner)
        }
    }
}
