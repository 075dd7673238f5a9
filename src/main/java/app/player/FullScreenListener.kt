package app.player

import app.analytics2.AnalyticsTracker.AnalyticsTrackerHelper.trackClickDefault
import com.cylara.news.analytics.adobe.VideoClickType
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.view.PlayerControlView

/** The controller's full-screen button: tracks the click and moves the player in or out of full screen. */
class FullScreenListener(private val fragment: PlayerFragment) : PlayerControlView.FullScreenModeListener {
    override fun onFullScreenModeChanged(isFullScreen: Boolean) {
        trackClickDefault(
            fragment.analyticsManager,
            if (isFullScreen) VideoClickType.FULL_SCREEN else VideoClickType.COLLAPSE_SCREEN,
        )
        if (isFullScreen) {
            fragment.enterFullScreen()
        } else {
            fragment.exitFullScreen()
        }
    }
}
