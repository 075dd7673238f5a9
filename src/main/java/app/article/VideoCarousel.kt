/*
 * Feed item holding a row of video entries, shown as view type 29.
 */
package app.article

import android.os.Parcelable
import com.nbcuni.telemundostation.houston.R

data class VideoCarousel(val items: ArrayList<FeedItem>) : FeedItem {
    override val layoutId = R.layout.content_card_video_carousel
    override val viewType get() = 29

    /**
     * Declared in the body, so it is left out of equals, hashCode and copy; it holds saved view
     * state.
     */
    var savedState: Parcelable? = null
}
