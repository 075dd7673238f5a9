/*
 * Overlay for preroll ads with a volume button and a full-screen button, each toggled on tap. A
 * volume tap sets the FreeWheel context's adVolume to 0 or back to 1 and reports the new mute
 * state to the mute listener. A full-screen tap flips a local flag, swaps the icon and content
 * description, and tells the full-screen listener. Until setFWContext supplies a context, volume
 * taps change nothing and the button shows unmuted.
 */
package com.cylara.news.videoplayer.ads

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.nbcuni.telemundostation.houston.R
import tv.freewheel.ad.interfaces.IAdContext

class NbcPrerollControlView : FrameLayout, View.OnClickListener {
    /**
     * Public, and also set by setFWContext; while it is null the volume button always shows the
     * unmuted state.
     */
    var adContext: IAdContext? = null
    /**
     * Nullable because findViewById gives null when the inflated layout lacks the id; each use
     * checks for null first.
     */
    private val volumeButton: ImageButton?
    private val fullScreenButton: ImageButton?
    private val fullScreenEnterIcon: Drawable?
    private val fullScreenExitIcon: Drawable?
    private val fullScreenEnterDescription: String
    private val fullScreenExitDescription: String
    private val volumeMutedIcon: Drawable?
    private val volumeUnmutedIcon: Drawable?
    private val muteDescription: String
    private val unmuteDescription: String
    /**
     * Changed by a tap, but only while a full-screen listener is set, or by setFullScreen.
     */
    private var fullScreen: Boolean = false

    private var fullScreenListener: OnFullScreenModeChangedListener? = null
    private var muteListener: OnMuteButtonChangeListener? = null
    interface OnFullScreenModeChangedListener {
        fun onFullScreenModeChanged(isFullScreen: Boolean)
    }

    interface OnMuteButtonChangeListener {
        fun onMuteChanged(isMuted: Boolean)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.preroll_ad_control_view, this)
        volumeButton = findViewById(R.id.ad_volume)
        fullScreenButton = findViewById(R.id.ad_full_screen)
        findViewById<TextView>(R.id.ad_description)

        // Full-screen icons come from the media3 UI drawables, while the muted and unmuted icons
        // come from app resources.
        fullScreenEnterIcon = ContextCompat.getDrawable(context, androidx.media3.ui.R.drawable.exo_icon_fullscreen_enter)
        fullScreenExitIcon = ContextCompat.getDrawable(context, androidx.media3.ui.R.drawable.exo_ic_fullscreen_exit)
        fullScreenEnterDescription = resources.getString(R.string.player_controls_fullscreen_enter_description)
        fullScreenExitDescription = resources.getString(R.string.player_controls_fullscreen_exit_description)
        volumeMutedIcon = ContextCompat.getDrawable(context, R.drawable.nbc_player_controls_volume_muted)
        volumeUnmutedIcon = ContextCompat.getDrawable(context, R.drawable.nbc_player_controls_volume_unmuted)
        muteDescription = resources.getString(R.string.player_controls_mute_description)
        unmuteDescription = resources.getString(R.string.player_controls_unmute_description)

        // One handler serves both buttons; onClick tells them apart by view id.
        volumeButton?.setOnClickListener(this)
        fullScreenButton?.setOnClickListener(this)

        // Sets the first icons: adContext is still null here, so volume shows unmuted, and
        // fullScreen is false, so the enter icon shows.
        updateVolumeButton()
        updateFullScreenButton()
    }

    override fun onClick(view: View) {
        if (view.id == R.id.ad_full_screen) {
            // A tap is ignored unless a listener is set, so the flag and icon change only when
            // someone is told.
            if (fullScreenListener != null && fullScreenButton != null) {
                fullScreen = !fullScreen
                updateFullScreenButton()
                fullScreenListener?.onFullScreenModeChanged(fullScreen)
            }
        } else if (view.id == R.id.ad_volume) {
            adContext?.let {
                // Only exactly 0f becomes 1f; any other volume, e.g. 0.5f, becomes 0f, and the
                // listener then receives true for muted.
                it.adVolume = if (it.adVolume == 0.toFloat()) {
                    1.toFloat()
                } else {
                    0.toFloat()
                }
                muteListener?.onMuteChanged(it.adVolume == 0.toFloat())
            }
            // Runs even without a context, leaving the unmuted icon in place.
            updateVolumeButton()
        }
    }

    private fun updateFullScreenButton() {
        if (fullScreenButton == null) {
            return
        }

        if (fullScreen) {
            fullScreenButton.setImageDrawable(fullScreenExitIcon)
            fullScreenButton.contentDescription = fullScreenExitDescription
        } else {
            fullScreenButton.setImageDrawable(fullScreenEnterIcon)
            fullScreenButton.contentDescription = fullScreenEnterDescription
        }
    }

    fun updateVolumeButton() {
        if (volumeButton == null) {
            return
        }

        // The description names what a tap will do, so the muted icon pairs with the unmute
        // description.
        var icon: Drawable?
        var description: String
        adContext?.let {
            if (it.adVolume == 0.toFloat()) {
                icon = volumeMutedIcon
                description = unmuteDescription
            } else {
                icon = volumeUnmutedIcon
                description = muteDescription
            }
        } ?: run {
            icon = volumeUnmutedIcon
            description = muteDescription
        }

        volumeButton.setImageDrawable(icon)
        volumeButton.contentDescription = description
        // Focus moves to the volume button on every refresh, including the one in the constructor.
        volumeButton.requestFocus()
    }

    /**
     * Only stores the context; the volume icon keeps its old state until updateVolumeButton runs.
     */
    fun setFWContext(iAdContext: IAdContext) {
        adContext = iAdContext
    }

    /**
     * Unlike a tap, this updates the flag and icon without calling the full-screen listener.
     */
    fun setFullScreen(isFullScreen: Boolean) {
        fullScreen = isFullScreen
        updateFullScreenButton()
    }

    fun setOnFullScreenModeChangedListener(listener: OnFullScreenModeChangedListener?) {
        fullScreenListener = listener
    }
    fun setOnMuteButtonChangeListener(listener: OnMuteButtonChangeListener) {
        muteListener = listener
    }
}
