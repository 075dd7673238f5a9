/*
 * Inflates a Media3 player control layout, wires its buttons, time bar and settings menu to a
 * Player, and keeps them in step with player events. setPlayer attaches the inner
 * ComponentListener, whose onEvents sends each kind of change to one update method: play/pause
 * icon, seek buttons, timeline and ad markers, progress, speed or tracks. updateAll runs all of
 * those methods when the view is attached or the player changes. The settings RecyclerView swaps
 * its adapter between the top-level SettingsAdapter and the speed or audio sub-lists, and each
 * choice writes its label back into SettingsAdapter.values. Showing, hiding and auto-hide timing
 * go through ClickHandler, and user actions reset or remove its hide callbacks.
 */
package com.cylara.news.videoplayer.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Looper
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaLibraryInfo
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.ui.DefaultTrackNameProvider
import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.a6_2
import com.google.common.collect.ImmutableList
import com.nbcuni.telemundostation.houston.R
import java.util.Arrays
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.abs
import kotlin.math.min
import playerviews.ClickHandler

/**
 * attrs is used only to read the styled attributes in init; the FrameLayout superclass is given a
 * null attribute set and default style 0, so the superclass itself sees no XML attributes.
 */
@OptIn(UnstableApi::class)
class PlayerControlView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, null, 0) {

    /**
     * Called from the full-screen button with the state after toggling;
     * setOnFullScreenModeChangedListener shows that button only while a listener is set.
     */
    interface FullScreenModeListener {
        fun onFullScreenModeChanged(isFullScreen: Boolean)
    }

    /**
     * Called on each share button click; with no listener set the click does nothing.
     */
    interface ShareButtonClickListener {
        fun onShareButtonClicked()
    }

    /**
     * Receives the value passed to setPipMode, after isPipMode has already been updated to it.
     */
    interface PipModeChangeListener {
        fun onPipModeChanged(isPipMode: Boolean)
    }

    interface VisibilityListener {
        fun onVisibilityChange(visibility: Int)
    }

    interface ProgressUpdateListener

    companion object {
        /**
         * Offered in the speed sub-list, paired index by index with the
         * exo_controls_playback_speeds labels; updatePlaybackSpeed maps any player speed to the
         * nearest entry here.
         */
        val PLAYBACK_SPEEDS = floatArrayOf(0.25f, 0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

        /**
         * Lives in the companion, so every instance shares it. The subtitle button sets it, and
         * updateSubtitleTracks reads it: when it is false and caption tracks exist, the first
         * caption track is selected again after the tracks change.
         */
        var subtitleEnabled = true

        /**
         * Runs once, when the companion is first used, and registers the module name with Media3's
         * library info.
         */
        init {
            MediaLibraryInfo.registerModule("goog.exo.ui")
        }

        /**
         * Lets code outside the instance reach the private setPlaybackSpeed.
         */
        fun applyPlaybackSpeed(playerControlView: PlayerControlView, speed: Float) {
            playerControlView.setPlaybackSpeed(speed)
        }

        /**
         * Starts playback from any state. An idle player is prepared first. An ended player is
         * sent back to the default position (TIME_UNSET) of its current item. In every case
         * playWhenReady is set, so playback begins once the player is ready.
         */
        fun play(player: Player) {
            val state = player.playbackState
            if (state == Player.STATE_IDLE) {
                player.prepare()
            } else if (state == Player.STATE_ENDED) {
                player.seekTo(player.currentMediaItemIndex, C.TIME_UNSET)
            }
            player.playWhenReady = true
        }
    }

    /**
     * Added to the content and buffered positions in updateProgress. updateTimeline sets it to the
     * current window's start in ms on a multi-window bar, and to 0 otherwise.
     */
    private var positionOffsetMs: Long = 0
    /**
     * Holds whether the additional controls panel is open. The additional controls button toggles
     * it, and show and showSettingsAdapter clear it.
     */
    private var settingsVisible = false
    /**
     * Read by updatePlayPauseButton and by the speed list's item click to decide whether the PiP
     * button is visible.
     */
    var showPipButton = false
    /**
     * Written only through setPipMode, which also notifies pipModeChangeListener.
     */
    var isPipMode = false
        private set

    /**
     * Set through setPlayer, which moves componentListener from the old player to the new one. The
     * update methods return early or show defaults while it is null.
     */
    internal var player: Player? = null
    internal var fullScreenListener: FullScreenModeListener? = null
    internal var shareListener: ShareButtonClickListener? = null
    internal var pipModeChangeListener: PipModeChangeListener? = null
    /**
     * Told about play/pause, subtitle, additional controls and mute actions. The play/pause and
     * mute callbacks receive the state being switched to.
     */
    internal var controllerCallback: ControllerCallback? = null

    /**
     * Flipped by the full-screen button or set by setFullScreen; updateFullScreenButton picks the
     * icon and description from it.
     */
    internal var isFullScreen = false
    /**
     * Opt-in for the multi-window time bar; isMultiWindow can become true only while this is set.
     */
    private var showMultiWindowTimeBar = false
    /**
     * True when the time bar spans every window of the timeline. In that case onScrubStop turns a
     * bar position into a window index plus an offset within that window.
     */
    private var isMultiWindow = false
    /**
     * While true, updateProgress leaves the position text alone, so the scrub position written by
     * onScrubMove is not overwritten.
     */
    private var isScrubbing = false
    /**
     * Set in onAttachedToWindow and cleared on detach. The play/pause, seek-button and progress
     * updates do nothing while it is false.
     */
    private var isAttached = false

    /**
     * Caption tracks offered by the subtitle button, rebuilt by updateSubtitleTracks. It stays
     * empty when the player lacks track commands or the subtitle button is not registered as
     * shown.
     */
    private var trackSelections: List<TrackInformation> = emptyList()

    /**
     * Auto-hide delay in ms. A styled attribute can replace the 5000 default, and setShowTimeoutMs
     * restarts the hide timer when the controller is fully visible.
     */
    internal var showTimeoutMs = 5000
    /**
     * Lower bound in ms for the progress refresh delay; setTimeBarMinUpdateInterval keeps it
     * within 16..1000.
     */
    private var timeBarMinUpdateIntervalMs = 200

    /**
     * A single object that acts as player listener, scrub listener, click listener for most
     * buttons, and popup dismiss listener.
     */
    internal val componentListener = ComponentListener()
    private val visibilityListeners = CopyOnWriteArrayList<VisibilityListener>()
    /**
     * Scratch objects that Timeline.getPeriod and getWindow fill in during updateTimeline and
     * onScrubStop, so each lookup reuses them instead of allocating.
     */
    private val period = Timeline.Period()
    private val window = Timeline.Window()
    /**
     * The buffer and Formatter that Util.getStringForTime reuses for the duration, position and
     * scrub texts; each call overwrites the last result.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * Ad marker times in ms and their played flags. updateTimeline grows both together, and only
     * the first count entries passed to the time bar mean anything.
     */
    private var adGroupTimesMs = LongArray(0)
    private var playedAdGroups = BooleanArray(0)
    /**
     * Extra markers appended after the timeline's own ad groups. Both arrays here have length 0,
     * so they add nothing to the marker count.
     */
    private val extraAdGroupTimesMs = LongArray(0)
    private val extraPlayedAdGroups = BooleanArray(0)

    /**
     * Always removed before it is posted again, so at most one progress refresh is pending at a
     * time.
     */
    private val updateProgressAction = Runnable { updateProgress() }

    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id.
     * shareButton and volumeButton are dereferenced with !! in init, so the layout must contain
     * those two.
     */
    private val durationView: TextView?
    private val positionView: TextView?
    private val subtitleButton: ImageView?
    internal val fullScreenButton: ImageView?
    private val shareButton: View?
    private val additionalControlsButton: View?
    private val settingsButton: View?
    private val timeBar: TimeBar?
    private val liveIndicatorView: TextView?
    private val playPauseButton: View?
    private val rewButton: View?
    private val ffwdButton: View?

    private val enabledAlpha: Float
    /**
     * Both alphas come from integer percentages divided by 100, so a resource value of 40 gives
     * 0.4. setButtonEnabled applies them to enabled and disabled buttons.
     */
    private val disabledAlpha: Float

    /**
     * Created in init with this view. Show, scrub and click handling call its hide-callback
     * methods, and its shownButtons set decides whether the subtitle button counts as shown.
     */
    internal val controlVisibilityHelper: ClickHandler
    /**
     * The top-level menu has two rows, speed at 0 and audio at 1. updatePlaybackSpeed and
     * updateSubtitleTracks write the current choice into values[0] and values[1].
     */
    internal val settingsAdapter: SettingsAdapter
    private val volumeButton: ImageButton?
    private val settingsList: RecyclerView
    private val pipButton: ImageButton
    /**
     * showMainControls and showSettingsAdapter switch normalControls, liveControls and
     * settingsView as units. liveControls is hidden while the current item is live, and
     * liveIndicatorView is shown in its place.
     */
    private val normalControls: Group
    private val liveControls: Group
    private val settingsView: ConstraintLayout

    /**
     * Gates onDismiss. showSettingsAdapter clears it around its call to showMainControls and sets
     * it again afterwards.
     */
    private var isDismissEnabled = false

    /**
     * Names the audio tracks; buildTrackList gives caption tracks CC labels instead.
     */
    private val trackNameProvider: DefaultTrackNameProvider
    private val subtitleOnDrawable: Drawable?
    private val subtitleOffDrawable: Drawable?
    private val ccEnabledDescription: String
    private val ccDisabledDescription: String
    /**
     * The audio sub-list, whose trackGroupPairs updateSubtitleTracks refreshes.
     */
    private val audioTrackSelectionAdapter: AudioTrackSelectionAdapter
    /**
     * The speed sub-list; updatePlaybackSpeed keeps its selectedIndex in step with the player's
     * speed.
     */
    val playbackSpeedAdapter: PlaybackSpeedAdapter
    /** The audio track list (settings row 1), as the settings rows' click handler names it. */
    val autoTrackAdapter: RecyclerView.Adapter<*> get() = audioTrackSelectionAdapter
    private val fullScreenExitDrawable: Drawable?
    private val fullScreenEnterDrawable: Drawable?
    private val fullScreenExitDescription: String
    private val fullScreenEnterDescription: String

    init {
        // These defaults hold when no attribute set is passed or when an attribute is absent from
        // it.
        var controllerLayoutId = R.layout.exo_styled_player_control_view
        var showRewindButton = true
        var showFastForwardButton = true
        var showSubtitle = false
        var animationEnabled = true

        if (attrs != null) {
            // Attributes are read by their index in the styleable array
            val typedArray = context.theme
                .obtainStyledAttributes(attrs, a6_2.v, 0, 0)
            // The finally block recycles the TypedArray even if a read throws; the array must not
            // be touched after recycle.
            try {
                controllerLayoutId = typedArray.getResourceId(6, R.layout.exo_styled_player_control_view)
                showTimeoutMs = typedArray.getInt(21, showTimeoutMs)
                showRewindButton = typedArray.getBoolean(18, true)
                showFastForwardButton = typedArray.getBoolean(15, true)
                showSubtitle = typedArray.getBoolean(20, false)
                // Goes through the setter, so the styled value is also clamped to 16..1000.
                setTimeBarMinUpdateInterval(typedArray.getInt(23, timeBarMinUpdateIntervalMs))
                animationEnabled = typedArray.getBoolean(2, true)
            } finally {
                typedArray.recycle()
            }
        }
        // Inflates with this view as the root, so the layout's children become children of this
        // view. Every findViewById below depends on this running first.
        LayoutInflater.from(context).inflate(controllerLayoutId, this)
        // Child buttons get focus before the container itself.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS

        player?.let { ForwardingPlayer(it) }

        durationView = findViewById(R.id.exo_duration)
        positionView = findViewById(R.id.exo_position)
        subtitleButton = findViewById(R.id.exo_subtitle)
        subtitleButton?.setOnClickListener(componentListener)

        fullScreenButton = findViewById(R.id.exo_fullscreen)
        // The button starts hidden until setOnFullScreenModeChangedListener supplies a listener. A
        // click flips isFullScreen, refreshes the icon, and then notifies the listener.
        fullScreenButton?.let {
            it.visibility = GONE
            it.setOnClickListener {
                isFullScreen = !isFullScreen
                updateFullScreenButton(fullScreenButton)
                fullScreenListener?.onFullScreenModeChanged(isFullScreen)
            }
        }
        findViewById<ImageView>(R.id.exo_pip).setOnClickListener {
            setPipMode(true)
        }
        shareButton = findViewById(R.id.share)
        shareButton!!.setOnClickListener {
            shareListener?.onShareButtonClicked()
        }
        additionalControlsButton = findViewById(R.id.additional_controls_menu)
        additionalControlsButton?.setOnClickListener(componentListener)
        settingsButton = findViewById(R.id.exo_settings)
        settingsButton?.setOnClickListener(componentListener)
        timeBar = findViewById(R.id.exo_progress)
        // The time bar reports scrub start, move and stop to componentListener.
        timeBar?.addListener(componentListener)
        liveIndicatorView = findViewById(R.id.live_indicator)
        playPauseButton = findViewById(R.id.exo_play_pause)
        playPauseButton?.setOnClickListener(componentListener)
        rewButton = findViewById(R.id.exo_rew)
        rewButton?.setOnClickListener(componentListener)
        ffwdButton = findViewById(R.id.exo_ffwd)
        ffwdButton?.setOnClickListener(componentListener)

        enabledAlpha =
            resources.getInteger(R.integer.nbc_player_media_button_opacity_percentage_enabled) / 100f
        disabledAlpha =
            resources.getInteger(R.integer.nbc_player_media_button_opacity_percentage_disabled) / 100f

        controlVisibilityHelper = ClickHandler(this)
        controlVisibilityHelper.isAnimationEnabled = animationEnabled

        // The row order here fixes the indices used elsewhere: 0 is playback speed and 1 is audio
        // track. This matches SettingViewHolder's click handling and the writes to values[0] and
        // values[1].
        settingsAdapter = SettingsAdapter(
            arrayOf<String>(
                resources.getString(R.string.exo_controls_playback_speed),
                resources.getString(R.string.exo_track_selection_title_audio)
            ),
            arrayOf<Drawable?>(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.exo_styled_controls_speed,
                    null
                ),
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.exo_styled_controls_audiotrack,
                    null
                )
            )
        )

        volumeButton = findViewById(R.id.exo_volume)
        // Toggles between mute (0) and full volume (1). Any non-zero volume counts as unmuted, so
        // 0.3 becomes 0 and 0 becomes 1; the icon is then refreshed.
        volumeButton!!.setOnClickListener {
            val currentPlayer = player
            if (currentPlayer != null) {
                currentPlayer.volume = if (currentPlayer.volume == 0f) 1f else 0f
                updateVolumeButton()
            }
        }

        // The list starts on the top-level settings rows; showSettingsAdapter later swaps in a
        // sub-list.
        settingsList = findViewById(R.id.settings_list)
        settingsList.layoutManager = LinearLayoutManager(context)
        settingsList.adapter = settingsAdapter

        pipButton = findViewById(R.id.exo_pip)
        // setOnClickListener replaces any earlier listener, so this one handles clicks on exo_pip
        // rather than the setPipMode(true) lambda set on the same view above.
        pipButton.setOnClickListener(app.callbacks.ActionClickListener3(this, 2))
        normalControls = findViewById(R.id.normal_controls)
        liveControls = findViewById(R.id.live_controls)
        settingsView = findViewById(R.id.settings_view)

        //back button on sub menus
        findViewById<ImageButton>(R.id.settings_close).setOnClickListener {
            showMainControls()
            settingsVisible = false
        }
        // Set once setup is done; from here on onDismiss resets hide timers.
        isDismissEnabled = true

        trackNameProvider = DefaultTrackNameProvider(resources)
        subtitleOnDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.nbc_player_controls_subtitle_on,
            null
        )
        subtitleOffDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.nbc_player_controls_subtitle_off,
            null
        )
        ccEnabledDescription = resources.getString(R.string.player_controls_cc_enabled_description)
        ccDisabledDescription =
            resources.getString(R.string.player_controls_cc_disabled_description)
        audioTrackSelectionAdapter = AudioTrackSelectionAdapter()
        playbackSpeedAdapter = PlaybackSpeedAdapter(
            resources.getStringArray(R.array.exo_controls_playback_speeds),
            PLAYBACK_SPEEDS
        )
        fullScreenExitDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.nbc_player_controls_fullscreen_exit,
            null
        )
        fullScreenEnterDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.nbc_player_controls_fullscreen_enter,
            null
        )
        fullScreenExitDescription =
            resources.getString(R.string.exo_controls_fullscreen_exit_description)
        fullScreenEnterDescription =
            resources.getString(R.string.exo_controls_fullscreen_enter_description)

        // Registers which controls ClickHandler treats as shown. getShowSubtitleButton and
        // updateSubtitleTracks read the subtitle flag back through shownButtons.
        controlVisibilityHelper.setShowButton(findViewById<ViewGroup>(R.id.exo_bottom_bar), true)
        controlVisibilityHelper.setShowButton(ffwdButton, showFastForwardButton)
        controlVisibilityHelper.setShowButton(rewButton, showRewindButton)
        controlVisibilityHelper.setShowButton(subtitleButton, showSubtitle)

        addOnLayoutChangeListener(androidx.media3.ui.f_2(this, 1))
    }

    /**
     * Keeps the other playback parameters and replaces only the speed; does nothing without a
     * player.
     */
    private fun setPlaybackSpeed(speed: Float) {
        val player = player ?: return
        val parameters = player.playbackParameters
        player.playbackParameters = parameters.withSpeed(speed)
    }

    /**
     * Clamps to 16..1000 ms, so 5 becomes 16 and 2000 becomes 1000.
     */
    private fun setTimeBarMinUpdateInterval(value: Int) {
        timeBarMinUpdateIntervalMs = Util.constrainValue(value, 16, 1000)
    }

    /**
     * Clones the root's current constraints, changes only the visibility of additional_controls,
     * and applies them again. beginDelayedTransition is called before applyTo, so the change is
     * animated.
     */
    fun setAdditionalControlsVisible(visible: Boolean) {

        val root: ConstraintLayout = findViewById(R.id.nbc_player_control_view)
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)

        TransitionManager.beginDelayedTransition(root)
        constraintSet.setVisibility(
            R.id.additional_controls,
            if (visible) ConstraintSet.VISIBLE else ConstraintSet.GONE
        )
        constraintSet.applyTo(root)
    }

    /**
     * Handles media keys only, and only when a player is set. For those keys it returns true on
     * both down and up, so they are consumed, but it acts only on ACTION_DOWN. Seek keys repeat
     * while held. Play/pause, next, previous, play and pause react only to the first press
     * (repeatCount 0). Fast forward is skipped once playback has ended.
     */
    fun dispatchMediaKeyEvent(event: KeyEvent): Boolean {
        val keyCode = event.keyCode
        val player = player
        if (player == null || (keyCode != KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
                    && keyCode != KeyEvent.KEYCODE_MEDIA_REWIND
                    && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                    && keyCode != KeyEvent.KEYCODE_HEADSETHOOK
                    && keyCode != KeyEvent.KEYCODE_MEDIA_PLAY
                    && keyCode != KeyEvent.KEYCODE_MEDIA_PAUSE
                    && keyCode != KeyEvent.KEYCODE_MEDIA_NEXT
                    && keyCode != KeyEvent.KEYCODE_MEDIA_PREVIOUS)
        ) {
            return false
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
                if (player.playbackState != Player.STATE_ENDED && player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)) {
                    player.seekForward()
                }
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
                if (player.isCommandAvailable(Player.COMMAND_SEEK_BACK)) {
                    player.seekBack()
                }
            } else if (event.repeatCount == 0) {
                when (keyCode) {
                    KeyEvent.KEYCODE_HEADSETHOOK, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> togglePlayPause(player)
                    KeyEvent.KEYCODE_MEDIA_NEXT -> player.seekToNext()
                    KeyEvent.KEYCODE_MEDIA_PREVIOUS -> player.seekToPrevious()
                    KeyEvent.KEYCODE_MEDIA_PLAY -> play(player)
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> player.playWhenReady = false
                }
            }
        }
        return true
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Media keys go to dispatchMediaKeyEvent first. Other keys, and every key while no player
        // is set, fall through to normal view dispatch.
        return dispatchMediaKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    /**
     * The player counts as playing when it is neither idle nor ended and playWhenReady is set;
     * that case pauses, and every other case calls play. The callback receives the target state,
     * false for pause and true for play, before the player changes.
     */
    fun togglePlayPause(player: Player) {
        val state = player.playbackState
        if (state != Player.STATE_IDLE && state != Player.STATE_ENDED && player.playWhenReady) {
            controllerCallback?.onPlayPauseClicked(false)
            player.playWhenReady = false
        } else {
            controllerCallback?.onPlayPauseClicked(true)
            play(player)
        }
    }

    /**
     * Swaps in the adapter, then calls showMainControls with dismiss handling switched off. It
     * then reverses part of that reset: settingsView is shown, and the normal, play/pause, live,
     * live-indicator, additional and PiP controls are hidden. The order matters, because
     * showMainControls hides settingsView and shows normalControls.
     */
    fun showSettingsAdapter(adapter: RecyclerView.Adapter<*>) {
        settingsList.adapter = adapter
        isDismissEnabled = false
        showMainControls()
        isDismissEnabled = true
        settingsView.visibility = VISIBLE
        normalControls.setVisibility(View.GONE)
        playPauseButton?.setVisibility(View.GONE)
        liveControls.setVisibility(View.GONE)
        liveIndicatorView?.setVisibility(View.GONE)
        setAdditionalControlsVisible(false)

        pipButton.visibility = View.GONE

        settingsVisible = false
    }

    /**
     * Does nothing without a player. With false and caption tracks present, it overrides text
     * selection to the first entry in trackSelections and enables that track type. With true, it
     * clears text overrides, ignores every selection flag except forced, disables text tracks and
     * shows the main controls.
     */
    private fun setSubtitlesEnabled(enabled: Boolean) {
        val player = player ?: return

        if (!enabled) {
            if (trackSelections.isNotEmpty()) {
                val firstTrack = trackSelections.first()

                val override = TrackSelectionOverride(
                    firstTrack.group.mediaTrackGroup,
                    ImmutableList.of(firstTrack.trackIndex)
                )
                player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                    .setOverrideForType(override)
                    .setTrackTypeDisabled(firstTrack.group.type, false)
                    .build()
            }
        } else {
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setIgnoredTextSelectionFlags(C.SELECTION_FLAG_FORCED.inv())
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
                .build()

            showMainControls()
        }
    }

    /** Returns the [Player] currently being controlled by this view, or null if no player is set. */
    fun getPlayer(): Player? {
        return player
    }

    /**
     * Gets whether the subtitle button is shown.
     */
    fun getShowSubtitleButton(): Boolean {
        // Only the subtitle button's membership in ClickHandler.shownButtons counts; a layout
        // without that button returns false.
        return if (subtitleButton != null) {
            controlVisibilityHelper.shownButtons.contains(subtitleButton)
        } else {
            false
        }
    }

    fun getShowTimeoutMs(): Int {
        return showTimeoutMs
    }

    /**
     * Pairs one track index with a display label and the group it belongs to. The group is taken
     * from the immutable Tracks snapshot passed in, so its selection state is that of the moment
     * the list was built.
     */
    inner class TrackInformation(
        tracks: Tracks,
        trackGroupIndex: Int,
        val trackIndex: Int,
        val label: String
    ) {
        val group: Tracks.Group = tracks.groups[trackGroupIndex]
    }

    /**
     * Collects the supported tracks of the given type across all groups and skips forced ones.
     * Text tracks are labeled in order as CC, CC 1, CC 2; other types are named by
     * trackNameProvider. The counter rises only for added tracks, so a forced track skipped
     * between two captions does not leave a gap. The result is immutable and may be empty.
     */
    fun buildTrackList(tracks: Tracks, type: Int): List<TrackInformation> {
        val trackList = ImmutableList.Builder<TrackInformation>()
        var captionCount = 0
        for (trackGroupIndex in tracks.groups.indices) {
            val trackGroup = tracks.groups[trackGroupIndex]
            if (trackGroup.type == type) {
                for (trackIndex in 0 until trackGroup.length) {

                    if (trackGroup.isTrackSupported(trackIndex)) {
                        val format = trackGroup.getTrackFormat(trackIndex)
                        if ((format.selectionFlags and C.SELECTION_FLAG_FORCED) != 0) {
                            continue
                        }

                        val label = if (type == C.TRACK_TYPE_TEXT) {
                            if (captionCount == 0) {
                                "CC"
                            } else {
                                "CC $captionCount"
                            }
                        } else {
                            trackNameProvider.getTrackName(format)
                        }

                        val trackInformation = TrackInformation(tracks, trackGroupIndex, trackIndex, label)
                        trackList.add(trackInformation)
                        captionCount++
                    }
                }
            }
        }
        return trackList.build()
    }

    /**
     * Resets the main controls, then starts showing through ClickHandler unless its bottom-bar
     * state is 2 or 3, removing pending hide callbacks first. Without animation the state is set
     * directly. With animation, state 1 starts the main-bar animator and any other state starts
     * the all-bars animator. The additional panel is closed at the end.
     */
    fun show() {
        showMainControls()
        val state = controlVisibilityHelper.bottomBarWrapperCurrentVisibility
        if (state != 3 && state != 2) {
            controlVisibilityHelper.removeHideCallbacks()
            if (!controlVisibilityHelper.isAnimationEnabled) {
                controlVisibilityHelper.setUxState(2)
            } else if (controlVisibilityHelper.bottomBarWrapperCurrentVisibility == 1) {
                controlVisibilityHelper.showMainBarAnimator.start()
            } else {
                controlVisibilityHelper.showAllBarsAnimator.start()
            }
        }
        setAdditionalControlsVisible(false)
        settingsVisible = false
    }

    fun setProgressUpdateListener(
        progressUpdateListener: PlayerControlView.ProgressUpdateListener?
    ) {
    }

    /**
     * Shows the normal controls and hides settings. For a live item the live indicator replaces
     * liveControls. With no player both live checks are false, so liveControls shows and the
     * indicator stays hidden.
     */
    fun showMainControls() {
        settingsView.setVisibility(View.GONE)
        normalControls.setVisibility(View.VISIBLE)
        liveControls.setVisibility(if (player?.isCurrentMediaItemLive == true) View.GONE else View.VISIBLE)
        liveIndicatorView?.setVisibility(if (player?.isCurrentMediaItemLive == true) View.VISIBLE else View.GONE)
    }

    fun isControllerFullyVisible(): Boolean {
        // Needs ClickHandler's bottom-bar state to equal View.VISIBLE and the view ClickHandler
        // controls to be VISIBLE.
        return controlVisibilityHelper.bottomBarWrapperCurrentVisibility == View.VISIBLE &&
            controlVisibilityHelper.playerControlView.isControllerVisible()
    }

    /**
     * True if any caption track in trackSelections is selected in its Tracks snapshot; false for
     * an empty list.
     */
    fun isAnyTrackSelected(): Boolean {
        for (trackInformation in trackSelections) {
            if (trackInformation.group.isTrackSelected(trackInformation.trackIndex)) {
                return true
            }
        }
        return false
    }

    fun isControllerVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Refreshes every control from the player, on attach and whenever the player changes. The
     * play/pause, seek and progress steps still return early while the view is hidden or detached.
     */
    fun updateAll() {
        updatePlayPauseButton()
        updateSeekButtons()
        updateSubtitleTracks()
        updateTimeline()
        updatePlaybackSpeed()
        if (player?.isCurrentMediaItemLive == true) {
            liveIndicatorView?.visibility = VISIBLE
            liveControls.setVisibility(View.GONE)
        } else {
            liveIndicatorView?.visibility = View.GONE
            liveControls.setVisibility(View.VISIBLE)
        }
        updateVolumeButton()
    }

    /**
     * Ignores null views. A disabled button is dimmed as well as made unclickable.
     */
    private fun setButtonEnabled(enabled: Boolean, view: View?) {
        if (view == null) {
            return
        }
        view.isEnabled = enabled
        view.alpha = if (enabled) enabledAlpha else disabledAlpha
    }

    /**
     * Registers ClickHandler's layout listener on its view. isAttached is set before updateAll, so
     * the attached-only updates run, and the hide timer restarts if the controller is already
     * fully visible.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        controlVisibilityHelper.playerControlView.addOnLayoutChangeListener(controlVisibilityHelper.layoutChangeListener)
        isAttached = true
        if (isControllerFullyVisible()) {
            controlVisibilityHelper.resetHideCallbacks()
        }
        updateAll()
    }

    /**
     * Undoes attach: removes the layout listener and cancels the pending progress refresh and the
     * hide timers, so none of them runs on a detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controlVisibilityHelper.playerControlView.removeOnLayoutChangeListener(controlVisibilityHelper.layoutChangeListener)
        isAttached = false
        removeCallbacks(updateProgressAction)
        controlVisibilityHelper.removeHideCallbacks()
    }

    /**
     * Shows the exit icon while full screen and the enter icon otherwise, each with its matching
     * description; a null button is accepted and left alone.
     */
    fun updateFullScreenButton(fullScreenButton: ImageView?) {
        if (isFullScreen) {
            fullScreenButton?.setImageDrawable(fullScreenExitDrawable)
            fullScreenButton?.contentDescription = fullScreenExitDescription
        } else {
            fullScreenButton?.setImageDrawable(fullScreenEnterDrawable)
            fullScreenButton?.contentDescription = fullScreenEnterDescription
        }
    }

    /**
     * Runs only while the view is visible and attached. Each control is enabled from its matching
     * player command, and all are disabled with no player. Descriptions state whole seconds from
     * the player's increments; integer division truncates, so 7500 ms reads as 7.
     */
    fun updateSeekButtons() {
        if (isControllerVisible() && isAttached) {
            val player = player
            var enableSeeking = false
            var enableRewind = false
            var enableFastForward = false
            if (player != null) {
                enableSeeking = player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)
                enableRewind = player.isCommandAvailable(Player.COMMAND_SEEK_BACK)
                enableFastForward = player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)
            }
            if (enableRewind) {
                val rewindSec = ((this.player?.seekBackIncrement ?: 5000L) / 1000).toInt()
                rewButton?.contentDescription =
                    resources.getQuantityString(
                        R.plurals.exo_controls_rewind_by_amount_description, rewindSec,
                        rewindSec
                    )
            }
            if (enableFastForward) {
                val fastForwardSec = ((this.player?.seekForwardIncrement ?: 15000L) / 1000).toInt()
                ffwdButton?.contentDescription = resources.getQuantityString(
                    R.plurals.exo_controls_fastforward_by_amount_description,
                    fastForwardSec,
                    fastForwardSec
                )
            }
            setButtonEnabled(enableRewind, rewButton)
            setButtonEnabled(enableFastForward, ffwdButton)
            timeBar?.setEnabled(enableSeeking)
        }
    }

    /**
     * Returns early while the view is hidden or detached or has no play/pause button; the next
     * updateAll picks up any change missed meanwhile. The play/pause view is cast to ImageView, so
     * the layout must supply one. The pause icon appears only when the player is neither ended nor
     * idle and playWhenReady is set.
     */
    fun updatePlayPauseButton() {
        if (!isControllerVisible() || !isAttached) {
            return
        }
        if (playPauseButton == null) {
            return
        }

        pipButton.visibility =
            if (isControllerVisible() && showPipButton) View.VISIBLE else View.GONE

        val player = player
        val shouldShowPauseButton = player != null &&
            player.playbackState != Player.STATE_ENDED &&
            player.playbackState != Player.STATE_IDLE &&
            player.playWhenReady

        val button = playPauseButton as ImageView
        if (shouldShowPauseButton) {
            button.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nbc_player_controls_pause, null))
            button.contentDescription = resources.getString(R.string.player_controls_pause_description)
        } else {
            button.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.nbc_player_controls_play, null))
            button.contentDescription = resources.getString(R.string.player_controls_play_description)
        }
    }

    /**
     * Positions include positionOffsetMs, so a multi-window bar shows time across all windows. The
     * pending refresh is removed before any new post, so only one is ever queued.
     */
    fun updateProgress() {
        if (!isControllerVisible() || !isAttached) {
            return
        }

        val player = player
        var position: Long = 0
        var bufferedPosition: Long = 0
        if (player != null) {
            position = player.getContentPosition() + positionOffsetMs
            bufferedPosition = player.getContentBufferedPosition() + positionOffsetMs
        }
        if (!isScrubbing) {
            positionView?.text = Util.getStringForTime(formatBuilder, formatter, position)
        }
        timeBar?.setPosition(position)
        timeBar?.setBufferedPosition(bufferedPosition)

        removeCallbacks(updateProgressAction)

        val playbackState = if (player == null) Player.STATE_IDLE else player.playbackState
        // While playing, the delay aims at the next whole media second. At position 12300 ms with
        // a preferred delay of 1000, it waits min(1000, 700) = 700 ms; at speed 2 that is 350 ms
        // of wall time. The result is then clamped to the minimum interval..1000, and a
        // non-positive speed falls back to 1000 ms.
        if (player != null && player.isPlaying) {
            var mediaTimeDelayMs: Long = timeBar?.getPreferredUpdateDelay() ?: 1000
            val mediaTimeUntilNextFullSecondMs = 1000 - position % 1000
            mediaTimeDelayMs = min(mediaTimeDelayMs, mediaTimeUntilNextFullSecondMs)

            val playbackSpeed: Float = player.playbackParameters.speed
            var delayMs: Long = if (playbackSpeed > 0) (mediaTimeDelayMs / playbackSpeed).toLong() else 1000
            delayMs = Util.constrainValue(delayMs, timeBarMinUpdateIntervalMs.toLong(), 1000)
            postDelayed(updateProgressAction, delayMs)
        } else if (playbackState != Player.STATE_ENDED && playbackState != Player.STATE_IDLE) {
            postDelayed(updateProgressAction, 1000)
        }
    }

    /**
     * Builds the time bar's duration and ad markers. With multi-window enabled, the whole timeline
     * counts only if it has at most 100 windows and each has a known duration. Otherwise only the
     * current window is used.
     */
    fun updateTimeline() {
        val player = player ?: return
        isMultiWindow = false
        if (showMultiWindowTimeBar) {
            val timeline: Timeline = player.currentTimeline
            isMultiWindow =
                timeline.windowCount <= 100 && (0 until timeline.windowCount).all {
                    timeline.getWindow(it, window).durationUs != C.TIME_UNSET
                }
        }
        // windowStartTimeMs adds up window durations in microseconds despite its name. The value
        // it holds on reaching the current window becomes positionOffsetMs.
        positionOffsetMs = 0
        var windowStartTimeMs: Long = 0
        var adGroupCount = 0
        val timeline: Timeline = player.currentTimeline
        if (!timeline.isEmpty) {
            val currentWindowIndex: Int = player.currentMediaItemIndex
            val firstWindowIndex = if (isMultiWindow) 0 else currentWindowIndex
            val lastWindowIndex =
                if (isMultiWindow) timeline.windowCount - 1 else currentWindowIndex
            for (i in firstWindowIndex..lastWindowIndex) {
                if (i == currentWindowIndex) {
                    positionOffsetMs = Util.usToMs(windowStartTimeMs)
                }
                timeline.getWindow(i, window)
                // An unknown duration ends the walk. That can only happen in single-window mode,
                // since multi-window mode was refused above for such timelines.
                if (window.durationUs == C.TIME_UNSET) {
                    Assertions.checkState(!isMultiWindow)
                    break
                }
                var j = window.firstPeriodIndex
                while (j <= window.lastPeriodIndex) {
                    timeline.getPeriod(j, period)
                    val totalGroups: Int = period.adGroupCount
                    for (adGroupIndex in 0 until totalGroups) {
                        var adGroupTimeInPeriodUs = period.getAdGroupTimeUs(adGroupIndex)
                        // An ad group at end of source is placed at the period's end, or skipped
                        // when that duration is unknown.
                        if (adGroupTimeInPeriodUs == C.TIME_END_OF_SOURCE) {
                            if (period.durationUs == C.TIME_UNSET) {
                                continue
                            }
                            adGroupTimeInPeriodUs = period.durationUs
                        }
                        // Shifts the period-relative time into the window; groups that fall before
                        // the window start (negative) are dropped.
                        val adGroupTimeInWindowUs = (
                                adGroupTimeInPeriodUs + period.positionInWindowUs
                                )
                        if (adGroupTimeInWindowUs >= 0) {
                            // Grows both arrays together by doubling, 0 to 1 to 2 to 4, so there
                            // is always room at index adGroupCount for the write below.
                            if (adGroupCount == adGroupTimesMs.size) {
                                val newLength =
                                    if (adGroupTimesMs.isEmpty()) 1 else adGroupTimesMs.size * 2
                                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, newLength)
                                playedAdGroups = Arrays.copyOf(playedAdGroups, newLength)
                            }

                            // Stored as ms from the start of the first shown window; a group 5 s
                            // into a second window that starts at 60 s gives 65000.
                            adGroupTimesMs[adGroupCount] =
                                Util.usToMs(windowStartTimeMs + adGroupTimeInWindowUs)
                            playedAdGroups[adGroupCount] = period.hasPlayedAdGroup(adGroupIndex)
                            adGroupCount++
                        }
                    }
                    j++
                }
                windowStartTimeMs += window.durationUs
            }
        }

        // Set duration and ad markers
        val durationMs = Util.usToMs(windowStartTimeMs)

        durationView?.text = Util.getStringForTime(formatBuilder, formatter, durationMs)

        var bar: TimeBar? = timeBar
        bar?.let {
            it.setDuration(durationMs)

            // Appends the extra markers after the timeline's own, growing the arrays to the exact
            // total when needed; the bar reads only totalTimesLength entries.
            var extraTimesLength = extraAdGroupTimesMs.size
            val totalTimesLength = adGroupCount + extraTimesLength
            if (totalTimesLength > adGroupTimesMs.size) {
                adGroupTimesMs = Arrays.copyOf(adGroupTimesMs, totalTimesLength)
                playedAdGroups = Arrays.copyOf(playedAdGroups, totalTimesLength)
            }
            System.arraycopy(extraAdGroupTimesMs, 0, adGroupTimesMs, adGroupCount, extraTimesLength)
            System.arraycopy(extraPlayedAdGroups, 0, playedAdGroups, adGroupCount, extraTimesLength)
            it.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, totalTimesLength)
        }
        // Refreshes the position, since positionOffsetMs and the duration may have just changed.
        updateProgress()
    }

        /**
         * Updates the additional controls according to the current track selections for audio and text.
         */
        fun updateSubtitleTracks() {
            // Both lists are cleared first, so a player without track commands leaves the audio
            // menu and the caption list empty.
            trackSelections = emptyList()
            audioTrackSelectionAdapter.trackGroupPairs = trackSelections

            val player: Player? = player
            val subtitleButton = subtitleButton
            if (player != null && player.isCommandAvailable(Player.COMMAND_GET_TRACKS)) {
                if (player.isCommandAvailable(Player.COMMAND_SET_TRACK_SELECTION_PARAMETERS)) {
                    val currentTracks: Tracks = player.currentTracks

                    val seekingTrackList: List<TrackInformation> = buildTrackList(currentTracks, C.TRACK_TYPE_AUDIO)
                    audioTrackSelectionAdapter.trackGroupPairs = seekingTrackList

                    // Cannot fail here, because player was checked for null above.
                    val trackSelectionParameters = checkNotNull(this.player).trackSelectionParameters
                    val isTracksEmpty = seekingTrackList.isEmpty()
                    // Row 1 shows "none" when there are no audio tracks, the selected track's
                    // label when an audio override is active, and "auto" otherwise. If an override
                    // exists but no listed track is selected, the previous value stays.
                    if (isTracksEmpty) {
                        settingsAdapter.values[1] = resources.getString(R.string.exo_track_selection_none)
                    } else if (audioTrackSelectionAdapter.hasSelectionOverride(trackSelectionParameters)) {
                        for (trackInformation in seekingTrackList) {
                            if (trackInformation.group.isTrackSelected(trackInformation.trackIndex)) {
                                settingsAdapter.values[1] = trackInformation.label
                                break
                            }
                        }
                    } else {
                        settingsAdapter.values[1] = resources.getString(R.string.exo_track_selection_auto)
                    }

                    // Caption tracks are listed only while the subtitle button is registered as
                    // shown. Hiding the button therefore leaves trackSelections empty and the
                    // button disabled.
                    val showSubtitleButton = subtitleButton != null && controlVisibilityHelper.shownButtons.contains(subtitleButton)
                    trackSelections = if (showSubtitleButton) {
                        buildTrackList(currentTracks, C.TRACK_TYPE_TEXT)
                    } else {
                        emptyList()
                    }
                }
            }

            val trackSelectedAndEnabled = isAnyTrackSelected()

            if (subtitleButton != null) {
                if (trackSelectedAndEnabled) {
                    subtitleButton.setImageDrawable(subtitleOnDrawable)
                    subtitleButton.contentDescription = ccEnabledDescription
                } else {
                    subtitleButton.setImageDrawable(subtitleOffDrawable)
                    subtitleButton.contentDescription = ccDisabledDescription
                }
            }

            val subtitlesAvailable = trackSelections.isNotEmpty()
            setButtonEnabled(subtitlesAvailable, subtitleButton)

            // Reapplies the caption choice made with the subtitle button once new tracks arrive.
            if (!subtitleEnabled && trackSelections.isNotEmpty()) {
                setSubtitlesEnabled(false)
            }
        }

    /**
     * Picks the listed speed closest to the player's speed; a player at 1.1 selects 1.0, since a
     * difference of 0.1 beats 0.15 to 1.25. Only a strictly smaller difference wins, so ties keep
     * the earlier index. The matching label becomes row 0's value.
     */
    fun updatePlaybackSpeed() {
        val player = player ?: return

        val speed: Float = player.playbackParameters.speed
        var nearestSpeedIndex = 0
        var smallestSpeedDifference = Float.MAX_VALUE

        for (i in playbackSpeedAdapter.speeds.indices) {
            val speedDifference: Float = abs(speed - playbackSpeedAdapter.speeds[i])
            if (speedDifference < smallestSpeedDifference) {
                nearestSpeedIndex = i
                smallestSpeedDifference = speedDifference
            }
        }

        playbackSpeedAdapter.selectedIndex = nearestSpeedIndex
        val selectedSpeedText: String = playbackSpeedAdapter.speedLabels[playbackSpeedAdapter.selectedIndex]
        settingsAdapter.values[0] = selectedSpeedText

    }

    internal fun updateVolumeButton() {
        // Shows the muted icon only for a volume of exactly 0; with no player the unmuted icon is
        // shown.
        val imageDrawable = if (player?.volume == 0f) com.nbcuni.telemundostation.houston.R.drawable.nbc_player_controls_volume_muted else com.nbcuni.telemundostation.houston.R.drawable.nbc_player_controls_volume_unmuted
        volumeButton?.setImageResource(imageDrawable)
    }

    fun setAnimationEnabled(animationEnabled: Boolean) {
        controlVisibilityHelper.isAnimationEnabled = animationEnabled
    }

    /**
     * Updates the state and icon without notifying fullScreenListener.
     */
    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
        updateFullScreenButton(fullScreenButton)
    }

    /**
     * Set the [ControllerCallback] listener for click events of the controls.
     *
     * @param listener The listener.
     */
    fun setOnComponentClickListener(listener: ControllerCallback?) {
        controllerCallback = listener
    }

    /**
     * Set the [FullScreenModeListener].
     *
     * @param listener The listener.
     */
    fun setOnFullScreenModeChangedListener(listener: FullScreenModeListener?) {
        // Does nothing if the layout has no full-screen button. Otherwise the button is visible
        // exactly while a listener is set.
        val fullScreenButton = fullScreenButton ?: return
        fullScreenListener = listener
        fullScreenButton.visibility = if (listener != null) View.VISIBLE else View.GONE
    }

    /**
     * Set the [ShareButtonClickListener] listener for clicks on the share button.
     *
     * @param shareButtonClickListener The listener.
     */
    fun setOnShareButtonClickListener(shareButtonClickListener: ShareButtonClickListener?) {
        shareListener = shareButtonClickListener
    }

    /**
     * Set the [PipModeChangeListener] listener for clicks on the pip button.
     *
     * @param onPipModeChangeListener the listener.
     */
    fun setOnPipButtonClickListener(onPipModeChangeListener: PipModeChangeListener) {
        pipModeChangeListener = onPipModeChangeListener
    }

    /**
     * Sets the picture-in-picture mode and notifies the listener.
     *
     * @param isPipMode whether picture-in-picture mode is on.
     */
    fun setPipMode(isPipMode: Boolean) {
        this.isPipMode = isPipMode
        pipModeChangeListener?.onPipModeChanged(isPipMode)
    }

    fun setPlayer(player: Player?) {
        // Must be called on the main thread, with a player whose application looper is the main
        // looper, or the assertions throw. Passing the current player again returns at once;
        // otherwise the listener moves to the new player and every control refreshes.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(player == null || player.getApplicationLooper() == Looper.getMainLooper())
        val currentPlayer = this.player
        if (currentPlayer === player) {
            return
        }
        currentPlayer?.removeListener(componentListener)
        this.player = player
        if (player != null) {
            ForwardingPlayer(player)
        }
        this.player?.addListener(componentListener)
        updateAll()
    }

    fun setShowFastForwardButton(showFastForwardButton: Boolean) {
        // Updates ClickHandler's shown set, then refreshes the seek buttons so the change shows at
        // once.
        controlVisibilityHelper.setShowButton(ffwdButton, showFastForwardButton)
        updateSeekButtons()
    }

    fun setShowMultiWindowTimeBar(showMultiWindowTimeBar: Boolean) {
        // Recomputes the timeline at once, since isMultiWindow depends on this flag.
        this.showMultiWindowTimeBar = showMultiWindowTimeBar
        updateTimeline()
    }

    fun setShowRewindButton(showRewindButton: Boolean) {
        controlVisibilityHelper.setShowButton(rewButton, showRewindButton)
        updateSeekButtons()
    }

    fun setShowSubtitleButton(showSubtitleButton: Boolean) {
        // Changes only the shown set; the caption list follows at the next updateSubtitleTracks.
        controlVisibilityHelper.setShowButton(subtitleButton, showSubtitleButton)
    }

    fun setShowTimeoutMs(showTimeoutMs: Int) {
        // Stores the new delay, and restarts the hide timer only while the controller is fully
        // visible.
        this.showTimeoutMs = showTimeoutMs
        if (isControllerFullyVisible()) {
            controlVisibilityHelper.resetHideCallbacks()
        }
    }

    interface ControllerCallback {
        fun onMuteChanged(isMuted: Boolean)
        fun onPlayPauseClicked(isPlaying: Boolean)
        fun onAdditionalControlsClicked()
        fun onPlayingChanged(isPlaying: Boolean)
        fun onSubtitleButtonClicked()
    }

    /**
     * The speed sub-list. Labels and speeds share indices, and the icon marks selectedIndex.
     */
    inner class PlaybackSpeedAdapter(val speedLabels: Array<String>, val speeds: FloatArray) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        internal var selectedIndex: Int = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            return SettingsItemViewHolder(inflater.inflate(R.layout.exo_styled_sub_settings_list_item, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as SettingsItemViewHolder
            if (position < speedLabels.size) {
                itemHolder.textView.text = speedLabels[position]
            }
            itemHolder.iconView.visibility =
                if (position == selectedIndex) View.VISIBLE else View.INVISIBLE
            // Choosing a different speed applies it, moves selectedIndex and updates row 0. Any
            // choice, including the current one, then closes the list, returns to the main
            // controls and closes the additional panel.
            itemHolder.itemView.setOnClickListener { v ->
                if (position != selectedIndex) {
                    setPlaybackSpeed(speeds[position])
                    selectedIndex = position
                    settingsAdapter.values[0] = speedLabels[selectedIndex]
                }
                settingsView.visibility = GONE
                showMainControls()
                // Closing the speed list shows the PiP button only when showPipButton allows it.
                pipButton.visibility = if (showPipButton) View.VISIBLE else View.GONE
                setAdditionalControlsVisible(false)
            }
        }

        override fun getItemCount(): Int {
            return speedLabels.size
        }
    }

    /**
     * The audio sub-list: row 0 is auto, and the remaining rows come from trackGroupPairs through
     * TrackSelectionAdapter.
     */
    inner class AudioTrackSelectionAdapter : TrackSelectionAdapter() {

        /**
         * The mark sits on auto when no listed audio group has an override. A click clears all
         * audio overrides, sets row 1 to auto and closes the list. The null check throws without a
         * player, but the base adapter calls this only once a player is set.
         */
        override fun onBindAutoSelectionViewHolder(viewHolder: SettingsItemViewHolder) {
            viewHolder.textView.setText(R.string.exo_track_selection_auto)
            val player: Player = player ?: throw IllegalStateException("Required value was null.")
            val selectionParameters = player.trackSelectionParameters
            viewHolder.iconView.visibility =
                if (hasSelectionOverride(selectionParameters)) View.INVISIBLE else View.VISIBLE
            viewHolder.itemView.setOnClickListener { v ->
                val currentPlayer = this@PlayerControlView.player
                if (currentPlayer != null) {
                    currentPlayer.trackSelectionParameters = currentPlayer.trackSelectionParameters
                        .buildUpon()
                        .clearOverridesOfType(C.TRACK_TYPE_AUDIO)
                        .build()
                }
                settingsAdapter.values[1] = resources.getString(R.string.exo_track_selection_auto)
                settingsView.visibility = View.GONE
                showMainControls()
            }
        }

        override fun onTrackSelection(subtext: String) {
            settingsAdapter.values[1] = subtext
        }

        /**
         * True if any listed audio group appears among the parameters' overrides, whatever track
         * the override names.
         */
        fun hasSelectionOverride(selectionParameters: TrackSelectionParameters): Boolean {
            for (i in trackGroupPairs.indices) {
                val trackGroup = trackGroupPairs[i].group.mediaTrackGroup
                if (selectionParameters.overrides.containsKey(trackGroup)) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * The top-level settings rows. values holds the text shown under each row and starts all null,
     * so a row shows no text until an update method fills it.
     */
    inner class SettingsAdapter internal constructor(
        labels: Array<String>,
        icons: Array<Drawable?>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val labels: Array<String>
        val values: Array<String?>
        private val icons: Array<Drawable?>

        init {
            this.labels = labels
            this.values = arrayOfNulls(labels.size)
            this.icons = icons
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val factory = LayoutInflater.from(context)
            return SettingViewHolder(factory.inflate(R.layout.settings_list_item, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as SettingViewHolder
            viewHolder.textView.text = labels[position]
            val subTextAtPosition = values[position]

            // A null value hides the text view under the row.
            if (subTextAtPosition == null) {
                viewHolder.subTextView?.visibility = GONE
            } else {
                viewHolder.subTextView?.text = subTextAtPosition
            }

            val drawableAtPosition = icons[position]

            if (drawableAtPosition == null) {
                viewHolder.iconView.visibility = INVISIBLE
            } else {
                viewHolder.iconView.setImageDrawable(drawableAtPosition)
            }

        }

        override fun getItemCount(): Int {
            return labels.size
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    /**
     * Row holder for the top-level menu; a click opens the sub-list for the row position, 0 for
     * speed and 1 for audio.
     */
    inner class SettingViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.setting_item_text)
        val subTextView: TextView? = itemView.findViewById(R.id.exo_sub_text)
        val iconView: ImageView = itemView.findViewById(R.id.setting_item_icon)

        init {
            // Below API 26 the rows are made focusable explicitly, so key navigation can reach
            // them.
            if (Util.SDK_INT < 26) {
                itemView.isFocusable = true
            }
            itemView.setOnClickListener {
                when (adapterPosition) {
                    0 -> showSettingsAdapter(playbackSpeedAdapter)
                    1 -> showSettingsAdapter(audioTrackSelectionAdapter)
                }
            }
        }
    }

    /**
     * Holder shared by the speed and track sub-lists; iconView is the selection mark.
     */
    class SettingsItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val textView: TextView
        val iconView: View

        init {
            textView = itemView.findViewById(R.id.setting_item_text)
            iconView = itemView.findViewById(R.id.setting_item_icon)
        }
    }

    /**
     * Base for the track sub-lists: position 0 is the auto row and position n shows
     * trackGroupPairs[n-1]. An empty list shows no rows at all, not even auto.
     */
    abstract inner class TrackSelectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var trackGroupPairs: List<TrackInformation> = ArrayList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(context)
            // Inflated without a parent, so layout attributes on the item's root are not applied.
            return SettingsItemViewHolder(inflater.inflate(R.layout.settings_list_item, null))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as SettingsItemViewHolder
            // Binding is skipped without a player, and the holder keeps whatever it showed before.
            val player = player ?: return
            if (position == 0) {
                onBindAutoSelectionViewHolder(viewHolder)
            } else {
                val trackInfo = trackGroupPairs[position - 1]
                val trackToPlay = trackInfo.group.mediaTrackGroup
                val trackSelectionParameters = player.trackSelectionParameters
                // A row is marked only when its group has an override and the track is selected in
                // the Tracks snapshot the list was built from.
                val trackGroupSelected = (trackSelectionParameters.overrides[trackToPlay] != null
                        && trackInfo.group.isTrackSelected(trackInfo.trackIndex))
                viewHolder.textView.text = trackInfo.label
                viewHolder.iconView.visibility =
                    if (trackGroupSelected) View.VISIBLE else View.INVISIBLE
                // A click adds an override for this single track, reports its label through
                // onTrackSelection and closes the list. It uses the player captured at bind time.
                viewHolder.itemView.setOnClickListener { v ->
                    val selectionParemeters =
                        player.trackSelectionParameters
                            .buildUpon()
                            .addOverride(
                                TrackSelectionOverride(trackToPlay, listOf(trackInfo.trackIndex))
                            )
                            .build()
                    player.trackSelectionParameters = selectionParemeters
                    onTrackSelection(trackInfo.label)
                    settingsView.visibility = View.GONE
                    showMainControls()
                }
            }
        }

        override fun getItemCount(): Int {
            return if (trackGroupPairs.isEmpty()) 0 else trackGroupPairs.size + 1
        }

        abstract fun onBindAutoSelectionViewHolder(viewHolder: SettingsItemViewHolder)

        abstract fun onTrackSelection(subtext: String)
    }

    inner class ComponentListener : Player.Listener, TimeBar.OnScrubListener, View.OnClickListener,
        PopupWindow.OnDismissListener {

        /**
         * onEvents receives the change flags in batches, so one callback can refresh several
         * controls. Play state updates the icon and progress. Seek-related and command changes
         * update the seek buttons. A discontinuity or timeline change rebuilds markers and
         * duration. Parameter changes update the speed row, and track changes update the audio and
         * caption lists.
         */
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(Player.EVENT_PLAYBACK_STATE_CHANGED, Player.EVENT_PLAY_WHEN_READY_CHANGED)) {
                updatePlayPauseButton()
            }
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED
                )
            ) {
                updateProgress()
            }
            events.contains(Player.EVENT_REPEAT_MODE_CHANGED)
            events.contains(Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED)
            if (events.containsAny(
                    Player.EVENT_REPEAT_MODE_CHANGED,
                    Player.EVENT_SHUFFLE_MODE_ENABLED_CHANGED,
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED,
                    Player.EVENT_SEEK_BACK_INCREMENT_CHANGED,
                    Player.EVENT_SEEK_FORWARD_INCREMENT_CHANGED,
                    Player.EVENT_AVAILABLE_COMMANDS_CHANGED
                )
            ) {
                updateSeekButtons()
            }
            if (events.containsAny(
                    Player.EVENT_POSITION_DISCONTINUITY,
                    Player.EVENT_TIMELINE_CHANGED
                )
            ) {
                updateTimeline()
            }
            if (events.contains(Player.EVENT_PLAYBACK_PARAMETERS_CHANGED)) {
                updatePlaybackSpeed()
            }
            if (events.contains(Player.EVENT_TRACKS_CHANGED)) {
                updateSubtitleTracks()
            }
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            if (positionView != null) {
                positionView.text = Util.getStringForTime(formatBuilder, formatter, position)
            }
        }

        /**
         * Removes the hide timers while scrubbing so the controls stay up; onScrubStop resets
         * them.
         */
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            isScrubbing = true
            if (positionView != null) {
                positionView.text = Util.getStringForTime(formatBuilder, formatter, position)
            }
            controlVisibilityHelper.removeHideCallbacks()
        }

        /**
         * A cancelled scrub does not seek. In multi-window mode the bar position is walked window
         * by window: with windows of 30000 and 60000 ms, 45000 becomes window 1 at 15000, and
         * 100000 is clamped to window 1 at 60000. Otherwise the seek stays in the current item.
         */
        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            isScrubbing = false
            if (!canceled) {
                val player = player
                if (player != null) {
                    var positionMs = position
                    var windowIndex = 0
                    val timeline = player.currentTimeline
                    if (isMultiWindow && !timeline.isEmpty) {
                        val windowCount = timeline.windowCount
                        while (true) {
                            val windowDurationMs = timeline.getWindow(windowIndex, window).durationMs
                            if (positionMs < windowDurationMs) {
                                break
                            } else if (windowIndex == windowCount - 1) {
                                // Seeking past the end of the last window should seek to the end of the timeline.
                                positionMs = windowDurationMs
                                break
                            }
                            positionMs -= windowDurationMs
                            windowIndex++
                        }
                    } else {
                        windowIndex = player.currentMediaItemIndex
                    }

                    player.seekTo(windowIndex, positionMs)
                }
            }
            controlVisibilityHelper.resetHideCallbacks()
        }

        override fun onClick(view: View) {
            // Clicks are ignored without a player. Otherwise the hide timer restarts first, and
            // the settings and subtitle branches then remove it again, so the controls stay up
            // while those are in use.
            val player = player ?: return
            controlVisibilityHelper.resetHideCallbacks()

            when (view) {
                ffwdButton -> {
                    if (player.playbackState != Player.STATE_ENDED && player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD)) {
                        player.seekForward()
                    }
                }
                rewButton -> {
                    if (player.isCommandAvailable(Player.COMMAND_SEEK_BACK)) {
                        player.seekBack()
                    }
                }
                playPauseButton -> {
                    togglePlayPause(player)
                }
                settingsButton -> {
                    controlVisibilityHelper.removeHideCallbacks()
                    showSettingsAdapter(settingsAdapter)
                }
                subtitleButton -> {
                    controlVisibilityHelper.removeHideCallbacks()
                    controllerCallback?.onSubtitleButtonClicked()
                    // Acts as a toggle. With a caption track selected both reads are true, which
                    // turns captions off; with none selected both are false, which selects the
                    // first caption track. subtitleEnabled keeps this value for
                    // updateSubtitleTracks.
                    subtitleEnabled = isAnyTrackSelected()
                    setSubtitlesEnabled(isAnyTrackSelected())
                }
                additionalControlsButton -> {
                    controllerCallback?.onAdditionalControlsClicked()
                    controlVisibilityHelper.resetHideCallbacks()
                    // show and showSettingsAdapter clear the same flag, so the next click after
                    // either one opens the panel.
                    settingsVisible = !settingsVisible
                    setAdditionalControlsVisible(settingsVisible)
                }
            }
        }

        override fun onDismiss() {
            // While isDismissEnabled is false the hide timers are left untouched.
            if (isDismissEnabled) {
                controlVisibilityHelper.resetHideCallbacks()
            }
        }

        /**
         * Mirrors device volume onto player volume as all or nothing: 0 mutes and any positive
         * level sets 1. The callback receives the resulting mute state, and the icon is refreshed
         * even without a player.
         */
        override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
            val player = player
            if (player != null) {
                if (volume == 0) {
                    player.volume = 0f
                } else if (volume > 0) {
                    player.volume = 1f
                }
                controllerCallback?.onMuteChanged(player.volume == 0f)
            }
            updateVolumeButton()
        }
    }
}
