/*
 * Relays pre-roll ad callbacks from PrerollAdView to the hosting PlayerFragment. It updates the
 * fragment's mute state, ad volume, loading indicator and full-screen mode, and reports ad events
 * to the analytics manager, the playback event listener and comScore. onAdResponse stores a
 * measurement tag in fragment.playbackTag, and onStateChanged later copies it into the comScore ad
 * labels. Each PreRollState is handled in its own early-returning branch; FAILED and COMPLETED
 * both hand over to main content through preparePlayback. The handler keeps no state of its own;
 * everything lives on the fragment.
 */
package app.player

import androidx.core.view.isVisible
import app.analytics2.AnalyticsTracker.AnalyticsTrackerHelper.trackClickDefault
import com.comscore.streaming.AdvertisementMetadata
import com.cylara.news.analytics.adobe.VideoClickType
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.ads.PrerollAdView
import com.cylara.news.videoplayer.ads.PreRollState
import logging.Logger2
import tv.freewheel.ad.AdResponse

class AdEventsHandler(private val fragment: PlayerFragment): PrerollAdView.PrerollListener {
    override fun onMuteChanged(muted: Boolean) {
        fragment.apply {
            playerUtils.muted = muted
        }
    }

    /**
     * Clears the fragment's own muted flag but passes the callback's value on to playerUtils, and
     * records a MUTE click on every call.
     */
    override fun onCompletionChanged(muted: Boolean) {
        fragment.apply {
            this.muted = false
            playerUtils.muted = muted
            trackClickDefault(analyticsManager, VideoClickType.MUTE)
        }
    }

    override fun onAdResponse(response: AdResponse) {
        // Reads the first ad's first creative only; a missing ad, creative, parameter map or key
        // gives null, and the next line then stores an empty tag.
        val measurement = response.ads.firstOrNull()?.creatives?.firstOrNull()?.parameters?.get("ccr_measurement")
        fragment.playbackTag = measurement?.toString() ?: ""
        fragment.analyticsManager.trackAdResponse(response)
    }

    override fun onStateChanged(state: PreRollState) {
       // Ignores every state once the fragment is being removed, is detached or has no activity,
       // because the branches below touch its binding and start playback.
       if (fragment.isRemoving || fragment.activity == null || fragment.isDetached) return

        // REQUESTED only syncs the volume, so the ad starts at the fragment's current volume.
        if (state == PreRollState.REQUESTED) {
            fragment.adPlayer?.adVolume = fragment.getVolume()
            return
        }

        // RESUMED and PLAYING share one path: both resync volume and call notifyPlay, but only
        // PLAYING counts as ad start.
        if (state == PreRollState.RESUMED || state == PreRollState.PLAYING) {
            fragment.adPlayer?.adVolume = fragment.getVolume()
            if (state == PreRollState.PLAYING) {
                Logger2.logger.log("===> Track Ad Start")
                fragment.playbackEventListener?.track(VideoEvent.AD_START)
            }
            Logger2.logger.log("===> Track Ad Play")
            fragment.comScoreManager.run {
                val contentInfo = fragment.viewModel.getContentInfo()
                // The labels use the ad's total duration, which falls back to 0 when no ad player
                // is attached.
                val adContentMeta = buildLabels(
                    contentInfo.analyticsData.appName,
                    contentInfo.title,
                    contentInfo.analyticsData.videoAssetId,
                    contentInfo.publishedDate,
                    fragment.adPlayer?.getTotalDuration() ?: 0
                )
                val resumed = state == PreRollState.RESUMED
                val tuTag = fragment.playbackTag
                // An empty string is sent when no tag has been stored.
                adContentMeta["cs_ad_tu"] = tuTag ?: ""
                // comScore pre-roll advertisement type
                val adMetadata = AdvertisementMetadata.Builder()
                    .mediaType(211)
                    .customLabels(adContentMeta)
                    .build()
                // Metadata is sent only for PLAYING; a resume continues the same ad with
                // notifyPlay alone.
                if (!resumed) {
                    Logger2.logger.log("Notify Ad meta %s", adContentMeta)
                    analytics.setMetadata(adMetadata)
                }
                analytics.notifyPlay()
                Logger2.logger.log("Notify Ad %s", if (resumed) "Resumed" else "Play")
            }
            fragment.binding.loading.isVisible = false
            return
        }

        // A pause reaches only comScore; no analyticsManager or playbackEventListener event is
        // sent.
        if (state == PreRollState.PAUSED) {
            Logger2.logger.log("===> Track Ad Pause")
            fragment.comScoreManager.analytics.run {
                notifyPause()
                Logger2.logger.log("Notify Ad Pause")
            }
            return
        }

        // Both outcomes hide the spinner, set mainContentActive and call preparePlayback last,
        // after any ad end events.
        if(state == PreRollState.FAILED || state == PreRollState.COMPLETED) {
            fragment.binding.loading.isVisible = false
            fragment.mainContentActive = true
            if (state == PreRollState.FAILED) {
                Logger2.logger.log("===> Track Ad Failed")
            } else {
                Logger2.logger.log("===> Track Ad Completed")
                // Only a completed ad ends the analytics session and video and sends AD_END and
                // comScore end; a failed ad goes straight to playback with just a log line.
                fragment.analyticsManager.trackSessionEnd()
                fragment.analyticsManager.trackVideoEnd()
                fragment.playbackEventListener?.track(VideoEvent.AD_END)
                fragment.comScoreManager.analytics.run {
                    notifyEnd()
                    Logger2.logger.log("Notify Ad End")
                }
            }
            fragment.preparePlayback()
        }
    }

    override fun onFullScreenModeChanged(isFullScreen: Boolean) {
        // The click is recorded first, then the ad is paused around the layout change and resumed
        // afterwards, whichever way the mode changed.
        trackClickDefault(
            fragment.analyticsManager,
            if (isFullScreen) VideoClickType.FULL_SCREEN else VideoClickType.COLLAPSE_SCREEN
        )
        fragment.fullScreen = isFullScreen
        fragment.adPlayer?.pauseAd()
        if (isFullScreen) {
            fragment.enterFullScreen()
        } else {
            fragment.exitFullScreen()
        }
        fragment.adPlayer?.resumeAd()
    }
}
