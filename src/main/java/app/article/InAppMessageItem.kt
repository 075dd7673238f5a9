package app.article

import com.nbcuni.telemundostation.houston.R

/**
 * The live games row of the top news feed: the live events of the in-app message feed, shown as
 * one pager card. Two rows are the same content when their games are equal.
 */
data class InAppMessageItem(val games: ArrayList<LiveBlogModel>?) : FeedItem {
    override val viewType: Int get() = 104

    override val layoutId: Int get() = R.layout.layout_live_events
}
