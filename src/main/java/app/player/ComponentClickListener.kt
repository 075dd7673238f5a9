package app.player

import app.analytics2.AnalyticsTracker.AnalyticsTrackerHelper.trackClickDefault
import com.cylara.news.analytics.adobe.VideoClickType
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.view.PlayerControlView

/**
 * Clicks on the player's controls: each is tracked as its video click type. A mute click also
 * stores the user's choice in the player settings, so later players start with it; play hides the
 * end card.
 */
class ComponentClickListener(private val fragment: PlayerFragment) : PlayerControlView.ControllerCallback {
    override fun onMuteChanged(isMuted: Boolean) {
        fragment.playerUtils.userMuted = isMuted
        trackClickDefault(fragment.analyticsManager, VideoClickType.MUTE)
    }

    /** [isPlaying] is the state the click asks for: true to play, false to pause. */
    override fun onPlayPauseClicked(isPlaying: Boolean) {
        trackClickDefault(fragment.analyticsManager, if (isPlaying) VideoClickType.PLAY else VideoClickType.PAUSE)
        onPlayingChanged(isPlaying)
    }

    override fun onAdditionalControlsClicked() {
        trackClickDefault(fragment.analyticsManager, VideoClickType.MENU)
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        if (isPlaying && fragment.view != null) {
            fragment.setEndCardVisible(false)
        }
    }

    override fun onSubtitleButtonClicked() {
        trackClickDefault(fragment.analyticsManager, VideoClickType.CLOSED_CAPTION)
    }
}
