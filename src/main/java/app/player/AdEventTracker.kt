package app.player

import com.cylara.news.analytics.adobe.VideoEvent

/**
 * Receives the playback milestones of a player: ad start/end from the preroll and video start,
 * quartiles and end from the content player. Both calls arrive at [onVideoEvent]; a listener
 * that does not care about the events keeps the default, which ignores them.
 */
interface AdEventTracker {
    fun onVideoEvent(event: VideoEvent) {}

    /** Same as [onVideoEvent]; the preroll handler reports its ad events through this. */
    fun track(event: VideoEvent) = onVideoEvent(event)
}
