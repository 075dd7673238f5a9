package app.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.videoplayer.view.NbcPlayerView

/**
 * Watches the progress of the content player and reports its milestones to [listener]: message
 * [MSG_PROGRESS] checks the player once and re-posts itself every second while the player is
 * attached to [playerView]. VIDEO_START is sent once playback has begun, then the 25, 50 and 75
 * percent marks of a video with a known duration, each once. Removing message 1 stops the checks.
 */
class PlayerHandler(
    private val playerView: NbcPlayerView?,
    private val listener: AdEventTracker?,
) : Handler(Looper.getMainLooper()) {

    private val sent = HashSet<VideoEvent>()

    override fun handleMessage(msg: Message) {
        if (msg.what != MSG_PROGRESS) return
        val player = playerView?.player ?: return
        if (player.isPlaying && sent.add(VideoEvent.VIDEO_START)) {
            listener?.onVideoEvent(VideoEvent.VIDEO_START)
        }
        val duration = player.duration
        if (duration > 0 && !player.isCurrentMediaItemLive) {
            val percent = player.currentPosition * 100 / duration
            for ((mark, event) in QUARTILES) {
                if (percent >= mark && sent.add(event)) {
                    listener?.onVideoEvent(event)
                }
            }
        }
        sendEmptyMessageDelayed(MSG_PROGRESS, INTERVAL_MS)
    }

    companion object {
        const val MSG_PROGRESS = 1
        private const val INTERVAL_MS = 1000L
        private val QUARTILES = listOf(
            25L to VideoEvent.VIDEO_25_PERCENTILE,
            50L to VideoEvent.VIDEO_50_PERCENTILE,
            75L to VideoEvent.VIDEO_75_PERCENTILE,
        )
    }
}
