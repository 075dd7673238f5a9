/*
 * Plays FreeWheel preroll ads inside an inflated layout and reports their progress to a
 * PrerollListener. The ad context and constants must be set before requestAd submits the request.
 * run then receives the completion, collects the preroll slots and plays them one at a time, and
 * each ended slot starts the next. When no slot is left, or on failure or dismissal, endAd
 * detaches the view and reports COMPLETED or FAILED depending on whether an impression arrived.
 * While an ad video child is shown and not paused, a PrerollRouteCallback links device volume to
 * ad volume.
 */
package com.cylara.news.videoplayer.ads

import android.content.Context
import android.media.MediaRouter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import app.prefs.SettingsStore
import app.config.AdvertisingConfig
import app.media.Location
import tv.freewheel.ad.request.config.utils.Size
import com.cylara.news.config.ConfigUtils
import com.nbcuni.telemundostation.houston.R
import advertising.AnalyticsData
import advertising.BaseAdView
import tv.freewheel.ad.AdContext
import tv.freewheel.ad.AdResponse
import tv.freewheel.ad.interfaces.IAdContext
import tv.freewheel.ad.interfaces.IAdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.interfaces.IEvent
import tv.freewheel.ad.interfaces.IEventListener
import tv.freewheel.ad.interfaces.ISlot
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration
import tv.freewheel.renderers.temporal.VideoAdView

class PrerollAdView(activity: FragmentActivity) : BaseAdView(activity, null, 0, 0), IEventListener {

    /**
     * Callbacks for the host; onStateChanged carries the lifecycle from REQUESTED through PLAYING,
     * PAUSED and RESUMED to COMPLETED or FAILED.
     */
    interface PrerollListener {
        fun onStateChanged(state: PreRollState)
        fun onFullScreenModeChanged(fullscreenMode: Boolean)
        fun onMuteChanged(muted: Boolean)
        fun onAdResponse(response: AdResponse)
        fun onCompletionChanged(completed: Boolean)
    }

    companion object {
        const val UNSET_VALUE = 0
    }

    lateinit var configUtils: ConfigUtils

    lateinit var preferenceStorage: SettingsStore

    private var adConfig: AnalyticsData? = null
    /**
     * Must be assigned before requestAd or run; its methods supply the event types and data keys
     * compared in run.
     */
    lateinit var fwConstants: IConstants
    /**
     * Preroll slots still to play, filled on a successful request and consumed from the front by
     * playNextSlot.
     */
    var slots: MutableList<ISlot>? = null
    /**
     * Slot named by the latest EVENT_SLOT_STARTED and cleared on EVENT_SLOT_ENDED; between slots,
     * pauseAd and resumeAd reach nothing.
     */
    var currentSlot: ISlot? = null
    /**
     * Read without a check in requestAd, playNextSlot and run; endAd, adVolume and the route
     * callback check initialization first.
     */
    lateinit var fwContext: IAdContext
    var primaryObstruction: FWOMSDKFriendlyObstructionConfiguration? = null
    var secondaryObstruction: FWOMSDKFriendlyObstructionConfiguration? = null
    private var adManager: IAdManager? = null
    private val progressBar: ProgressBar?
    val controlView: NbcPrerollControlView?
    private val mediaRouter: MediaRouter?
    private var totalDuration = 0.0

    var listener: PrerollListener? = null
    /**
     * Set by a "defaultImpression" event and cleared by endAd; it decides whether a normal end
     * reports COMPLETED or FAILED.
     */
    var impressionReceived = false
    /**
     * A single instance, so every add and remove of the route callback acts on the same
     * registration.
     */
    private val routeCallback = PrerollRouteCallback(this)

    // Lets the route callback check the lateinit ad context before touching it
    val isFwContextInitialized: Boolean
        get() = ::fwContext.isInitialized

    init {
        LayoutInflater.from(activity).inflate(R.layout.nbc_preroll_ad_view, this)
        progressBar = findViewById(R.id.preroll_progress)
        controlView = findViewById(R.id.nbc_preroll_control_view)
        // Null when the service is unavailable, in which case every route callback call is
        // skipped.
        mediaRouter = context.getSystemService(Context.MEDIA_ROUTER_SERVICE) as? MediaRouter

        controlView?.let { controlView ->
            controlView.setOnFullScreenModeChangedListener(FullScreenModeForwarder(this))
            controlView.setOnMuteButtonChangeListener(ControlVisibilityForwarder(this))
        }
    }

    /**
     * Asks the ad server of [fwContext] (set up by PlayAdRunnable) for the preroll of the content at
     * [pathSegments]: the site section is the configured prefix and the path joined by "_", the
     * asset is the configured fallback asset, the postal code of [adParams] goes as a key value.
     * The answer arrives as EVENT_REQUEST_COMPLETE in [run]. [shouldPlay] false (the preroll is
     * disabled) asks nothing and ends the ad at once, so the content follows.
     */
    fun requestAd(size: Size, shouldPlay: Boolean, adParams: Location?, pathSegments: List<String>,
                  adConfig: AdvertisingConfig?, autoStart: Boolean) {
        // Skipping still goes through endAd with dismiss true, so the host sees FAILED if a
        // context exists, or only the view removal if not.
        if (!shouldPlay) {
            endAd(true)
            return
        }
        listener?.onStateChanged(PreRollState.REQUESTED)
        // Registered before submitRequest so the completion cannot be missed; endAd removes it
        // again.
        fwContext.addEventListener(fwConstants.EVENT_REQUEST_COMPLETE(), this)
        // For example, prefix "news" with path ["local", "weather"] gives "news_local_weather";
        // with no prefix, only the segments are joined.
        fwContext.setSiteSection((listOfNotNull(adConfig?.freewheelSiteSectionPrefix) + pathSegments).joinToString("_"))
        fwContext.setVideoAsset(adConfig?.assetFallbackId ?: "", 0.0)
        fwContext.addKeyValue("zip", adParams?.postalCode ?: "")
        // Sent as width x height, such as "640x360".
        fwContext.addKeyValue("size", "${size.width}x${size.height}")
        fwContext.addTemporalSlot("preroll", fwConstants.ADUNIT_PREROLL(), 0.0)
        // The timeout falls back to 5 when the config or its Wi-Fi value is missing.
        fwContext.submitRequest((adConfig?.freewheelTimeoutWiFi ?: 5).toDouble())
    }

    /**
     * Detaches the view first, so it leaves the screen even with no context, then drops all four
     * listeners; dismiss true always reports FAILED.
     */
    fun endAd(dismiss: Boolean) {
        (parent as? ViewGroup)?.removeView(this)
        if (!::fwContext.isInitialized) return
        fwContext.removeEventListener(fwConstants.EVENT_REQUEST_COMPLETE(), this)
        fwContext.removeEventListener(fwConstants.EVENT_SLOT_STARTED(), this)
        fwContext.removeEventListener(fwConstants.EVENT_SLOT_ENDED(), this)
        fwContext.removeEventListener(fwConstants.EVENT_AD_IMPRESSION(), this)
        listener?.onStateChanged(if (dismiss || !impressionReceived) PreRollState.FAILED else PreRollState.COMPLETED)
        // Reset so a later request on the same view starts without a stale impression.
        impressionReceived = false
    }

    /**
     * Detaching the route callback while paused stops hardware volume changes from altering the
     * ad; resumeAd reattaches it.
     */
    fun pauseAd() {
        listener?.onStateChanged(PreRollState.PAUSED)
        mediaRouter?.removeCallback(routeCallback)
        currentSlot?.pause()
    }

    fun playNextSlot() {
        // Removing the slot from the list means each slot plays at most once.
        val slot = slots?.removeFirstOrNull()
        when (slot) {
            // No slots remain, or none were returned: the obstructions are unregistered before the
            // end is reported.
            null -> {
                primaryObstruction?.let {
                    fwContext.removeFriendlyObstruction(it)
                }
                secondaryObstruction?.let {
                    fwContext.removeFriendlyObstruction(it)
                }
                endAd(false)
            }
            else -> {
                slot.play()
            }
        }
    }

    fun resumeAd() {
        listener?.onStateChanged(PreRollState.RESUMED)
        mediaRouter?.addCallback(MediaRouter.ROUTE_TYPE_USER, routeCallback, MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS)
        currentSlot?.resume()
    }

    /**
     * Multiplies the summed durations by 1000, so slots of 15.0 and 30.0 give 45000.0. Only listed
     * slots count, so this must run before playNextSlot removes one.
     */
    fun sumSlotDurations(): Double {
        var total = 0.0
        slots?.let {
            for (slot in it) {
                total += slot.totalDuration
            }
        }
        return total * 1000
    }

    /**
     * Truncates the sum stored on request completion; it is 0 until then.
     */
    fun getTotalDuration(): Long {
        return totalDuration.toLong()
    }

    fun setAdConfig(adConfig: AnalyticsData) {
        this.adConfig = adConfig
    }

    // The names PlayAdRunnable reads these under: the preroll setup given by setAdConfig, the
    // FreeWheel manager and the two friendly obstructions (ad controls, watch-and-read panel).
    val prerollConfig: AnalyticsData get() = adConfig!!
    /**
     * Throws if read before a manager is assigned.
     */
    var fwAdManager: IAdManager
        get() = adManager!!
        set(value) { adManager = value }
    var adControlsObstruction: FWOMSDKFriendlyObstructionConfiguration?
        get() = primaryObstruction
        set(value) { primaryObstruction = value }
    var watchAndReadObstruction: FWOMSDKFriendlyObstructionConfiguration?
        get() = secondaryObstruction
        set(value) { secondaryObstruction = value }

    /**
     * Reads 0 and ignores writes until the context exists; a write also refreshes the mute button.
     */
    var adVolume: Float
        get() = if (::fwContext.isInitialized) fwContext.adVolume else 0f
        set(value) {
            if (::fwContext.isInitialized) {
                fwContext.adVolume = value
                controlView?.updateVolumeButton()
            }
        }

    fun setFullScreen(fullScreen: Boolean) {
        controlView?.setFullScreen(fullScreen)
    }

    /**
     * Every added child re-shows the controls in a posted task; an ad video view also starts
     * volume tracking and hides the loading bar.
     */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        post { controlView?.isVisible = true }
        when (child) {
            is VideoAdView -> {
                mediaRouter?.addCallback(MediaRouter.ROUTE_TYPE_USER, routeCallback, MediaRouter.CALLBACK_FLAG_UNFILTERED_EVENTS)
                post { progressBar?.isVisible = false }
            }
        }
    }

    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        when (child) {
            is VideoAdView -> {
                mediaRouter?.removeCallback(routeCallback)
                post {
                    // Clears the click handler of whichever child is now first.
                    getChildAt(0)?.setOnClickListener(null)
                    progressBar?.isVisible = false
                }
            }
        }
    }

    override fun run(event: IEvent) {
        event.type
        when (event.type) {
            fwConstants.EVENT_REQUEST_COMPLETE() -> {
                // The flag is read as text, so anything but "true" (ignoring case), including a
                // missing value that becomes "null", counts as failure.
                val requestSuccessful = event.data[fwConstants.INFO_KEY_SUCCESS()].toString().toBoolean()
                when {
                    requestSuccessful -> {
                        slots = fwContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL)
                        slots?.size ?: 0
                        sumSlotDurations()
                        fwContext.addEventListener(fwConstants.EVENT_SLOT_STARTED(), this)
                        fwContext.addEventListener(fwConstants.EVENT_SLOT_ENDED(), this)
                        fwContext.addEventListener(fwConstants.EVENT_AD_IMPRESSION(), this)
                        // Computed while all slots are still listed, before playNextSlot takes the
                        // first.
                        totalDuration = sumSlotDurations()
                        playNextSlot()
                    }
                    else -> endAd(true)
                }
            }
            fwConstants.EVENT_SLOT_STARTED() -> {
                val slotID = event.data.get(fwConstants.INFO_KEY_SLOT_CUSTOM_ID()) as String?
                currentSlot = fwContext.getSlotByCustomId(slotID)
                // Throws if the custom id matches no slot in the context.
                val slotDuration = currentSlot!!.totalDuration
            }
            fwConstants.EVENT_SLOT_ENDED() -> {
                val slotID = event.data.get(fwConstants.INFO_KEY_SLOT_CUSTOM_ID()) as String?
                val slot = fwContext.getSlotByCustomId(slotID)
                // An end event for an unknown id is ignored and does not advance to the next slot.
                when (slot) {
                    null -> Unit
                    else -> {
                        currentSlot = null
                        val slotDuration = slot.totalDuration
                        playNextSlot()
                    }
                }
            }
            fwConstants.EVENT_AD_IMPRESSION() -> {
                val slotID = event.data.get(fwConstants.INFO_KEY_SLOT_CUSTOM_ID()) as String?
                val adId = event.data.get(fwConstants.INFO_KEY_AD_ID()) as Int
                // Only a type equal to "defaultImpression" marks the impression, passes the
                // response and reports PLAYING.
                when (event.type) {
                    "defaultImpression" -> {
                        impressionReceived = true
                        // The cast throws if the context is not an AdContext; the response is only
                        // forced when a listener is set.
                        val adResponse = (fwContext as AdContext).adResponse
                        listener?.onAdResponse(adResponse!!)
                        listener?.onStateChanged(PreRollState.PLAYING)
                    }
                    else -> {
                    }
                }
                event.type
            }
        } // when
    }
}
