/*
 * Shows a news feed by handing holder creation and binding to NewsFeedAdapterDelegate. This class
 * supplies the item count, the view types and the grid spans. Each item's layoutId serves as its
 * view type, so the delegate receives a layout resource id in createViewHolder.
 */
package news.feed

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.article.FeedItem
import feed.FeedViewHolder
import com.cylara.news.nbcsports.scores.ui.ScoreCardFragment
import com.cylara.news.news.ui.adapter.NewsFeedAdapterDelegate
import com.nbcuni.telemundostation.houston.R

class NewsFeedAdapter(
    lifecycleOwner: LifecycleOwner,
    onItemClickListener: ScoreCardFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegate = NewsFeedAdapterDelegate(lifecycleOwner, onItemClickListener)

    var items: List<FeedItem>? = null

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int) = items!![position].layoutId

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as FeedViewHolder

        // Sport headers and box ads take the full width of a staggered grid, and the as? cast
        // leaves other layout managers untouched. Holders are recycled by view type, which here is
        // the layout id, so a full-span holder only returns for these same layouts.
        if (getItemViewType(position) == R.layout.sport_header || getItemViewType(position) == R.layout.layout_box_ad) {
            val layoutParams = holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams
            layoutParams?.isFullSpan = true
        }

        delegate.bindViewHolder(holder, items!![position])

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegate.createViewHolder(parent, viewType)
    }
}
