/*
 * The paged counterpart of NewsFeedListAdapter: the same delegate handles creation and binding,
 * and the same hooks are forwarded to FeedViewHolder. Its data comes from PagingData, so an item
 * at a position may be a null placeholder.
 */
package com.cylara.news.news.ui.adapter

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.article.FeedItem
import app.binder.FeedItemBinder
import feed.LayoutItemDiffCallback
import feed.FeedViewHolder

class NewsFeedPagingAdapter(
    val lifecycleOwner: LifecycleOwner,
    val itemClickListener: NewsFeedListAdapter.NewsFeedItemListener
) : PagingDataAdapter<FeedItem, RecyclerView.ViewHolder>(LayoutItemDiffCallback()),
    FeedItemBinder<FeedItem> {

    private val delegate: NewsFeedAdapterDelegate = NewsFeedAdapterDelegate(lifecycleOwner, itemClickListener)

    /**
     * A null placeholder falls back to the adapter's default view type.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.layoutId ?: super.getItemViewType(position)

    /**
     * peek reads the item without counting as an access, unlike getItem, which can make paging
     * load more data.
     */
    override fun getFeedItem(position: Int): FeedItem? {
        return super.peek(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem may return null here; the delegate then skips binding.
        delegate.bindViewHolder(holder as FeedViewHolder, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegate.createViewHolder(parent, viewType)
    }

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
}
