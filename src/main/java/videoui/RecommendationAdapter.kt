package videoui

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.article.FeedItem
import com.cylara.news.news.ui.adapter.NewsFeedAdapterDelegate
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import feed.FeedViewHolder
import kotlin.math.abs

/**
 * The video page's list of recommended videos and ads. [items] is the page's own list (the view
 * model's videoList), held by reference: the page reorders it in place and then calls
 * notifyDataSetChanged. Rows are made and bound by the feed's [NewsFeedAdapterDelegate], so a row
 * is the layout its item names (recommendation cards, ad slots).
 *
 * Card layouts have their own tablet-landscape variant, so [landscape] (the orientation the rows
 * were last laid out for) is part of the view type: after the page flips it and calls
 * notifyDataSetChanged, rows inflated for the other orientation are not reused.
 */
class RecommendationAdapter(
    val lifecycleOwner: LifecycleOwner?,
    val onItemClickListener: NewsFeedListAdapter.NewsFeedItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegate = NewsFeedAdapterDelegate(lifecycleOwner, onItemClickListener)

    var items: List<FeedItem> = emptyList()

    var landscape = false

    override fun getItemCount(): Int = items.size

    /** The item's layout id; negative while the rows are laid out for landscape. */
    override fun getItemViewType(position: Int): Int =
        items[position].layoutId.let { if (landscape) -it else it }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegate.createViewHolder(parent, abs(viewType))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegate.bindViewHolder(holder as FeedViewHolder, items[position])
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as FeedViewHolder).onAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as FeedViewHolder).onDetachedFromWindow()
        super.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as FeedViewHolder).onRecycled()
        super.onViewRecycled(holder)
    }
}
