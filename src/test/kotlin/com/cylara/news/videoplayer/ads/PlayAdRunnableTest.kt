/*
 * Drives the preroll flow end to end. configUtils puts a ConfigUtils over an in-memory config
 * store, optionally loaded from JSON. runPreroll places a PrerollAdView next to a view carrying
 * the motionLayout id, runs PlayAdRunnable and drains the main looper. The tests then check the
 * recorded states, the ad network, and whether open-measurement obstructions were registered.
 * AdManager.serveAds sets which ads the request gets back.
 */
package com.cylara.news.videoplayer.ads

import advertising.AnalyticsData
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.config.AdvertisingConfig
import app.config.AppConfig
import app.config2.ConfigDataStore2
import app.media.Location
import com.cylara.news.config.ConfigUtils
import com.google.gson.GsonBuilder
import com.nbcuni.telemundostation.houston.R
import json.JsonKeys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.freewheel.ad.Ad
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.Creative

@RunWith(RobolectricTestRunner::class)
class PlayAdRunnableTest {

    /**
     * Receives each state the listener reports, in order. JUnit makes a new test instance per
     * test, so the list starts empty every time.
     */
    private val states = mutableListOf<PreRollState>()

    /**
     * serveAds is called on the class, so its ads are shared across tests and are cleared after
     * each one.
     */
    @After
    fun noAds() = AdManager.serveAds(emptyList())

    private fun configUtils(json: String?): ConfigUtils {
        val store = object : ConfigDataStore2 {
            val state = MutableStateFlow<AppConfig?>(null)
            // filterNotNull keeps collectors waiting until a config is set. With json null, none
            // is ever set.
            override val configFlow = state.filterNotNull()
            override suspend fun setConfig(config: AppConfig?) { state.value = config }
        }
        val utils = ConfigUtils(store)
        if (json != null) {
            // Parses the JSON into an AppConfig with a Gson built through JsonKeys.install, then
            // publishes it to the flow.
            store.state.value = JsonKeys.install(GsonBuilder()).create().fromJson(json, AppConfig::class.java)
            val deadline = System.currentTimeMillis() + 5_000
            // isLoaded turns true only after the flow's value has been taken up, so this polls
            // every 10 ms. After 5 s it returns regardless, and the test's assertions expose the
            // miss.
            while (!utils.isLoaded() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        }
        return utils
    }

    /** Runs the preroll as the player does: PlayAdRunnable on a view placed in the activity. */
    private fun runPreroll(config: ConfigUtils, networkId: Int): Pair<FragmentActivity, PrerollAdView> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity)
        // The motionLayout id is what the open-measurement test expects to find registered as the
        // watch-and-read obstruction.
        val watchAndRead = View(activity).apply { id = R.id.motionLayout }
        container.addView(watchAndRead)
        activity.setContentView(container)
        val adView = PrerollAdView(activity)
        container.addView(adView)
        adView.configUtils = config
        adView.setAdConfig(AnalyticsData("ss", "v1", 60_000, false, "77002", "app", "bundle", "", 5.0, 15.0, null,
            FwConfig(networkId, "prod", "")))
        adView.listener = object : PrerollAdView.PrerollListener {
            override fun onStateChanged(state: PreRollState) { states += state }
            override fun onFullScreenModeChanged(fullscreenMode: Boolean) {}
            override fun onMuteChanged(muted: Boolean) {}
            override fun onAdResponse(response: tv.freewheel.ad.AdResponse) {}
            override fun onCompletionChanged(completed: Boolean) {}
        }
        val location = Location("p1", 0, 0.0, 0.0, "Houston", "77002", "US", "TX",
            false, false, false, true, true, false)
        PlayAdRunnable(adView, "/news/local", true, location, AdvertisingConfig(freewheelSiteSectionPrefix = "app"), true).run()
        // Runs the work that run() queued on the main looper, so the states are recorded before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to adView
    }

    @Test
    fun prerollPlaysOnTheConfiguredNetwork() {
        // One ad with a single 10-second creative lets the request succeed, so REQUESTED is
        // followed by PLAYING.
        AdManager.serveAds(listOf(Ad(7, listOf(Creative(10.0, emptyList())))))
        val (activity, adView) = runPreroll(configUtils(null), 4242)
        assertEquals(4242, AdManager.getInstance(activity).network)
        assertEquals(listOf(PreRollState.REQUESTED, PreRollState.PLAYING), states)
        // No config loaded: no measurement, no obstructions
        assertNull(adView.adControlsObstruction)
    }

    @Test
    fun openMeasurementMarksTheControlsAndThePanelAsFriendly() {
        // With no ads served, the request fails, giving REQUESTED then FAILED; the obstructions
        // must still be registered.
        AdManager.serveAds(emptyList())
        val config = configUtils("""{"configurations": {"advertising": {"openMeasurement": {"enabled": true}}}}""")
        val (activity, adView) = runPreroll(config, 1)
        assertSame(adView.controlView, adView.adControlsObstruction!!.view)
        // The obstruction's view is the very view placed by runPreroll, found again by its id.
        assertSame(activity.findViewById<View>(R.id.motionLayout), adView.watchAndReadObstruction!!.view)
        assertEquals(listOf(PreRollState.REQUESTED, PreRollState.FAILED), states)
    }

    @Test
    fun openMeasurementOffInTheConfigAddsNothing() {
        // Even with a config loaded, enabled false must leave both obstructions unset.
        val config = configUtils("""{"configurations": {"advertising": {"openMeasurement": {"enabled": false}}}}""")
        val (_, adView) = runPreroll(config, 1)
        assertNull(adView.adControlsObstruction)
        assertNull(adView.watchAndReadObstruction)
    }
}
