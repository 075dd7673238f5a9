/*
 * Lets DiffUtil treat two feed items as the same entry when both layoutId and stableId match, and
 * as unchanged when the items are equal.
 */
package feed

import androidx.recyclerview.widget.DiffUtil
import app.article.FeedItem

class LayoutItemDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem.layoutId == newItem.layoutId && oldItem.stableId() == newItem.stableId()
    }

    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
        return oldItem == newItem
    }
}
