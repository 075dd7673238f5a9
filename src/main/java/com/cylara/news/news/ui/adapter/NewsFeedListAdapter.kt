/*
 * A ListAdapter for feed items whose view type is each item's layoutId. It hands creation and
 * binding to a NewsFeedAdapterDelegate and forwards attach, detach and recycle events to the
 * FeedViewHolder. As a FeedItemBinder, it lets callers read an item by position.
 */
package com.cylara.news.news.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import vh.Article
import app.article.FeedItem
import app.binder.FeedItemBinder
import feed.LayoutItemDiffCallback
import feed.FeedViewHolder

class NewsFeedListAdapter(
    val lifecycleOwner: LifecycleOwner?,
    val onItemClickListener: NewsFeedItemListener
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(LayoutItemDiffCallback()),
    FeedItemBinder<FeedItem> {

    private val delegate: NewsFeedAdapterDelegate = NewsFeedAdapterDelegate(lifecycleOwner, onItemClickListener)

    /**
     * The delegate inflates layoutId as the layout resource, so it must be a valid layout id.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).layoutId

    override fun getFeedItem(position: Int): FeedItem? {
        return super.getItem(position)
    }

    /**
     * Widened to public so code outside the adapter can read items.
     */
    public override fun getItem(position: Int): FeedItem = super.getItem(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.bindViewHolder(holder as FeedViewHolder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegate.createViewHolder(parent, viewType)
    }

    /**
     * The attach hook runs after super; the detach and recycle hooks below run before super.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder).apply {
            with(delegate) {
                (holder as FeedViewHolder).onAttachedToWindow()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        with(delegate) {
            (holder as FeedViewHolder).onDetachedFromWindow()
        }
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        with(delegate) {
            (holder as FeedViewHolder).onRecycled()
        }
        super.onViewRecycled(holder)
    }

    /**
     * onItemClicked receives generic feed item taps, including articles from the compose holder.
     */
    interface NewsFeedItemListener {
        fun onArticleClicked(article: Article)
        fun onArticleOptionsClicked(article: Article)
        fun onItemClicked(content: FeedItem)
    }
}
