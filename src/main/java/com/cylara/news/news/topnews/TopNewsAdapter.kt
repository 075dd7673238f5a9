/*
 * Shows a list of feed items as in-app message cards, one layout per view type. Articles get
 * breaking, exclusive or live-TV types from ViewTypeResolver, and any other item gets the
 * live-games type. onCreateViewHolder picks a layout for that type, and onBindViewHolder pushes
 * the article or games list into the inflated view. When a message view reports it has closed, its
 * holder records the article id in the SettingsStore by view type, removes the article from items
 * and submits a copy of items as the new list. The diff callback and getItemViewType both use
 * ViewTypeResolver, so view types come from one place.
 */
package com.cylara.news.news.topnews

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import vh.Article
import app.article.FeedItem
import app.article.InAppMessageItem as LiveGames
import app.prefs.SettingsStore
import com.cylara.news.network.model.BreakingType
import com.cylara.news.network.model.Kind
import com.cylara.news.news.ui.atoms.LiveGameCardView
import com.nbcuni.telemundostation.houston.R

class TopNewsAdapter(
    val config: SettingsStore,
    private val clickListener: ArticleClickListener
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(
    ArticleDiffCallback()
) {

    companion object {
        const val VIEW_TYPE_BREAKING_NEWS = 101
        const val VIEW_TYPE_EXCLUSIVE_NEWS = 102
        const val VIEW_TYPE_LIVE_TV = 103
        const val VIEW_TYPE_LIVE_GAMES = 104
    }

    /**
     * Two articles count as the same item when they resolve to the same view type, so one breaking
     * article replaced by another is diffed as an update of one row. Any two LiveGames items
     * match, and mixed kinds never match.
     */
    class ArticleDiffCallback : DiffUtil.ItemCallback<FeedItem>() {

        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            if (oldItem is Article && newItem is Article) {
                return ViewTypeResolver.viewTypeFor(oldItem) == ViewTypeResolver.viewTypeFor(newItem)
            } else if (oldItem is LiveGames && newItem is LiveGames) {
                return true
            }
            return false
        }

        /**
         * LiveGames items compare only their games lists, so a change elsewhere in the item does
         * not cause a rebind.
         */
        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean {
            if (oldItem is Article && newItem is Article) {
                return oldItem == newItem
            } else if (oldItem is LiveGames && newItem is LiveGames) {
                return oldItem.games == newItem.games
            }
            return false
        }
    }

    /**
     * Kind.valueOf throws IllegalArgumentException when the kind string is not an enum name. Kinds
     * other than BREAKING, BROADCAST and LIVE_EVENTS fall back to the breaking type; for example,
     * kind "BROADCAST" gives 103.
     */
    object ViewTypeResolver {

        /**
         * Maps an article to the in-app message view type used to display it.
         */
        fun viewTypeFor(article: Article): Int = when (Kind.valueOf(article.kind)) {
            // breaking and exclusive content
            Kind.BREAKING -> {
                // There is no else branch, so the listed constants must cover every BreakingType
                // for this expression to compile; an unknown type string throws.
                when (BreakingType.valueOf(article.type)) {
                    BreakingType.BREAKING, BreakingType.BREAKING_EYEBROW, BreakingType.WAR_TOP,
                    BreakingType.SPECIAL_REPORTS -> VIEW_TYPE_BREAKING_NEWS
                    BreakingType.EXCLUSIVE, BreakingType.EXCLUSIVE_EYEBROW -> VIEW_TYPE_EXCLUSIVE_NEWS
                }
            }

            // live tv
            Kind.BROADCAST -> VIEW_TYPE_LIVE_TV

            // live games
            Kind.LIVE_EVENTS -> VIEW_TYPE_LIVE_GAMES
            else -> VIEW_TYPE_BREAKING_NEWS
        }
    }

    /**
     * onClosed removes from this list before resubmitting; it is separate from currentList, which
     * getItemCount reads.
     */
    var items = ArrayList<FeedItem>()

    override fun getItemCount() = currentList.count()

    /**
     * Any non-Article item gets 104; for example, a LiveGames item at position 0 inflates
     * layout_live_events.
     */
    override fun getItemViewType(position: Int): Int =
        when (val item = getItem(position)) {
            is Article -> ViewTypeResolver.viewTypeFor(item)
            else -> VIEW_TYPE_LIVE_GAMES
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArticleViewHolder -> {
                // These casts rely on onCreateViewHolder having built the holder class that
                // matches this position's view type.
                val article = getItem(position) as Article
                holder.article = article
                holder.messageView.setArticle(article)
            }

            is LiveGamesViewHolder -> {
                val container = getItem(position) as LiveGames
                holder.cardView.setLiveGames(container.games!!)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Both article layouts must have an InAppMessageView root, because ArticleViewHolder casts
        // its view to one.
        return when (viewType) {
            VIEW_TYPE_LIVE_TV -> {
                ArticleViewHolder(inflater.inflate(R.layout.layout_inapp_message_lcb_card_view, parent, false))
            }
            VIEW_TYPE_LIVE_GAMES -> {
                LiveGamesViewHolder(inflater.inflate(R.layout.layout_live_events, parent, false))
            }
            else -> {
                ArticleViewHolder(inflater.inflate(R.layout.layout_inapp_message_view, parent, false))
            }
        }
    }

    inner class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view), View.OnClickListener,
        InAppMessageView.MessageClosedListener {

        /**
         * Set on each bind; the click and close handlers assert it is non-null, so a bind must
         * happen before either event.
         */
        var article: Article? = null
        val messageView: InAppMessageView = view as InAppMessageView

        init {
            with(messageView) {
                setOnClickListener(this@ArticleViewHolder)
                setOnMessageClosedListener(this@ArticleViewHolder)
            }
        }

        override fun onClick(v: View) {
            clickListener.onArticleClicked(article!!)
        }

        override fun onClosed() {
            val id = article!!.id
            // For example, an exclusive article is passed to setPriority, and a live-TV article to
            // setSessionCount. Other view types record nothing.
            when (ViewTypeResolver.viewTypeFor(article!!)) {
                VIEW_TYPE_BREAKING_NEWS -> {
                    config.setLaunchVersion(id)
                }
                VIEW_TYPE_EXCLUSIVE_NEWS -> {
                    config.setPriority(id)
                }
                VIEW_TYPE_LIVE_TV -> {
                    config.setSessionCount(id)
                }
            }
            items.remove(article!!)
            // Submitting a fresh copy gives ListAdapter a new list instance to diff against,
            // rather than the mutable items.
            submitList(items.toList())
        }
    }

    inner class LiveGamesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardView: LiveGameCardView = view as LiveGameCardView
    }

    interface ArticleClickListener {
        fun onArticleClicked(article: Article)
    }
}
