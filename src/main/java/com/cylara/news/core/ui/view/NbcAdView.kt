package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import app.article.AdItem
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import logging.Logger2 as Logger

/**
 * One ad slot. [requestAd] asks the ad server for the ad [adConfig] describes (unit, size for phone
 * or tablet, section targeting); the slot shows when an ad fills it and collapses (GONE) when none
 * comes. Registered [NbcAdCallback]s hear the outcome of every request.
 */
class NbcAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface NbcAdCallback {
        fun onAdLoaded(adView: NbcAdView) {}
        fun onAdFailed(adView: NbcAdView) {}
    }

    @set:JvmName("assignAdConfig")
    var adConfig: AdItem? = null

    /** Sets the ad this view requests (the form the feed screens call). */
    fun setAdConfig(config: AdItem?) {
        adConfig = config
    }

    /** Whether the slot is shown as a sponsor's; screens that show their ads unsponsored set it false. */
    var isSponsored: Boolean = false

    /** The ad view of the current request; null before the first request and after [destroyAd]. */
    var adManagerView: AdManagerAdView? = null
        private set

    /** Width in px of the loaded ad at its own size (before any scaling); 0 while none is loaded. */
    val originalAdWidth: Float
        get() {
            val width = adManagerView?.adSizes?.firstOrNull()?.width ?: 0
            return if (width > 0) width * resources.displayMetrics.density else 0f
        }

    private val listeners = ArrayList<NbcAdCallback>()

    fun addAdListener(listener: NbcAdCallback) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeAdListener(listener: NbcAdCallback) {
        listeners.remove(listener)
    }

    /** The callbacks registered on this view, as the one listener its ad events go through. */
    class AdListenerChain(val listeners: MutableList<NbcAdCallback>)

    /**
     * The listener chain of this view. Setting it to null (when the owner tears the view down)
     * drops every registered callback, so no later ad event reaches them.
     */
    var adListener: AdListenerChain? = AdListenerChain(listeners)
        set(value) {
            if (value == null) listeners.clear()
            field = value
        }

    /** Requests the ad of [adConfig]; with no config the slot collapses at once. */
    fun requestAd() {
        val config = adConfig
        if (config == null || config.adUnitId.isEmpty()) {
            Logger.log("NbcAdView - no ad config, collapsing slot")
            collapse()
            return
        }
        val builder = AdManagerAdRequest.Builder()
        if (config.section.isNotEmpty()) builder.addCustomTargeting("section", config.section)
        if (config.subsection.isNotEmpty()) builder.addCustomTargeting("subsection", config.subsection)
        if (config.sponsorId.isNotEmpty()) builder.addCustomTargeting("sponsor", config.sponsorId)
        if (config.context.isNotEmpty()) builder.addCustomTargeting("context", config.context)
        loadAd(config.adUnitId, builder, adSizeOf(config))
    }

    /** Loads [adUnitId] at [adSize] with the (possibly bid-enriched) request. */
    fun loadAd(adUnitId: String, adRequest: AdManagerAdRequest.Builder, adSize: AdSize) {
        if (adManagerView != null && adManagerView?.adUnitId != adUnitId) destroyAd()
        val view = adManagerView ?: AdManagerAdView(context).also {
            adManagerView = it
            addView(it, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { gravity = Gravity.CENTER })
            it.adUnitId = adUnitId
        }
        view.setAdSizes(adSize)
        view.adListener = object : AdListener() {
            override fun onAdLoaded() {
                visibility = VISIBLE
                listeners.toList().forEach { it.onAdLoaded(this@NbcAdView) }
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Logger.log("NbcAdView - ad failed to load: %s", error.toString())
                collapse()
            }
        }
        view.loadAd(adRequest.build())
    }

    /** Destroys the ad of this view (the form the radar screen calls when its view goes). */
    fun destroy() = destroyAd()

    /** Sizes the next [loadAd] of an [AdItem] asks for; null leaves the size to the item. */
    private var requestedSizes: Array<out AdSize>? = null

    fun setAdSizes(sizes: Array<out AdSize>) {
        requestedSizes = sizes
    }

    /**
     * Loads the ad of [config] with a request the caller built (its targeting and content URL
     * kept), at the size set by [setAdSizes] or else the item's own; with no config the slot
     * collapses at once.
     */
    fun loadAd(config: AdItem?, adRequest: AdManagerAdRequest.Builder) {
        if (config == null || config.adUnitId.isEmpty()) {
            Logger.log("NbcAdView - no ad config, collapsing slot")
            collapse()
            return
        }
        loadAd(config.adUnitId, adRequest, requestedSizes?.firstOrNull() ?: adSizeOf(config))
    }

    fun destroyAd() {
        adManagerView?.let {
            it.destroy()
            removeView(it)
        }
        adManagerView = null
    }

    private fun collapse() {
        visibility = GONE
        listeners.toList().forEach { it.onAdFailed(this) }
    }

    private fun adSizeOf(config: AdItem): AdSize {
        if (config.fluidAd) return AdSize.FLUID
        val tablet = resources.configuration.smallestScreenWidthDp >= 600
        return if (tablet && config.widthTablet > 0 && config.heightTablet > 0)
            AdSize(config.widthTablet, config.heightTablet)
        else AdSize(config.width, config.height)
    }

    companion object {
        /** Path of the app's weather page under the station's base URL, sent as an ad request's content URL. */
        const val CONTENT_URL_PATH = "weather"
    }

    /**
     * The Criteo banner ad units the application registers at start: [type] is the Criteo ad unit
     * id, [size] its creative size in dp (medium rectangle, phone banner, leaderboard).
     */
    enum class CriteoAdUnit(val type: String, val size: com.criteo.publisher.model.AdSize) {
        MREC("YOUR_CRITEO_MREC_AD_UNIT_ID", com.criteo.publisher.model.AdSize(300, 250)),
        BANNER("YOUR_CRITEO_BANNER_AD_UNIT_ID", com.criteo.publisher.model.AdSize(320, 50)),
        LEADER_BOARD("YOUR_CRITEO_LEADERBOARD_AD_UNIT_ID", com.criteo.publisher.model.AdSize(728, 90))
    }
}
