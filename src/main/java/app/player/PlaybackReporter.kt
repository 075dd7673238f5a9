/*
 * Translates ExoPlayer analytics callbacks into AnalyticsTracker calls: play and pause requests,
 * buffering and ready states, end, errors, dropped frames and bitrate, plus a progress report once
 * per second. While isPlaying is true, positionUpdater reposts itself on the main looper and
 * reports getPlaybackSeconds. It is removed when playing stops or the player is released.
 * droppedFrames and bitrate are cached so either callback can report both values together. For
 * live items, progress counts from the first nonzero position rather than from the raw window
 * position.
 */
package app.player

import android.os.Handler
import android.os.Looper
import androidx.media3.common.Format
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.analytics2.AnalyticsTracker
import app.media.MediaItem2
import logging.Logger2
import java.util.concurrent.TimeUnit

class PlaybackReporter(
    private val controller: AnalyticsTracker,
    exoPlayer: ExoPlayer,
    private val videoItem: MediaItem2?
) : AnalyticsListener {
    private val player: Player = exoPlayer
    /**
     * One Period instance is filled in by each getPeriod call in getPlaybackSeconds.
     */
    private val period = Timeline.Period()
    private val handler = Handler(Looper.getMainLooper())
    // Reports the current playback position while playing
    private val positionUpdater: Runnable = object : Runnable {
        override fun run() {
            controller.trackProgress(getPlaybackSeconds())
            // Reposts itself with a one-second delay, so ticks continue until removeCallbacks runs
            // in onIsPlayingChanged or onPlayerReleased.
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1))
        }
    }
    private var started: Boolean = false
    /**
     * Holds the first nonzero live position, and is reset to 0 whenever the position reads 0
     * again.
     */
    private var liveStartPosition: Long = 0
    private var droppedFrames: Int = 0
    private var bitrate: Int = 0


    /**
     * Returns whole seconds as a Double, because toSeconds truncates: 1,999 ms gives 1.0.
     */
    fun getPlaybackSeconds(): Double {
        val unit: TimeUnit = TimeUnit.MILLISECONDS
        var currentPosition: Long
        if (player.isCurrentMediaItemLive) {
            val position = player.currentPosition
            if (position == 0L) {
                liveStartPosition = 0L
            }
            if (liveStartPosition == 0L && position > 0) {
                liveStartPosition = position
            }
            val timeline: Timeline = player.currentTimeline
            // Subtracts the period's offset in its window when a timeline exists, then the stored
            // start. With an offset of 0, a first reading of 50,000 stores the start and gives 0;
            // a later 53,500 gives 3,500 ms, reported as 3.0.
            currentPosition = if (!timeline.isEmpty) position - timeline.getPeriod(player.currentPeriodIndex, period).positionInWindowMs else position
            currentPosition -= liveStartPosition
        } else {
            currentPosition = player.currentPosition
        }
        return unit.toSeconds(currentPosition).toDouble()
    }



    override fun onPlayWhenReadyChanged(
        eventTime: AnalyticsListener.EventTime,
        playWhenReady: Boolean,
        reason: Int
    ) {
        @Suppress("DEPRECATION")
        super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason)
        // A play request reports resume and, when a video item exists, passes it to trackError; a
        // pause request calls clearSession.
        if (playWhenReady) {
            Logger2.logger.log(player.currentPosition.toString())
            controller.trackResume()
            videoItem?.run {
                controller.trackError(this)
            }
        } else {
            controller.clearSession()
        }
    }



    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames:Int,elapsedMs: Long) {
        @Suppress("DEPRECATION")
        super.onDroppedVideoFrames(eventTime,droppedFrames,elapsedMs)
        // Keeps only the latest batch count from this callback, not a running sum, and reports it
        // with the cached bitrate.
        this.droppedFrames = droppedFrames
        controller.trackDuration(droppedFrames.toLong(),bitrate.toLong())
        controller.trackBack()
    }


    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?){
        @Suppress("DEPRECATION")
        super.onVideoInputFormatChanged(eventTime,format, decoderReuseEvaluation)
        // format.bitrate can be Format.NO_VALUE when it is unknown, and it is passed on as is.
        bitrate = format.bitrate
        controller.trackDuration(droppedFrames.toLong(),bitrate.toLong())
        controller.trackBack()
    }



    override fun onIsPlayingChanged(eventTime: AnalyticsListener.EventTime, isPlaying: Boolean) {
        super.onIsPlayingChanged(eventTime, isPlaying)
        // Posting queues the first progress report on the main looper; stopping removes pending
        // ticks and sends one final position.
        if (isPlaying){
            handler.post(positionUpdater)
        } else {
            handler.removeCallbacks(positionUpdater)
            controller.trackProgress(getPlaybackSeconds())
        }
    }

    /**
     * Releasing the player reports no playing change, so the position updates stop here too.
     */
    override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
        handler.removeCallbacks(positionUpdater)
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        @Suppress("DEPRECATION")
        super.onPlaybackStateChanged(eventTime, state)
        when(state){
            Player.STATE_BUFFERING -> {
                // started records that buffering has happened, so trackComplete fires on READY
                // only after buffering has been seen at least once.
                started = true
                controller.trackStop()
            }

            Player.STATE_READY -> {
                if (started){
                    started = true
                    controller.trackComplete()
                }
            }

            // Ending playback reports trackDismiss; pending progress ticks stop through
            // onIsPlayingChanged.
            Player.STATE_ENDED -> controller.trackDismiss()
        }
    }


    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        @Suppress("DEPRECATION")
        super.onPlayerError(eventTime, error)
        // Joins the numeric code and its name with a hyphen, in the form code-name.
        val errorString = error.errorCode.toString() + "-"+ error.errorCodeName
        controller.trackNotification(errorString)
    }
}
