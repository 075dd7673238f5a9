/*
 * Sets up a FreeWheel ad context for a PrerollAdView and then asks that view to request an ad. run
 * gets the AdManager, sets the network id from the view's preroll config, creates a new context
 * and stores manager, context and constants on the view, then registers the Activity and the view
 * as video display and hands the context to the control view. When the loaded config enables open
 * measurement, it also declares friendly obstructions. The view's context must be an Activity, and
 * its measured size becomes the ad slot size, so an unmeasured view gives 0x0.
 */
package com.cylara.news.videoplayer.ads

import android.app.Activity
import android.view.View
import com.nbcuni.telemundostation.houston.R
import app.config.AdvertisingConfig
import java.util.Objects
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.Location as Location2
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.interfaces.IConstants
import tv.freewheel.ad.request.config.utils.Size
import tv.freewheel.extension.openmeasurement.FWOMSDKFriendlyObstructionConfiguration

class PlayAdRunnable(
    val adView: PrerollAdView,
    val contentPath: String,
    val shouldPlay: Boolean,
    val adParams: Location2?,
    val adCallback: AdvertisingConfig?,
    val autoStart: Boolean
) : Runnable {
    override fun run() {
        Objects.toString(adView.prerollConfig.fwConfig)
        val adManager = AdManager.getInstance(adView.context.applicationContext)
        adView.fwAdManager = adManager
        adManager.setNetwork(adView.prerollConfig.fwConfig.networkId)
        adView.fwContext = adView.fwAdManager.newContext()

        val configUtils = adView.configUtils
        // False when the config is not loaded or any part of the advertising.openMeasurement path
        // is null.
        val openMeasurementEnabled = configUtils.isLoaded() &&
            (configUtils.config.configurations?.advertising?.openMeasurement?.enabled ?: false)
        val controlView = adView.controlView
        if (openMeasurementEnabled) {
            // The extension is loaded before the obstructions are added to the context.
            adView.fwContext.loadExtension("tv.freewheel.extension.openmeasurement.OpenMeasurementExtension")
            val purpose = IConstants.FWFriendlyObstructionPurpose.OTHER
            adView.adControlsObstruction = FWOMSDKFriendlyObstructionConfiguration(controlView, purpose, "Ad Controls")
            // Looked up in the hosting Activity; together with the control view, it is declared as
            // an OTHER-purpose friendly obstruction.
            val motionLayout = (adView.context as Activity).findViewById<View>(R.id.motionLayout)
            adView.watchAndReadObstruction = FWOMSDKFriendlyObstructionConfiguration(motionLayout, purpose, "Watch and Read")
            adView.fwContext.addFriendlyObstruction(adView.adControlsObstruction)
            adView.fwContext.addFriendlyObstruction(adView.watchAndReadObstruction)
        }
        adView.fwContext.setActivity(adView.context as Activity)
        adView.fwContext.registerVideoDisplayBase(adView)
        controlView?.setFWContext(adView.fwContext)
        adView.fwConstants = adView.fwContext.constants

        val size = Size(adView.measuredWidth, adView.measuredHeight)
        // Non-empty segments of the content path
        val pathSegments = contentPath.split("/").filter { it.isNotEmpty() }
        // For example, "/news/local/" gives [news, local]. requestAd runs in a new main-thread
        // coroutine whose scope is not kept, so nothing here cancels it.
        CoroutineScope(Dispatchers.Main).launch {
            adView.requestAd(size, shouldPlay, adParams, pathSegments, adCallback, autoStart)
        }
    }
}
