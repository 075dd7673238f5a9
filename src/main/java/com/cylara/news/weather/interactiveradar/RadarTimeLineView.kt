/*
 * Drives a radar animation timeline over a WSI map: a play/pause button, a seek bar of frames with
 * a "now" mark, and labels showing how many hours the loop reaches before and after the present.
 * attachMap must run before most members are used, because it supplies the lateinit map and
 * registers RadarLayerListener with the broadcaster. From then on, map callbacks feed the seek
 * bar's range and position, the cached loopTimes, the labels and the stored region preference.
 * SeekBarListener sends the user's chosen frame back to the map and restarts looping if a drag
 * interrupted it. Analytics fire on each play/pause click and when a clicked playback reaches its
 * end frame.
 */
package com.cylara.news.weather.interactiveradar

import mapcontrols.BaseContainerView
import ads.container.MapDelegate
import ads.container.MapDelegateBroadcaster
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.SeekBar
import app.analytics2.AnalyticsTracker
import app.binding.RadarTimelineControlBinding
import app.prefs.SettingsStore
import app.util2.Utils
import com.cylara.news.analytics.adobe.ActionModule
import com.cylara.news.analytics.adobe.WeatherClickType
import com.nbcuni.telemundostation.houston.R
import com.wsi.mapsdk.map.WSIMapData
import com.wsi.mapsdk.map.WSIMapGeoOverlay
import com.wsi.mapsdk.map.WSIMapRasterLayer
import com.wsi.mapsdk.map.WSIMapRasterLayerDataDisplayMode
import com.wsi.mapsdk.map.WSIMapRasterLayerTimeDisplayMode
import com.wsi.mapsdk.map.WSIMapSelectMode
import com.wsi.mapsdk.map.WSIMapView
import com.wsi.mapsdk.map.WSIRasterLayerLoopTimes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class RadarTimeLineView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseContainerView(context, attrs, defStyleAttr) {

    /**
     * Two-argument form used when the view is inflated from XML, with a default style attribute of
     * 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The layout is inflated with attachToParent true, so the first access to binding adds the
     * timeline children to this view; onFinishInflate triggers that access.
     */
    private val bindingLazy = lazy {
        val binding = RadarTimelineControlBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
        binding
    }

    private val binding: RadarTimelineControlBinding
        get() = bindingLazy.value

    /**
     * True only when a drag began while the map was looping, so releasing the thumb knows to
     * restart looping; a drag on a paused loop leaves it paused.
     */
    private var scrubbing = false
    /**
     * Set by every play/pause click and cleared when a frame callback reports the end frame, so
     * each click yields at most one "radar complete" event.
     */
    private var playPending = false

    /**
     * Assigned only in attachMap; isLooping, pauseLooping and the listener callbacks fail if they
     * run earlier, which is why resetTimeline checks isInitialized.
     */
    private lateinit var wsiMapView: WSIMapView

    /**
     * Must be set by the owner before a play click or a completed loop, since both track actions
     * through it.
     */
    lateinit var analyticsManager: AnalyticsTracker
    lateinit var preferenceStorage: SettingsStore
    /**
     * Turns the stored region string into a map time mode; any other value, including null, falls
     * back to PAST. These strings match the ones applyLoopTimes writes back.
     */
    private val selectedPlayBackModeFromPreference: WSIMapRasterLayerTimeDisplayMode
        get() {
            return when (preferenceStorage.getRegion()) {
                "PAST_FUTURE" -> WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE
                "FUTURE" -> WSIMapRasterLayerTimeDisplayMode.FUTURE
                else -> WSIMapRasterLayerTimeDisplayMode.PAST
            }
        }

    /**
     * Uses the same region strings as the mode lookup above, so the two must change together to
     * keep analytics in step with playback.
     */
    private val playModeTextForTracking: String
        get() = when (preferenceStorage.getRegion()) {
            "PAST_FUTURE" -> "both"
            "FUTURE" -> "future"
            else -> "past"
        }

    /**
     * The live-radar build id is replaced by "Live Radar" and a null id by an empty string before
     * the lookup, so analytics text never contains "null".
     */
    private val selectedLayer: String
        get() = Utils.getEnglishString(
            context,
            "wsi_Layer",
            if (preferenceStorage.getBuildId() == context.getString(R.string.live_radar)) {
                "Live Radar"
            } else {
                preferenceStorage.getBuildId() ?: ""
            }
        )

    private var listener: MapDelegateBroadcaster? = null
    private val layerDelegate = RadarLayerListener()

    inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        // Runs for programmatic progress changes too, such as frame callbacks, so the indicator
        // text follows every animation frame, not just drags.
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            updateIndicator(isAtNow)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            if (isLooping) {
                scrubbing = true
                pauseLooping()
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // The map changes frame only on release, not while dragging.
            wsiMapView.wsiMap.setActiveRasterLayerTilesFrame(seekBar.progress)

            if (scrubbing) {
                scrubbing = false
                wsiMapView.wsiMap.setActiveRasterLayerDataDisplayMode(
                    WSIMapRasterLayerDataDisplayMode.LOOPING
                )
            }
        }
    }

    inner class RadarLayerListener : MapDelegate {
        override fun onActiveRasterLayerChanged(layer: WSIMapRasterLayer?) {
            // A new layer starts paused; the flag set at the end of this method makes the next
            // loop-times callback refresh the tile time once more.
            pauseLooping()

            // Mark the connection as fast when any network uses Wi-Fi
            val wsiMapData: WSIMapData = wsiMapView.wsiMap.getDataManager()
            val activeNetwork =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var allowLoadingADs = false
            // Scans every network, not just the default one; networks with null capabilities are
            // skipped and the first one with Wi-Fi transport ends the search.
            for (network in activeNetwork.getAllNetworks()) {
                val nc = activeNetwork.getNetworkCapabilities(network)
                if (nc != null) {
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        allowLoadingADs = true
                        break
                    }
                }
            }

            wsiMapData.isFastConnection = allowLoadingADs

            wsiMapView.wsiMapViewController
                .setRasterLayerFrameLoopingLimit(12, 5)

            binding.timelineSelector.updateTimelineVisibility(layer)

            refreshTilesTime()

            awaitingLoopTimes = true
        }

        override fun onActiveRasterLayerDataDisplayModeChanged(
            mode: WSIMapRasterLayerDataDisplayMode?
        ) {
            // The icon shows the action a tap will take: pause while looping, play otherwise,
            // including for a null mode.
            binding.playButton.setImageResource(
                if (mode == WSIMapRasterLayerDataDisplayMode.LOOPING) {
                    R.drawable.ic_pause
                } else {
                    R.drawable.ic_play
                }
            )
        }

        override fun onActiveRasterLayerTilesFrameChanged(
            frameIndex: Int,
            frameCount: Int,
            frameTileBeginMilli: Long,
            frameTileEndMilli: Long,
            loopTimes: WSIRasterLayerLoopTimes?
        ) {
            // Cached even when null, so isAtNow returns false and updateIndicator skips its time
            // text until loop times arrive.
            this@RadarTimeLineView.loopTimes = loopTimes

            // Progress indices run from 0 to frameCount - 1, matching the frame index the map
            // reports.
            binding.progressSeekBar.max = frameCount - 1
            binding.progressSeekBar.progress = frameIndex

            if (loopTimes == null) return

            binding.progressSeekBar.setNowIndex(nowFrameIndex(loopTimes))

            applyLoopTimes(loopTimes)

            val timeDisplayMode = wsiMapView.wsiMap.activeRasterLayerTimeDisplayMode
            val pastCustomTime =
                timeDisplayMode == WSIMapRasterLayerTimeDisplayMode.PAST
            val futureCustomTime =
                timeDisplayMode == WSIMapRasterLayerTimeDisplayMode.FUTURE

            // The end frame depends on the time mode. For example, FUTURE with 20 frames gives 19;
            // PAST with a now index of 12 gives 11; PAST_FUTURE gives 12.
            val endFrame = if (futureCustomTime) {
                frameCount - 1
            } else if (pastCustomTime) {
                nowFrameIndex(loopTimes) - 1
            } else {
                nowFrameIndex(loopTimes)
            }

            if (frameIndex == endFrame) {
                if (playPending) {
                    playPending = false
                    trackRadarComplete()
                }
            }
        }

        /**
         * A change of time mode restarts the timeline: looping stops, the thumb returns to 0 and
         * the tile time is refreshed before the frame is reset.
         */
        override fun onActiveRasterLayerTimeDisplayModeChanged(
            mode: WSIMapRasterLayerTimeDisplayMode?
        ) {
            if (isLooping) {
                pauseLooping()
            }

            binding.progressSeekBar.setProgress(0)

            refreshTilesTime()

            wsiMapView.wsiMap.setActiveRasterLayerTilesFrame(-1)
        }

        override fun onActiveRasterLayerTilesUpdateFailed(message: String?) {}

        /**
         * awaitingLoopTimes starts true and is set true again by each layer change, so the first
         * loop-times update after either one triggers a refresh.
         */
        override fun onActveRasterLayerLoopTimesChanged(loopTimes: WSIRasterLayerLoopTimes?) {
            if (awaitingLoopTimes) {
                refreshTilesTime()

                // Refresh only once after a layer change; later loop time updates just reset the frame
                awaitingLoopTimes = false
            } else {
                wsiMapView.wsiMap.setActiveRasterLayerTilesFrame(-1)
            }
        }

        override fun onDataCompleted() {}

        override fun onDataFailed(message: String?) {}

        override fun onDataStartLoading() {}

        override fun onGeoOverlayUpdated(overlay: WSIMapGeoOverlay?) {}

        override fun onGeoOverlayUpdateFailed(overlay: WSIMapGeoOverlay?) {}

        override fun onTimeChanged(time: String?, timeMilli: Long) {}

        fun trackRadarComplete() {
            // Produces text such as "past radar complete - Live Radar".
            analyticsManager.trackAction(
                ActionModule.WEATHER_CLICK,
                "$playModeTextForTracking radar complete - $selectedLayer"
            )
        }
    }


    private val seekListener = SeekBarListener()

    /**
     * True when the thumb sits on the frame computed by nowFrameIndex. Without loop times it is
     * always false.
     */
    val isAtNow: Boolean
        get() {
            val loop = loopTimes ?: return false

            val index = binding.progressSeekBar.progress
            val now = nowFrameIndex(loop)

            return index == now
        }

    private var loopTimes: WSIRasterLayerLoopTimes? = null

    override fun onFinishInflate() {
        super.onFinishInflate()


        // Setting the view clickable, with a transparent ripple, stops taps on the control from
        // reaching views beneath it without any visible feedback.
        isClickable = true
        setRippleColorResource(R.color.transparent)

        binding.playButton.setOnClickListener { onPlayButtonClick() }
        binding.progressSeekBar.setOnSeekBarChangeListener(seekListener)
    }

    /**
     * Can be called before attachMap; the looping check is skipped until a map exists, and both
     * labels return to their placeholder text.
     */
    fun resetTimeline() {
        if (::wsiMapView.isInitialized) {
            if (isLooping) pauseLooping()
        }

        binding.progressSeekBar.setProgress(0)
        binding.timestampText.text = context.getString(R.string.time_00_00_am)
        binding.timeLabel.text = context.getString(R.string.time_00_00_am)
    }

    /**
     * Starts true so the first loop-times callback after attaching refreshes the tile time.
     */
    var awaitingLoopTimes = true

    fun attachMap(map: WSIMapView, listener: MapDelegateBroadcaster) {
        // The map is assigned before the delegate is registered, because the callbacks read
        // wsiMapView.
        wsiMapView = map
        binding.timelineSelector.setWsiMapView(wsiMapView)

        this.listener = listener
        this.listener?.addDelegate(layerDelegate)

        // Applies the stored playback mode first, then sets the frame on the map.
        wsiMapView.wsiMap.setActiveRasterLayerTimeDisplayMode(selectedPlayBackModeFromPreference)
        map.wsiMap.setActiveRasterLayerTilesFrame(-1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registers again on reattach after the detach removal below; listener is null before
        // attachMap, so both hooks do nothing until then.
        listener?.addDelegate(layerDelegate)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        listener?.delegates?.remove(layerDelegate)
    }

    fun pauseLooping() {
        // The play icon updates later, through onActiveRasterLayerDataDisplayModeChanged, rather
        // than here.
        wsiMapView.wsiMap.setActiveRasterLayerDataDisplayMode(
            WSIMapRasterLayerDataDisplayMode.STATIC
        )
    }

    val isLooping: Boolean
        get() = wsiMapView.wsiMap
            .activeRasterLayerDataDisplayMode == WSIMapRasterLayerDataDisplayMode.LOOPING


    private fun updateIndicator(isAtNow: Boolean) {
        // On reaching the now frame the label reads "now" and looping stops, so playback halts at
        // the present.
        if (isAtNow) {
            binding.progressSeekBar.setIndicatorText(context.getString(R.string.now))

            if (isLooping) pauseLooping()
        } else {
            val loop = loopTimes ?: return

            // Frame times are interpolated with integer division. For example, start 1000, end
            // 61000 and 6 frames give a step of 10000, so index 3 shows 31000.
            val duration = loop.endMilli - loop.startMilli
            val frameCount = wsiMapView.wsiMap.frameCount

            val time = when (val index = binding.progressSeekBar.progress) {
                0 -> loop.startMilli
                frameCount -> loop.endMilli
                else -> loop.startMilli + duration.div(frameCount).times(index)
            }

            // A computed time of 0 shows the placeholder string instead of a formatted time.
            val date = if (time == 0L) {
                context.getString(R.string.time_00_00_am)
            } else {
                timeFormat.format(Date(time))
            }
            binding.progressSeekBar.setIndicatorText(date)
        }
    }

    private fun applyLoopTimes(loopTimes: WSIRasterLayerLoopTimes) {
        // The loop's mode string decides both the map mode and the stored region; any value other
        // than "PAST" or "FUTURE", including null, is treated as PAST_FUTURE.
        when (loopTimes.pastFutureMode) {
            "PAST" -> {
                wsiMapView.wsiMap
                    .setActiveRasterLayerTimeDisplayMode(
                        WSIMapRasterLayerTimeDisplayMode.PAST
                    )
                preferenceStorage.setRegion("PAST")
                // toHours truncates, so a loop that started 2 h 59 min ago is shown as "- 2 H".
                binding.timestampText.text =
                    "- ${TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - loopTimes.startMilli)} H"
                binding.timeLabel.text = context.getString(R.string.now)
            }

            "FUTURE" -> {
                wsiMapView.wsiMap
                    .setActiveRasterLayerTimeDisplayMode(
                        WSIMapRasterLayerTimeDisplayMode.FUTURE
                    )
                preferenceStorage.setRegion("FUTURE")
                binding.timestampText.text = context.getString(R.string.now)
                binding.timeLabel.text =
                    "+ ${TimeUnit.MILLISECONDS.toHours(loopTimes.endMilli - System.currentTimeMillis())} H"
            }

            else -> {
                wsiMapView.wsiMap
                    .setActiveRasterLayerTimeDisplayMode(
                        WSIMapRasterLayerTimeDisplayMode.PAST_FUTURE
                    )
                preferenceStorage.setRegion("PAST_FUTURE")
                binding.timestampText.text =
                    "- ${TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - loopTimes.startMilli)} H"
                binding.timeLabel.text =
                    "+ ${TimeUnit.MILLISECONDS.toHours(loopTimes.endMilli - System.currentTimeMillis())} H"
            }
        }
        binding.timelineSelector.setWsiMapView(wsiMapView)
    }

    private fun refreshTilesTime() {
        // Uses the current clock time for the tiles on every call.
        tilesTimeMilli = System.currentTimeMillis()

        wsiMapView.wsiMap
            .setActiveRasterLayerTilesTime(
                tilesTimeMilli,
                WSIMapSelectMode.FLOOR
            )
    }

    private var tilesTimeMilli = 0L

    internal fun onPlayButtonClick() {
        // Set for pause as well as play, so a later frame callback at the end frame still reports
        // completion after a pause click.
        playPending = true

        val wasLooping = isLooping


        val clickType: WeatherClickType
        if (wasLooping) {
            pauseLooping()
            clickType = WeatherClickType.PAUSE_RADAR
        } else {
            wsiMapView.wsiMap
                .setActiveRasterLayerDataDisplayMode(
                    WSIMapRasterLayerDataDisplayMode.LOOPING
                )
            clickType = WeatherClickType.PLAY_RADAR
        }
        // The click type's string form starts the message, for example "PLAY_RADAR past radar -
        // Live Radar" if the enum prints its name.
        analyticsManager.trackAction(
            ActionModule.WEATHER_CLICK,
            "$clickType $playModeTextForTracking radar - $selectedLayer"
        )
    }

    companion object {
        /**
         * Shared by all instances; it gives 12-hour times without AM/PM and uses the device's
         * default time zone.
         */
        val timeFormat = SimpleDateFormat("hh:mm", Locale.US)
        /**
         * Counts the whole steps from the loop start to the start of the now frame. For example, a
         * 3,600,000 ms gap with a 300,000 ms step gives 12. A step of 0 returns 0 to avoid
         * dividing by zero.
         */
        private fun nowFrameIndex(loopTimes: WSIRasterLayerLoopTimes): Int {
            val step = loopTimes.stepMilli
            if (step == 0L)
                return 0

            val duration = loopTimes.nowStartMilli - loopTimes.startMilli
            return (duration / step).toInt()
        }
    }
}
