package app.article

import androidx.databinding.BaseObservable

/**
 * One row of the up-next list under the video player. The list marks the first row as the one
 * that plays next ([isFirst]) and the row whose video plays ([isPlaying]); the row binding reads
 * these as [isUpNext] and [isNowPlaying], and styles a row only while it is [isActive], i.e. either
 * of the two.
 */
class NowPlayingItem : BaseObservable() {
    var item: FeedItem? = null
    var isPlaying: Boolean = false
    var isFirst: Boolean = false

    val feedItem: FeedItem?
        get() = item

    val isNowPlaying: Boolean
        get() = isPlaying

    val isUpNext: Boolean
        get() = isFirst

    val isActive: Boolean
        get() = isFirst || isPlaying
}
