/*
 * Plays one news video's stream in a fragment, with an optional preroll ad first. The video and
 * player config come from the arguments into a view model scoped to the parent fragment, which
 * loads a playlist. Once the playlist has a URL, startPlaybackOrAds either prepares an HLS
 * ExoPlayer source or lays a PrerollAdView over the player. The player is built in onStart and
 * released in onStop, and its track selection, item index and position are written to
 * viewModel.savedState so the next prepare can resume. The adRequested and mainContentActive flags
 * decide whether lifecycle calls go to the ad or the player, and the class also handles full
 * screen and picture-in-picture play/pause.
 */
package com.cylara.news.videoplayer

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.drawable.Icon
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Rational
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.CaptioningManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource
import androidx.media3.exoplayer.util.EventLogger

import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.VideoClickType
import com.cylara.news.analytics.adobe.VideoEvent
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.news.ui.atoms.EndVideoCardLayout
import com.cylara.news.videoplayer.ads.PlayAdRunnable
import com.cylara.news.videoplayer.ads.PrerollAdView
import com.cylara.news.videoplayer.view.NbcPlayerView
import com.cylara.news.videoplayer.viewmodel.PlayerFragmentViewModel

import app.model2.Video
import app.player.AdEventTracker
import app.player.AdEventsHandler
import app.player.BaseVideoFragment
import app.player.ComScoreContentListener
import app.player.ComponentClickListener
import app.player.FullScreenListener
import app.player.PipModeListener
import app.player.PlaybackReporter
import app.player.PlayerConfig
import app.player.PlayerHandler
import app.player.ShareClickHandler
import app.player.VideoCompleteListener
import media.MediaPlaylist
import app.media.Location as Location2
import app.analytics2.AnalyticsTracker
import app.analytics2.AnalyticsTracker.AnalyticsTrackerHelper.trackClickDefault
import app.analytics4.ComscoreLabels
import app.binding.VideoPlayerBinding as FragmentPlayerBinding
import app.ui.snap.PlayerUtils
import net.melbetec.HttpCookies
import util.isTablet
import app.utils.hasElapsedSeconds

import com.nbcuni.telemundostation.houston.R

import java.net.CookieHandler

/**
 * Serves as its own Player.Listener, added in initPlayer and removed in releasePlayer, and as the
 * end card's dismiss listener.
 */
@UnstableApi
class PlayerFragment :
    BaseVideoFragment<FragmentPlayerBinding>(FragmentPlayerBinding::inflate),
    Player.Listener,
    EndVideoCardLayout.OnDismissListener {
    private var playerView: NbcPlayerView? = null
    /**
     * This is null between releasePlayer and the next initPlayer, and initPlayer builds a new
     * player only while it is null.
     */
    var exoPlayer: ExoPlayer? = null
    /**
     * Holds the last Tracks checked by onTracksChanged, so the unsupported-track toasts show once
     * per change; initPlayer clears it so a new player's tracks are checked again.
     */
    private var currentTracks: Tracks? = null
    /**
     * Holds the parent the view had before enterFullScreen; exitFullScreen puts the view back
     * there and clears it.
     */
    private var originalParent: ViewGroup? = null
    /**
     * Replaced on every preparePlayback; its message 1 is removed before a new source is set, on
     * player errors and in onPause.
     */
    private var handler: PlayerHandler? = null
    val playerHandler: PlayerHandler? get() = handler
    /**
     * Scoped to the parent fragment, so the playlist result and savedState outlive this fragment's
     * view.
     */
    val viewModel: PlayerFragmentViewModel by viewModels(ownerProducer = { requireParentFragment() })
    var playbackEventListener: AdEventTracker? = null
    var videoCompleteListener: VideoCompleteListener? = null
    var endCardItemListener: EndVideoCardLayout.EndCardItemListener? = null
    private var autoPlayEnabled = false
    /**
     * Reset from the config each time an ad is requested and cleared on picture-in-picture
     * changes; it is one input to getVolume.
     */
    var muted = false
    /**
     * Wall-clock time of the last entry into picture-in-picture, used to report how many seconds
     * were spent there.
     */
    private var pipStartTime: Long = 0L
    /**
     * Set from the view model's playlist; it is null while no playlist is held, when the playlist
     * has no URL, or after loadVideo switches videos, and initPlayer starts playback only when it
     * is set.
     */
    private var playbackItem: MediaPlaylist? = null
    var playbackTag: String? = null
    /**
     * True between enterFullScreen and exitFullScreen; back presses and end-card dismissals then
     * leave full screen instead of finishing.
     */
    var fullScreen: Boolean = false
    lateinit var comScoreManager: ComscoreLabels
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var configUtils: ConfigUtils
    lateinit var playerUtils: PlayerUtils
    lateinit var analyticDispatcher: AnalyticsDispatcher
    /**
     * When set, startPlaybackOrAds skips a new ad if hasElapsedSeconds says this much time has not
     * passed since the last pause.
     */
    private var pinnedTimestamp: Long? = null
    private var playerConfig: PlayerConfig? = null
    var adPlayer: PrerollAdView? = null
    var adTracker: Location2? = null
    lateinit var room: NbcRoomDatabase
    /**
     * Lazy because room is lateinit and has no value at construction; the first read is in
     * onViewCreated.
     */
    private val currentLocationObserver by lazy {
        room.recentSearchDao().observeActiveLocation()
    }
    /**
     * Enabled from the start; onCreate registers it with this fragment as lifecycle owner, so the
     * dispatcher drops it when the fragment is destroyed.
     */
    private val onBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (fullScreen) {
                    requireView().findViewById<ImageButton>(R.id.exo_fullscreen)?.performClick()
                } else {
                    requireActivity().finish()
                }
            }
        }
    /**
     * Becomes true once a preroll is requested for the current video and is reset only by
     * loadVideo, so each video gets at most one request unless pinnedTimestamp is set.
     */
    var adRequested = false

    /**
     * False while the ad, not the main video, is what resumePlayback, onPause and onDestroyView
     * act on.
     */
    var mainContentActive = false

    /**
     * Handles the picture-in-picture action broadcast by toggling play and pause, then rebuilds
     * the window's params so its action icon follows the new state.
     */
    private val mediaControlReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context?,
                intent: Intent?,
            ) {
                if (intent?.action == ACTION_MEDIA_CONTROL) {
                    exoPlayer?.let { player ->
                        if (player.isPlaying) player.pause() else player.play()
                        requireActivity().setPictureInPictureParams(buildPipParams())
                    }
                }
            }
        }

    /**
     * Ignores the observed value: any change of the active location just refreshes the bound
     * views.
     */
    private val fragmentDataObserver = Observer<Any?> { binding.refreshViews() }

    /**
     * The receiver registered here is unregistered in onDetach, so the two calls stay paired over
     * the fragment's attachment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Receives the play/pause actions of the picture-in-picture window
        ContextCompat.registerReceiver(
            requireContext(),
            mediaControlReceiver,
            IntentFilter(ACTION_MEDIA_CONTROL),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        playerConfig = requireArguments().getParcelable(ARGS_PLAYER_CONFIG)
        autoPlayEnabled = playerConfig?.canShowPip ?: false
        muted = playerConfig?.isMutedDefault ?: false
        pinnedTimestamp = playerConfig?.isRefreshTime
        // The video argument is required; the non-null assertion throws if the bundle lacks it.
        viewModel.setVideo(requireArguments().getParcelable<Video>(ARGS_VIDEO)!!, getString(R.string.nielsen_app_id))
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        playerView =
            view.findViewById<NbcPlayerView>(R.id.player_view).apply {
                canPlay = autoPlayEnabled
            }
        // A null state means a fresh start, so the saved playback keys are reset; INDEX_DEFAULT
        // later tells preparePlayback not to seek.
        if (savedInstanceState == null) {
            viewModel.savedState[TRACK_SELECTION] = null
            viewModel.savedState[AUTO_PAUSE] = false
            viewModel.savedState[START_ITEM_IDX] = INDEX_DEFAULT
            viewModel.savedState[START_POSITION] = C.TIME_UNSET
        }
        playerView?.setControllerOnFullScreenModeChangedListener(FullScreenListener(this))
        playerView?.setControllerOnPipModelChangedListener(PipModeListener(this))
        playerView?.setControllerOnShareButtonClickListener(ShareClickHandler(this))
        playerView?.setControllerOnComponentClickListener(ComponentClickListener(this))
        binding.endVideo.setOnEndCardItemListener(endCardItemListener)
        binding.endVideo.setOnDismissListener(this)

        // Shows the error code with the exception's message, or an empty string when the message
        // is null.
        playerView?.setErrorMessageProvider(
            ErrorMessageProvider<PlaybackException> {
                android.util.Pair.create(it.errorCode, it.message.orEmpty())
            },
        )
        // The spinner stays until preparePlayback runs or the playlist turns out to have no URL.
        binding.loading.isVisible = true
        // A null playlist, which loadVideo sets while it fetches a new one, is ignored here.
        viewModel.smilResult.observe(viewLifecycleOwner) { playList ->
            playList?.let {
                playbackItem = it
                // A playlist without a content URL is treated as an unavailable stream: playback
                // is not started and a notification event is sent with the shown title after a
                // "0000-" prefix.
                if (it.content?.url.isNullOrEmpty()) {
                    playbackItem = null
                    binding.loading.isVisible = false
                    binding.title.text = getString(R.string.live_stream_not_available)
                    analyticsManager.trackNotification("0000-${binding.title.text}")
                } else {
                    startPlaybackOrAds()
                }
            }
        }
        viewModel
        binding.refreshViews()
        // The playlist (SMIL, else the M3U8 URL) is asked for once the player view has its size,
        // which the stream's ad parameters carry; a playlist the view model holds already is
        // replayed by the observer above.
        binding.player.post {
            if (viewModel.smilResult.value == null) {
                viewModel.getSmilContent(viewModel.videoConfig, binding.player.width, binding.player.height, "7.13", viewModel.video.canonicalUrl)
            }
        }
        with(binding.player) {
            post { setEndCardVisible(false) }
        }
        currentLocationObserver.observe(viewLifecycleOwner, fragmentDataObserver)
        // The active location also goes to the ad requests (FragmentDataObserver, mode 2: adTracker).
        currentLocationObserver.observe(viewLifecycleOwner, app.callbacks.FragmentDataObserver(this, 2))
    }

    /**
     * Chooses between ad and content. Ad-free videos play at once; with pinnedTimestamp set and a
     * saved pause time that hasElapsedSeconds reports as not elapsed, content plays with no new
     * ad; without it, a second call after an ad was requested prepares content only if the main
     * content is active and otherwise leaves the ad running.
     */
    private fun startPlaybackOrAds() {
        if (viewModel.video.isAdFree()) {
            preparePlayback()
            return
        }
        // Restores the configured mute state before a new ad, undoing any picture-in-picture
        // change.
        muted = playerConfig?.isMutedDefault ?: false
        val pin = pinnedTimestamp
        if (pin != null) {
            val lastTime = viewModel.startPosition
            if (lastTime != null && !hasElapsedSeconds(lastTime, pin)) {
                preparePlayback()
                return
            }
        } else if (adRequested) {
            if (mainContentActive) {
                preparePlayback()
            }
            return
        }

        // Marked before the ad view is built so that a later initPlayer call, for example from
        // onStart, does not request a second ad.
        adRequested = true
        adPlayer =
            PrerollAdView(requireActivity()).apply {
                setAdConfig(viewModel.videoConfig.adConfig)
            }
        adPlayer?.setFullScreen(fullScreen)
        adPlayer?.listener = AdEventsHandler(this)
        (requireView() as FrameLayout).addView(adPlayer)
        adPlayer?.let {
            // Posted so the ad starts only after its view has been attached to the root.
            it.post(
                PlayAdRunnable(
                    it,
                    viewModel.videoConfig.contentPath,
                    viewModel.videoConfig.isLive,
                    adTracker,
                    configUtils.featureConfig,
                    viewModel.videoConfig.isVertical,
                ),
            )
        }
    }

    fun getEndVideo(): EndVideoCardLayout = binding.endVideo

    /**
     * Builds the player only if none exists, then restarts playback when a playlist is already
     * held, for example when onStart follows onStop.
     */
    fun initPlayer() {
        if (exoPlayer == null) {
            currentTracks = null
            // Route the player's HTTP requests through the shared cookie manager
            if (CookieHandler.getDefault() != HttpCookies.cookieManager) {
                CookieHandler.setDefault(HttpCookies.cookieManager)
            }
            exoPlayer = ExoPlayer.Builder(requireContext()).build().apply {
                // Silences the player if the user has muted, or, when that is unknown, if audio is
                // disabled, or if this fragment is muted; e.g. userMuted null with isDisableAudio
                // true gives volume 0.
                if ((playerUtils.userMuted ?: playerUtils.isDisableAudio()) || muted) {
                    volume = 0F
                }
                // Track choices saved by releasePlayer take priority, so caption and audio picks
                // survive a stop and start.
                val restoredParams =
                    viewModel.savedState.get<Bundle>(TRACK_SELECTION)?.let { TrackSelectionParameters.fromBundle(it) }
                val params =
                    restoredParams ?: run {
                        val app = viewModel.app
                        val captioningManager = ContextCompat.getSystemService(app, CaptioningManager::class.java)
                        // Text tracks follow the system caption settings
                        TrackSelectionParameters.Builder(app)
                            .setPreferredTextLanguageAndRoleFlagsToCaptioningManagerSettings(app)
                            .setSelectUndeterminedTextLanguage(true)
                            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, captioningManager?.isEnabled != true)
                            .build()
                    }
                trackSelectionParameters = params
                addListener(this@PlayerFragment)
                // Passing true lets the player manage audio focus itself.
                setAudioAttributes(AudioAttributes.DEFAULT, true)
                addAnalyticsListener(EventLogger())
                addAnalyticsListener(ComScoreContentListener(comScoreManager, this, viewModel.videoConfig))
                addAnalyticsListener(PlaybackReporter(analyticsManager, this, playerConfig?.fastGuide))
                // A second listener reports play and pause to the analytics dispatcher and resets
                // its video state when playback ends.
                addListener(
                    object : Player.Listener {
                        override fun onPlayWhenReadyChanged(
                            playWhenReady: Boolean,
                            reason: Int,
                        ) {
                            super.onPlayWhenReadyChanged(playWhenReady, reason)
                            if (playWhenReady) {
                                analyticDispatcher.trackPlay(viewModel.video)
                            } else {
                                analyticDispatcher.trackPause()
                            }
                        }

                        override fun onPlaybackStateChanged(playbackState: Int) {
                            super.onPlaybackStateChanged(playbackState)
                            if (playbackState == Player.STATE_ENDED) {
                                analyticDispatcher.resetVideo()
                            }
                        }
                    },
                )
            }
        }

        // With no playlist yet, the smilResult observer starts playback when one arrives.
        if (playbackItem != null) {
            startPlaybackOrAds()
        }
    }

    /**
     * Switches to another video; passing the current video only resumes it.
     */
    fun loadVideo(video: Video) {
        if (video != this.viewModel.video) {
            this.viewModel.setVideo(video, getString(R.string.nielsen_app_id))
            binding.player.post { setEndCardVisible(false) }
            // releasePlayer saves the old video's position into savedState, and the block below
            // then overwrites those keys, so the new video starts from its default position.
            releasePlayer()
            viewModel.run {
                savedState[TRACK_SELECTION] = null
                savedState[AUTO_PAUSE] = false
                savedState[START_ITEM_IDX] = INDEX_DEFAULT
                savedState[START_POSITION] = C.TIME_UNSET
                // An ad still running for the old video is stopped and ended before the flags are
                // cleared.
                if (adRequested && !mainContentActive) {
                    adPlayer?.let {
                        it.currentSlot?.stop()
                        it.endAd(true)
                    }
                }
                adRequested = false
                mainContentActive = false
            }
            // The new video's playlist (its SMIL, else its M3U8 URL) replaces the old one: the
            // smilResult observer starts it once it arrives.
            playbackItem = null
            viewModel.smilResult.value = null
            viewModel.getSmilContent(viewModel.videoConfig, binding.player.width, binding.player.height, "7.13", viewModel.video.canonicalUrl)
            // Rebuilds the player; since playbackItem is null, nothing starts until the new
            // playlist reaches the observer.
            initPlayer()
        } else {
            resumePlayback()
        }
    }

    /**
     * Builds the HLS source with any sidecar subtitles and hands it to the player, restoring a
     * saved position; it returns early when detached, without a player, or without a URL.
     */
    fun preparePlayback() {
        // Runs before the guard, so the dispatcher is reset even when playback is not prepared.
        analyticDispatcher.resetVideo()
        binding.loading.isVisible = false
        val url = playbackItem?.content?.url
        if (!isAdded || exoPlayer == null || url.isNullOrEmpty()) {
            return
        }
        analyticsManager.trackProgress(0.0)
        val context = requireContext()
        val subtitles = playbackItem?.subtitles
        val subtitleConfigurations = ArrayList<MediaItem.SubtitleConfiguration>()
        // Each subtitle gets an id numbered from 1, such as app_sidecar/1 for the first; a
        // subtitle with a null URL throws.
        subtitles?.forEachIndexed { index, subtitle ->
            val builder =
                MediaItem.SubtitleConfiguration.Builder(Uri.parse(subtitle.url!!))
                    .setMimeType(subtitle.type)
                    .setLanguage(subtitle.language)
                    .setId("app_sidecar/${index + 1}")
            // WebVTT subtitles are flagged as default so they are chosen when text tracks are
            // enabled.
            if (subtitle.type == "text/vtt") {
                builder.setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
            }
            subtitleConfigurations.add(builder.build())
        }
        val mediaItem =
            MediaItem.Builder()
                .setUri(Uri.parse(url))
                .setSubtitleConfigurations(subtitleConfigurations)
                .build()
        val userAgent = Util.getUserAgent(context, "newsapp/player")
        val httpDataSourceFactory = DefaultHttpDataSource.Factory()
        httpDataSourceFactory.setUserAgent(userAgent)
        var mediaSource: MediaSource =
            HlsMediaSource.Factory(httpDataSourceFactory)
                .setAllowChunklessPreparation(!subtitles.isNullOrEmpty())
                .createMediaSource(mediaItem)
        // Side-loaded subtitles are merged in as single-sample sources
        val sidecarConfigurations = mediaItem.localConfiguration?.subtitleConfigurations ?: emptyList()
        if (sidecarConfigurations.isNotEmpty()) {
            val sources = mutableListOf(mediaSource)
            val singleSampleFactory = SingleSampleMediaSource.Factory(DefaultDataSource.Factory(context))
            for (configuration in sidecarConfigurations) {
                sources.add(singleSampleFactory.createMediaSource(configuration, C.TIME_UNSET))
            }
            // The HLS source is first in the merge, followed by one single-sample source per
            // subtitle.
            mediaSource = MergingMediaSource(*sources.toTypedArray())
        }
        exoPlayer?.run {
            volume = this@PlayerFragment.getVolume()
            // releasePlayer stores true under AUTO_PLAY and nothing stores false, so playback
            // starts when ready.
            playWhenReady = viewModel.savedState.get<Boolean>(AUTO_PLAY) ?: true
            val restoreItemIndex = viewModel.savedState.get<Int>(START_ITEM_IDX) ?: INDEX_DEFAULT
            // With a saved index, e.g. 0 at 42000 ms from releasePlayer, the player seeks to 0 at
            // 42000 and the source is set without resetting position; with INDEX_DEFAULT it starts
            // at the default position.
            val doNotResetPosition = restoreItemIndex != INDEX_DEFAULT
            if (doNotResetPosition) {
                val restoreItemPosition = viewModel.savedState.get<Long>(START_POSITION) ?: 0L
                seekTo(restoreItemIndex, restoreItemPosition)
            }
            // Drops a pending message 1 from the previous handler before it is replaced.
            handler?.removeMessages(1)
            setMediaSource(mediaSource, !doNotResetPosition)
            prepare()
            playerView?.player = this
            playerView?.setFullScreen(fullScreen)
            // Each prepare creates a handler bound to the current view and event listener and
            // sends it message 1 once.
            handler = PlayerHandler(playerView, playbackEventListener)
            handler?.obtainMessage(1)?.let { handler?.sendMessage(it) }
        }
    }

    /**
     * Only the behind-live-window error is handled: the saved position is cleared and initPlayer
     * reuses the existing player, going through startPlaybackOrAds again when a playlist is held.
     */
    override fun onPlayerError(error: PlaybackException) {
        handler?.removeMessages(1)
        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            viewModel.savedState.run {
                this[AUTO_PAUSE] = false
                this[START_ITEM_IDX] = INDEX_DEFAULT
                this[START_POSITION] = C.TIME_UNSET
            }
            initPlayer()
        }
    }

    /**
     * Saves the state preparePlayback restores, with a negative content position stored as 0, then
     * releases and drops the player.
     */
    fun releasePlayer() {
        exoPlayer?.run {
            viewModel.savedState[TRACK_SELECTION] = trackSelectionParameters.toBundle()
            viewModel.savedState[AUTO_PLAY] = true
            val itemIndex = currentMediaItemIndex
            viewModel.savedState[START_ITEM_IDX] = itemIndex
            val position = contentPosition
            viewModel.savedState[START_POSITION] = if (position < 0) 0L else position
            removeListener(this@PlayerFragment)
            release()
        }
        exoPlayer = null
    }

    /**
     * The same Tracks object seen twice is skipped, so each warning appears once per track change.
     */
    override fun onTracksChanged(tracks: Tracks) {
        if (tracks == currentTracks) {
            return
        }
        if (tracks.containsType(C.TRACK_TYPE_VIDEO) &&
            !tracks.isTypeSupported(
                C.TRACK_TYPE_VIDEO,
                true,
            )
        ) {
            Toast.makeText(requireContext(), R.string.error_unsupported_video, Toast.LENGTH_LONG).show()
        }
        if (tracks.containsType(C.TRACK_TYPE_AUDIO) &&
            !tracks.isTypeSupported(
                C.TRACK_TYPE_AUDIO,
                true,
            )
        ) {
            Toast.makeText(requireContext(), R.string.error_unsupported_audio, Toast.LENGTH_LONG).show()
        }
        currentTracks = tracks
    }

    /**
     * Undoes enterFullScreen: portrait orientation unless the video keeps its orientation, the
     * view returned to its earlier parent, and the system-bar flags set there cleared.
     */
    fun exitFullScreen() {
        fullScreen = false
        if (!viewModel.videoConfig.keepOrientation) {
            requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        (view?.parent as? ViewGroup).run {
            this?.removeView(this@PlayerFragment.view)
            originalParent?.addView(this@PlayerFragment.view)
            originalParent = null
        }
        binding.endVideo.isFlyoutShown = false
        if (binding.endVideo.context.isTablet()) {
            binding.endVideo.applyLayoutForOrientation(false)
        }
        val decorView: View = requireActivity().window.decorView
        val flags =
            decorView.systemUiVisibility and
                View.SYSTEM_UI_FLAG_LOW_PROFILE.inv() and
                View.SYSTEM_UI_FLAG_FULLSCREEN.inv() and
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION.inv() and
                View.SYSTEM_UI_FLAG_IMMERSIVE.inv() and
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()

        decorView.systemUiVisibility = flags
    }

    /**
     * Lets the sensor pick the orientation, moves the view from its parent into the activity's
     * content view, and hides the system bars.
     */
    fun enterFullScreen() {
        fullScreen = true
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        originalParent = view?.parent as? ViewGroup
        (view?.parent as? ViewGroup).run {
            this?.removeView(view)
            requireActivity().findViewById<ViewGroup>(android.R.id.content).addView(view)
        }
        binding.endVideo.isFlyoutShown = true
        if (binding.endVideo.context.isTablet()) {
            binding.endVideo.applyLayoutForOrientation(true)
        }
        val decorView: View = requireActivity().window.decorView
        // Hide the system bars.
        val flags =
            decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LOW_PROFILE or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        decorView.systemUiVisibility = flags
    }

    /**
     * Builds a 16:9 picture-in-picture window with one action: pause while playing, otherwise
     * play; the two request codes keep their PendingIntents apart.
     */
    fun buildPipParams(): PictureInPictureParams {
        val builder = PictureInPictureParams.Builder()
        builder.setAspectRatio(Rational(16, 9))
        val action =
            if (exoPlayer?.isPlaying == true) {
                createPipAction(R.drawable.ic_pause, 101)
            } else {
                createPipAction(R.drawable.ic_play, 100)
            }
        builder.setActions(listOf(action))
        return builder.build()
    }

    /**
     * The end card's timer is started or stopped with the same flag as its visibility.
     */
    fun setEndCardVisible(isVisible: Boolean) {
        binding.endVideo.isVisible = isVisible
        binding.endVideo.startTimer(isVisible)
    }

    override fun onResume() {
        super.onResume()
        resumePlayback()
    }

    /**
     * For main content, playWhenReady is false only when AUTO_PLAY is false and AUTO_PAUSE is not
     * true; e.g. after onPause stored AUTO_PAUSE true it is true. Otherwise the ad is resumed at
     * the current volume.
     */
    private fun resumePlayback() {
        if (mainContentActive) {
            (playerView?.videoSurfaceView as? GLSurfaceView)?.onResume()
            exoPlayer?.run {
                val canPlay =
                    !(
                        viewModel.savedState.get<Boolean>(AUTO_PLAY) == false &&
                            viewModel.savedState.get<Boolean>(AUTO_PAUSE) != true
                    )
                playWhenReady = canPlay
            }
            // The pause marker is used once and then cleared.
            viewModel.savedState[AUTO_PAUSE] = false
            playerView?.setPlayerVolume(getVolume())
            exoPlayer?.play()
        } else {
            adPlayer?.resumeAd()
            adPlayer?.adVolume = getVolume()
        }
    }

    /**
     * Unregisters the receiver registered in onAttach.
     */
    override fun onDetach() {
        super.onDetach()
        requireContext().unregisterReceiver(mediaControlReceiver)
    }

    /**
     * Detaches the ad listener and ends an ad still in progress, so no ad callbacks reach a
     * fragment without a view.
     */
    override fun onDestroyView() {
        analyticsManager.trackLaunch()
        adPlayer?.listener = null
        setEndCardVisible(false)
        if (!mainContentActive) {
            adPlayer?.let {
                it.currentSlot?.stop()
                it.endAd(true)
            }
        }
        super.onDestroyView()
    }

    /**
     * muted stays unchanged only when both the player and the ad are at volume 0; if exoPlayer is
     * null its volume is null, so muted is cleared.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        playerView?.setPipMode(isInPictureInPictureMode)
        if (exoPlayer?.volume == 0F) {
            if (adPlayer?.adVolume != 0F) {
                muted = false
            }
        } else {
            muted = false
        }
        // Seconds since pipStartTime, reported when the window is closed or left.
        val time = (System.currentTimeMillis() - pipStartTime) / 1000
        when {
            // In the CREATED state the picture-in-picture window was dismissed; in STARTED,
            // entering shows the controls and starts the timer, and leaving reports the time
            // spent.
            lifecycle.currentState == Lifecycle.State.CREATED -> {
                analyticsManager.trackClick(VideoClickType.PIP_X, time)
            }
            lifecycle.currentState == Lifecycle.State.STARTED -> {
                if (isInPictureInPictureMode) {
                    playerView?.controller?.show()
                    pipStartTime = System.currentTimeMillis()
                    trackClickDefault(analyticsManager, VideoClickType.PIP)
                } else {
                    analyticsManager.trackClick(VideoClickType.PIP_OFF, time)
                }
            }
        }
    }

    /**
     * Returns 0 when this fragment is muted, the user muted, or, with no user choice, audio is
     * disabled; otherwise 1.
     */
    fun getVolume() =
        if (muted || (playerUtils.userMuted ?: playerUtils.isDisableAudio())) {
            0F
        } else {
            1F
        }

    override fun onPlaybackStateChanged(state: Int) {
        super.onPlaybackStateChanged(state)
        when (state) {
            Player.STATE_READY -> Unit
            // Buffering hides the end card and shows the controls; reaching the end sends a
            // video-end event and notifies the completion listener.
            Player.STATE_BUFFERING -> {
                setEndCardVisible(false)
                playerView?.controller?.show()
            }
            Player.STATE_IDLE -> Unit
            Player.STATE_ENDED -> {
                playbackEventListener?.onVideoEvent(VideoEvent.VIDEO_END)
                videoCompleteListener?.onVideoComplete()
            }
        }
    }

    /**
     * Leaves full screen by clicking the full-screen button, the same path as a user tap, instead
     * of calling exitFullScreen directly.
     */
    override fun onDismiss() {
        if (fullScreen) {
            requireView().findViewById<ImageButton>(R.id.exo_fullscreen)?.performClick()
        }
    }

    /**
     * Releasing here and building again in onStart keeps the player tied to the started state,
     * with savedState carrying the position between the two.
     */
    override fun onStop() {
        releasePlayer()
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        initPlayer()
    }

    override fun onPause() {
        super.onPause()
        // In picture-in-picture the fragment pauses while still visible, so playback and the ad
        // keep going.
        if (requireActivity().isInPictureInPictureMode) {
            return
        }
        if (mainContentActive) {
            // The wall-clock pause time is what the pinnedTimestamp check in startPlaybackOrAds
            // compares against.
            viewModel.startPosition = System.currentTimeMillis()
            (playerView?.videoSurfaceView as? GLSurfaceView)?.onPause()
            viewModel.savedState[AUTO_PAUSE] = true
            exoPlayer?.playWhenReady = false
        } else {
            adPlayer?.pauseAd()
            // During an ad, once hasElapsedSeconds reports the pinned time as passed since the
            // stored time, or since 0 when none is stored, that time is cleared so the next start
            // requests an ad.
            pinnedTimestamp?.let { pin ->
                if (hasElapsedSeconds(viewModel.startPosition ?: 0L, pin)) {
                    viewModel.startPosition = null
                }
            }
        }
        handler?.removeMessages(1)
    }

    companion object {
        /**
         * Marks that no media item index is saved, so preparePlayback does not seek.
         */
        private const val INDEX_DEFAULT = -1

        /**
         * Puts the video and the nullable config into the arguments that onCreate reads.
         */
        fun newInstance(
            video: Video,
            config: PlayerConfig?,
        ): PlayerFragment {
            val fragment = PlayerFragment()
            fragment.arguments =
                bundleOf(
                    ARGS_VIDEO to video,
                    ARGS_PLAYER_CONFIG to config,
                )
            return fragment
        }
    }

    /**
     * Wraps a broadcast of ACTION_MEDIA_CONTROL in an immutable PendingIntent for the
     * picture-in-picture window; both actions use the same title and description.
     */
    fun createPipAction(
        @DrawableRes iconResId: Int,
        requestCode: Int,
    ): RemoteAction {
        val icon = Icon.createWithResource(requireContext(), iconResId)
        val title = getString(R.string.play_now)
        val contentDescription = getString(R.string.play_now)
        val intent = Intent(ACTION_MEDIA_CONTROL)
        val pendingIntent =
            PendingIntent.getBroadcast(
                requireContext(),
                requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        return RemoteAction(icon, title, contentDescription, pendingIntent)
    }
}

/**
 * The action is shared by the receiver's filter and the PendingIntent, and the keys below name the
 * arguments and the savedState entries.
 */
private const val ACTION_MEDIA_CONTROL = "action_media_control"
private const val ARGS_VIDEO = "ARGS_VIDEO"
private const val ARGS_PLAYER_CONFIG = " args_player_config"
private const val TRACK_SELECTION = "track-selection"
private const val AUTO_PAUSE = "auto-pause"
private const val AUTO_PLAY = "auto-play"
private const val START_ITEM_IDX = "start-item-idx"
private const val START_POSITION = "start-posi"
