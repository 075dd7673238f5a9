package feed

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.article.FeedItem

/**
 * Holder of one feed row inflated from the item's layout. [bind] hands the item to the layout's
 * binding under the item's variable id ([FeedItem.viewType]) and the click listener under
 * [LISTENER_VARIABLE_ID], runs the bindings now, then lets a subclass finish ([postBinding]).
 * The adapter forwards attach/detach/recycle; a recycled holder releases what it holds ([dispose]).
 */
open class FeedViewHolder(
    private val itemBinding: ViewDataBinding,
    private val owner: LifecycleOwner?
) : RecyclerView.ViewHolder(itemBinding.root) {

    open fun bind(feedItem: FeedItem, listener: Any?) {
        // The variables go in first: a started lifecycle owner runs the pending bindings at once,
        // and a binding that builds an inner list (the video carousel) needs its listener then.
        itemBinding.setVariable(feedItem.viewType, feedItem)
        itemBinding.setVariable(LISTENER_VARIABLE_ID, listener)
        owner?.let { itemBinding.lifecycleOwner = it }
        itemBinding.executePendingBindings()
        postBinding()
    }

    /** Runs after the bindings of [bind] have been executed. */
    open fun postBinding() {}

    open fun onAttachedToWindow() {}

    open fun onDetachedFromWindow() {}

    /** Called when the list recycles this holder. */
    open fun onRecycled() {
        dispose()
    }

    /** Releases what the holder keeps for its item. */
    open fun dispose() {}

    companion object {
        /** The variable id the feed row layouts use for the item click listener. */
        const val LISTENER_VARIABLE_ID = 14
    }
}
