/*
 * Shows feed items in a RecyclerView, where each item's layoutId serves as both its view type and
 * the layout to inflate, and LayoutItemDiffCallback diffs list updates. onCreateViewHolder
 * inflates a data binding for that layout and picks an ad holder for the box ad layout or a
 * binding holder for anything else. onBindViewHolder then either gives the ad holder the adView or
 * sets the item and listener on the row's binding. adView is read only at bind time, so ad rows
 * get whatever value it holds when they bind.
 */
package com.cylara.news.news.alertinbox

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.article.AlertMessage
import app.article.FeedItem
import app.binding.RelativeRootBinding
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.news.ui.adapter.viewholders.AdViewHolder
import com.nbcuni.telemundostation.houston.R
import feed.LayoutItemDiffCallback
import feed.FeedViewHolder

class AlertInboxAdapter(
    private val listener: AlertInboxItemListener,
    private val lifecycleOwner: LifecycleOwner
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(LayoutItemDiffCallback()) {

    var adView: NbcAdView? = null

    override fun getItem(position: Int): FeedItem {
        return super.getItem(position)
    }

    /**
     * Returning the layout id means onCreateViewHolder receives a layout resource it can inflate
     * directly.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).layoutId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FeedViewHolder).run {
            val feedItem = getItem(position)
            // Every holder that is not an ad holder is cast to AlertInboxBindingHolder, which
            // matches the else branch of onCreateViewHolder.
            if (this is AdViewHolder) {
                this.setAdView(adView)
            } else {
                (this as AlertInboxBindingHolder).run {
                    val binding = this.binding!!
                    // The item's viewType is used as the binding variable id under which the item
                    // is set.
                    binding.setVariable(feedItem.viewType, feedItem)
                    // 14 is the binding variable id of the item listener
                    binding.setVariable(14, listener)
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is not attached to the parent here because RecyclerView attaches it itself.
        val viewDataBinding : ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), viewType, parent, false)
        return when (viewType) {
            R.layout.layout_box_ad -> AdViewHolder(viewDataBinding as RelativeRootBinding, lifecycleOwner)
            else -> AlertInboxBindingHolder(viewDataBinding, lifecycleOwner)
        }

    }


    interface AlertInboxItemListener {

        fun onOpen(message: AlertMessage)
        fun onMarkRead(message: AlertMessage)
    }
}
