/*
 * Feeds main-content playback events from an ExoPlayer to the comScore streaming analytics held by
 * a ComscoreLabels instance. Play-when-ready changes become notifyPlay or notifyPause. Content
 * metadata is built from ContentInfo and is sent only when play starts at position 0. Buffering,
 * ready and ended states become buffer start, buffer stop and end, and a player error also counts
 * as end. Seeks pause the stream at seek start; after a seek discontinuity the stream restarts
 * from the new position and resumes if the player still wants to play.
 */
package app.player

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.analytics4.ComscoreLabels
import com.comscore.streaming.ContentMetadata
import logging.Logger2

class ComScoreContentListener(
    private val comScoreManager: ComscoreLabels,
    exoPlayer: ExoPlayer,
    private val contentInfo: ContentInfo
) : AnalyticsListener {
    private val player: Player = exoPlayer
    /**
     * Set on entering buffering and cleared on the next ready state, so a ready state without
     * earlier buffering sends no buffer stop.
     */
    private  var buffering: Boolean = false

    override fun onPlayWhenReadyChanged(eventTime: AnalyticsListener.EventTime, playWhenReady: Boolean, reason: Int) {
        @Suppress("DEPRECATION")
        super.onPlayWhenReadyChanged(eventTime, playWhenReady, reason)
        // playWhenReady means play was requested, even while the player is still buffering;
        // notifyPlay is sent either way.
        if (playWhenReady) {
            Logger2.logger.log(player.currentPosition.toString())
            contentInfo.run {
                val streaming = comScoreManager.analytics
                val contentMetaData = comScoreManager.buildLabels(
                    analyticsData.appName,
                    title,
                    analyticsData.videoAssetId,
                    publishedDate, analyticsData.durationMs
                )
                // comScore content types: live, long-form and short-form on demand
                val mediaType =
                    if (isLive) {
                        113
                    } else {
                        // Whole minutes decide the type through integer division: 659,999 ms gives
                        // 10, which is not over 10, so 111; 660,000 ms gives 11, so 112.
                        if (analyticsData.durationMs / 60000 > 10) {
                            112
                        } else {
                            111
                        }
                    }
                analyticsData.run {
                    val contentMetadata = ContentMetadata.Builder()
                        .mediaType(mediaType)
                        .customLabels(contentMetaData)
                        .build()

                    // Metadata is set only at position 0, so resuming after a pause or from a
                    // restored position keeps the existing metadata and calls only notifyPlay.
                    if (player.currentPosition == 0L) {
                        Logger2.logger.log("Notify Content meta %s", contentMetaData)
                        streaming.setMetadata(contentMetadata)
                    }
                }
                Logger2.logger.log("Notify Content Play")
                streaming.notifyPlay()
            }
        } else {
            comScoreManager.analytics.notifyPause()
            Logger2.logger.log("Notify Content Pause")
        }

    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        @Suppress("DEPRECATION")
        super.onPlaybackStateChanged(eventTime, state)
        when(state){
            Player.STATE_BUFFERING -> {
                // Every entry into buffering sends a buffer start, including the first load before
                // playback begins.
                buffering = true
                comScoreManager.analytics.notifyBufferStart()
                Logger2.logger.log("Notify Buffer Start")
            }

            Player.STATE_READY -> {
                if (buffering){
                    buffering = false
                    comScoreManager.analytics.notifyBufferStop()
                    Logger2.logger.log("Notify Buffer Stop")
                }
            }

            Player.STATE_ENDED -> {
                comScoreManager.analytics.notifyEnd()
                Logger2.logger.log("Notify Content End")
            }
        }
    }

    override fun onPlayerError(eventTime: AnalyticsListener.EventTime, error: PlaybackException) {
        @Suppress("DEPRECATION")
        super.onPlayerError(eventTime, error)
        // A player error closes the comScore session the same way STATE_ENDED does; nothing in
        // this listener reopens it.
        comScoreManager.analytics.notifyEnd()
        Logger2.logger.log("Notify Content End")
    }

    override fun onPositionDiscontinuity(
        eventTime: AnalyticsListener.EventTime,
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        @Suppress("DEPRECATION")
        super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
        // Only seek discontinuities are handled; every other reason leaves comScore untouched.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            val seekPos: Long = player.currentPosition
            val isPlaying = player.playWhenReady
            comScoreManager.analytics.run {
                // The post-seek position in milliseconds is read from the player, not from
                // newPosition.
                startFromPosition(seekPos)
                Logger2.logger.log("Notify Seek End at Position - %d", seekPos)
                if (isPlaying) {
                    Logger2.logger.log("Notify Content Play - (Seek End)")
                    notifyPlay()
                }
            }
        }
    }

    override fun onSeekStarted(eventTime: AnalyticsListener.EventTime) {
        @Suppress("DEPRECATION")
        super.onSeekStarted(eventTime)
        // playWhenReady is read before notifying, so a seek during play sends seek start and then
        // a pause, which the seek discontinuity later pairs with notifyPlay.
        val isPlaying = player.playWhenReady
        comScoreManager.analytics.run {
            notifySeekStart()
            Logger2.logger.log("Notify Seek Start")
            if (isPlaying) {
                Logger2.logger.log("Notify Content Pause (Seek Start)")
                notifyPause()
            }
        }
    }
}
