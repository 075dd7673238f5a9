package com.cylara.news.videoplayer.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.OptIn
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.ui.PlayerView
import com.nbcuni.telemundostation.houston.R

/**
 * The app's player view: Media3's [PlayerView] renders the video, subtitles and error messages
 * (its own controller switched off), and the app's [PlayerControlView] is laid over it as
 * [controller]. A tap on the video shows the controls, or hides them when they are shown; in
 * picture-in-picture the controls are hidden.
 */
@OptIn(UnstableApi::class)
class NbcPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val videoView: PlayerView = PlayerView(context).apply { useController = false }

    val controller: PlayerControlView = PlayerControlView(context, null)

    /** Whether the controls offer picture-in-picture (their PiP button). */
    var canPlay: Boolean = false
        set(value) {
            field = value
            controller.showPipButton = value
            controller.updateAll()
        }

    /** The player shown; set to null to detach it from the view and the controls. */
    var player: Player? = null
        set(value) {
            field = value
            videoView.player = value
            controller.setPlayer(value)
        }

    /** The surface the video renders on (a SurfaceView, TextureView or GLSurfaceView), if any. */
    val videoSurfaceView: View?
        get() = videoView.videoSurfaceView

    init {
        // Media3's own controller, switched off, leaves the tree: the control ids (exo_play_pause,
        // exo_subtitle...) are then the app's controls' alone, not hidden twins found first.
        videoView.findViewById<View>(R.id.exo_controller)?.let { (it.parent as ViewGroup).removeView(it) }
        addView(videoView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The app's player offers the captions toggle.
        controller.setShowSubtitleButton(true)
    }

    fun setControllerOnFullScreenModeChangedListener(listener: PlayerControlView.FullScreenModeListener?) {
        controller.setOnFullScreenModeChangedListener(listener)
    }

    fun setControllerOnPipModelChangedListener(listener: PlayerControlView.PipModeChangeListener) {
        controller.setOnPipButtonClickListener(listener)
    }

    fun setControllerOnShareButtonClickListener(listener: PlayerControlView.ShareButtonClickListener?) {
        controller.setOnShareButtonClickListener(listener)
    }

    fun setControllerOnComponentClickListener(listener: PlayerControlView.ControllerCallback?) {
        controller.setOnComponentClickListener(listener)
    }

    fun setErrorMessageProvider(provider: ErrorMessageProvider<in PlaybackException>?) {
        videoView.setErrorMessageProvider(provider)
    }

    fun setFullScreen(fullScreen: Boolean) {
        controller.setFullScreen(fullScreen)
    }

    fun setPlayerVolume(volume: Float) {
        player?.volume = volume
    }

    fun setPipMode(isPipMode: Boolean) {
        controller.setPipMode(isPipMode)
        controller.visibility = if (isPipMode) View.GONE else View.VISIBLE
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_UP || player == null) {
            return event.actionMasked == MotionEvent.ACTION_DOWN && player != null
        }
        if (controller.isControllerVisible()) {
            controller.visibility = View.GONE
        } else {
            controller.visibility = View.VISIBLE
            controller.show()
        }
        return performClick()
    }

    override fun performClick(): Boolean = super.performClick()
}
