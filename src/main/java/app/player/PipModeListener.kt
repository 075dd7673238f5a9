package app.player

import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.view.PlayerControlView

/**
 * The controller's picture-in-picture button: asks the activity to enter picture-in-picture with
 * the player's PiP parameters. Leaving PiP (false) is the system's doing, so nothing is asked then;
 * a fragment that is not attached, or an activity already in PiP, is left alone.
 */
class PipModeListener(private val fragment: PlayerFragment) : PlayerControlView.PipModeChangeListener {
    override fun onPipModeChanged(isPipMode: Boolean) {
        if (!isPipMode) return
        val activity = fragment.activity ?: return
        if (activity.isInPictureInPictureMode) return
        activity.enterPictureInPictureMode(fragment.buildPipParams())
    }
}
