/*
 * Drives PrerollAdView inside a real activity while AdManager.serveAds decides what the next ad
 * request returns, and records every PreRollState the view reports through its listener.
 * requestPreroll wires the view the way the player does (listener, ad context, display base,
 * control view, constants) before calling requestAd, then drains the main looper so the request
 * completes. An empty list stands for "no ads" and null for a failed request. The After hook
 * resets the served ads to empty so one test's ads cannot reach the next. Each test checks the
 * state sequence and whether the view has removed itself from its container.
 */
package com.cylara.news.videoplayer.ads

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.config.AdvertisingConfig
import app.media.Location
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tv.freewheel.ad.Ad
import tv.freewheel.ad.AdManager
import tv.freewheel.ad.AdResponse
import tv.freewheel.ad.Creative
import tv.freewheel.ad.request.config.utils.Size
import tv.freewheel.renderers.temporal.VideoAdView
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PrerollAdViewTest {

    /**
     * Kept in the order the view reports them; tests compare the whole list, so an extra or
     * repeated state fails them.
     */
    private val states = mutableListOf<PreRollState>()
    private var response: AdResponse? = null
    private lateinit var container: FrameLayout

    private val listener = object : PrerollAdView.PrerollListener {
        override fun onStateChanged(state: PreRollState) { states += state }
        override fun onFullScreenModeChanged(fullscreenMode: Boolean) {}
        override fun onMuteChanged(muted: Boolean) {}
        // Keeps the last response so a test can check which ad ids the view received.
        override fun onAdResponse(response: AdResponse) { this@PrerollAdViewTest.response = response }
        override fun onCompletionChanged(completed: Boolean) {}
    }

    @After
    fun noAds() = AdManager.serveAds(emptyList())

    /** Sets the view up as PlayAdRunnable does, then requests the preroll. */
    private fun requestPreroll(shouldPlay: Boolean = true): PrerollAdView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        container = FrameLayout(activity)
        activity.setContentView(container)
        val adView = PrerollAdView(activity)
        container.addView(adView)
        adView.listener = listener
        val adManager = AdManager.getInstance(activity)
        // Assigned before the calls below, which read adView.fwContext back; fwConstants is then
        // taken from this same context.
        adView.fwContext = adManager.newContext()
        adView.fwContext.setActivity(activity)
        adView.fwContext.registerVideoDisplayBase(adView)
        adView.controlView?.setFWContext(adView.fwContext)
        adView.fwConstants = adView.fwContext.constants
        val location = Location("p1", 0, 0.0, 0.0, "Houston", "77002", "US", "TX",
            false, false, false, true, true, false)
        // The path "/news//local/" splits into "", "news", "", "local", ""; the filter drops the
        // empty pieces, so the segments passed are ["news", "local"].
        adView.requestAd(Size(640, 360), shouldPlay, location, "/news//local/".split("/").filter { it.isNotEmpty() },
            AdvertisingConfig(freewheelSiteSectionPrefix = "app"), true)
        // Runs the tasks that are due now without moving the clock past scheduled delays, so ads
        // can start here but not finish.
        shadowOf(Looper.getMainLooper()).idle()
        return adView
    }

    @Test
    fun noAdsEndsThePrerollSoContentFollows() {
        AdManager.serveAds(emptyList())
        val adView = requestPreroll()
        assertEquals(listOf(PreRollState.REQUESTED, PreRollState.FAILED), states)
        assertNull(adView.parent)
    }

    @Test
    fun adsPlayThenThePrerollCompletes() {
        AdManager.serveAds(listOf(Ad(7, listOf(Creative(15.0, emptyList()))), Ad(8, listOf(Creative(5.0, emptyList())))))
        val adView = requestPreroll()
        assertEquals(listOf(PreRollState.REQUESTED, PreRollState.PLAYING), states)
        assertEquals(listOf(7, 8), response!!.ads.map { it.adId })
        // The two creatives last 15.0 s and 5.0 s, giving 20 s, that is 20000 ms.
        assertEquals(20000L, adView.getTotalDuration())
        assertTrue((0 until adView.childCount).any { adView.getChildAt(it) is VideoAdView })
        assertSame(container, adView.parent)

        // Moving the clock 20 s covers both creatives back to back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertEquals(PreRollState.COMPLETED, states.last())
        assertNull(adView.parent)
    }

    @Test
    fun pausedAdWaitsUntilResumed() {
        AdManager.serveAds(listOf(Ad(7, listOf(Creative(10.0, emptyList())))))
        val adView = requestPreroll()
        adView.pauseAd()
        // 30 s is well past the 10 s creative, so a paused ad must neither complete nor leave its
        // container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        assertEquals(PreRollState.PAUSED, states.last())
        assertSame(container, adView.parent)
        adView.resumeAd()
        // 11 s is more than the 10 s creative, so it ends once resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        assertEquals(PreRollState.COMPLETED, states.last())
    }

    @Test
    fun failedRequestEndsThePreroll() {
        AdManager.serveAds(null)
        val adView = requestPreroll()
        assertEquals(listOf(PreRollState.REQUESTED, PreRollState.FAILED), states)
        assertNull(adView.parent)
    }

    @Test
    fun disabledPrerollAsksNothing() {
        AdManager.serveAds(listOf(Ad(7, listOf(Creative(10.0, emptyList())))))
        requestPreroll(shouldPlay = false)
        // With shouldPlay false the view reports FAILED without a REQUESTED before it, even though
        // an ad is being served.
        assertEquals(listOf(PreRollState.FAILED), states)
    }
}
