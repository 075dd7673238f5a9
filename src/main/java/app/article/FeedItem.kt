package app.article

/**
 * One row of a feed list: the adapter inflates [layoutId] and binds the item to the layout's
 * variable [viewType] (binding.setVariable(viewType, item)).
 */
interface FeedItem {
    val viewType: Int
    val layoutId: Int

    /** Identity of the row across list updates (see LayoutItemDiffCallback); by default the item's hash. */
    fun stableId(): Long = hashCode().toLong()
}
