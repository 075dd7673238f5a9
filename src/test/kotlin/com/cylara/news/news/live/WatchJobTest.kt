package com.cylara.news.news.live

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.videoplayer.view.NbcPlayerView
import com.nbcuni.telemundostation.houston.R
import android.content.Intent
import androidx.media3.common.C
import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import tv.freewheel.ad.AdManager
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import tv.freewheel.ad.Ad
import tv.freewheel.ad.Creative
import tracking.ParselyTracker
import tv.freewheel.renderers.temporal.VideoAdView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/**
 * The watch tab as a later run reaches it from the app's start: the live stream, its FAST guide
 * and description from the local server; the stream's playback in the player; its preroll.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WatchJobTest {
    private lateinit var server: LocalContentServer
    private lateinit var activity: FragmentActivity
    private lateinit var launched: ActivityController<out FragmentActivity>

    @Before
    fun start() {
        server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        // A new process opens its own database, not the one an earlier test in this JVM left open.
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // Animations off, as a device's developer options allow: the guide's on-now marker animates
        // for the whole show, which the test's frame loop would otherwise step through frame by frame
        Settings.Global.putFloat(RuntimeEnvironment.getApplication().contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
    }

    @After
    fun noAds() = AdManager.serveAds(emptyList())

    /** Starts the app (the ad server answering with [ads]) and picks the watch tab. */
    private fun openWatchTab(ads: List<Ad>? = emptyList()) {
        AdManager.serveAds(ads)
        launched = StartPath.launch()
        activity = launched.get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/watch")))
        assertTrue(StartPath.waitUntil { find<WatchFragment>()?.view != null })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> = StartPath.fragments(fm)

    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull()

    /** The texts the watch page's Compose content shows, in order. */
    private fun composeTexts(): List<String> {
        fun roots(view: View): List<RootForTest> = (if (view is RootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        fun texts(node: SemanticsNode): List<String> =
            (node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.map { it.text } ?: emptyList()) +
                node.children.flatMap { texts(it) }
        val view = find<WatchFragment>()?.view ?: return emptyList()
        return roots(view).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun player(): PlayerFragment? = find<PlayerFragment>()

    /** The stream's content item once the player has it (after the preroll has handed over). */
    private fun contentUri(): String? = player()?.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun theWatchTabShowsTheLiveStreamItsGuideAndSchedule() {
        openWatchTab()
        assertTrue(server.requests.toString(), StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/watch") } })
        assertTrue(StartPath.waitUntil { composeTexts().contains("Houston News Live") })
        // The guide comes from the schedule the watch page names
        assertTrue(server.requests.toString(), StartPath.waitUntil { server.requests.any { it.startsWith("/apps/mobile/v11/schedule/fast-houston") } })
        // The guide lists the schedule's shows, the one on now first (a frame lays the guide's row out)
        val shows = listOf("Morning Update", "Midday News", "Weather Now", "Houston Sports", "Afternoon Report",
            "First at Four", "Evening News", "Late Edition")
        assertTrue(composeTexts().toString(), StartPath.waitUntil {
            StartPath.screenshot(activity, "watch-tab")
            composeTexts().contains("ON NOW") && composeTexts().count { it in shows } >= 2
        })
        val texts = composeTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Houston News Live",
            "Local news, weather and sports from Houston, streaming around the clock.", "Available on")))
        // The stream's player sits at the top of the page and plays the stream (waited for, so no
        // half-prepared player is left to the next test)
        assertTrue(StartPath.waitUntil { player()?.view != null })
        assertTrue(StartPath.waitUntil { contentUri() != null })
    }

    @Test
    fun theStreamPlaysInThePlayerWithControlsCaptionsAndShare() {
        openWatchTab()
        // The stream's SMIL names its HLS playlist and English captions, all from the local server
        assertTrue(StartPath.waitUntil { contentUri() != null })
        assertEquals("http://localhost:8480/apps/mobile/v11/streams/fast-houston.m3u8", contentUri())
        assertTrue(server.requests.toString(), server.requests.any { it.startsWith("/apps/mobile/v11/streams/fast-houston.smil") })
        val exo = player()!!.exoPlayer!!
        assertTrue("state ${exo.playbackState} ${exo.playerError}", StartPath.waitUntil { exo.playbackState == Player.STATE_READY && exo.isPlaying })
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/streams/fast-houston-0.vtt") })
        // Playing sends the video's start to the analytics trackers
        assertTrue(StartPath.waitUntil { ParselyTracker.sharedInstance?.sentEvents.orEmpty().any { it["action"] == "videostart" } })

        // Controls (the app's own over the video): a tap on the player hides them, the next shows
        // them again; play/pause pauses the stream
        val playerView = player()!!.requireView().findViewById<NbcPlayerView>(R.id.player_view)
        fun tapPlayer() = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            playerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 10f, 10f, 0))
        }
        tapPlayer()
        assertFalse(playerView.findViewById<View>(R.id.exo_play_pause).isShown)
        tapPlayer()
        assertTrue(playerView.findViewById<View>(R.id.exo_play_pause).isShown)
        assertTrue(playerView.findViewById<View>(R.id.exo_subtitle).isShown)
        val controls = playerView.controller
        controls.findViewById<View>(R.id.exo_play_pause).performClick()
        assertTrue(StartPath.waitUntil { !exo.playWhenReady })
        controls.findViewById<View>(R.id.exo_play_pause).performClick()
        assertTrue(StartPath.waitUntil { exo.playWhenReady })

        // The captions toggle turns the caption track on and off
        val captions = controls.findViewById<View>(R.id.exo_subtitle)
        assertTrue(StartPath.waitUntil { captions.isEnabled })
        fun captionsOn() = exo.currentTracks.groups.any { it.type == C.TRACK_TYPE_TEXT && it.isSelected }
        val before = captionsOn()
        captions.performClick()
        assertTrue(StartPath.waitUntil { captionsOn() != before })
        captions.performClick()
        assertTrue(StartPath.waitUntil { captionsOn() == before })

        // Share offers the stream through the system chooser
        controls.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("Houston News Live", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The chooser covers the app and hands back to it: the stream plays on
        launched.pause().stop()
        launched.restart().start().resume()
        assertTrue(StartPath.waitUntil { player()?.exoPlayer?.isPlaying == true })
    }

    private fun adShowing(): Boolean {
        fun search(view: View): Boolean = view is VideoAdView ||
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).any { search(g.getChildAt(it)) } } ?: false)
        return player()?.adPlayer?.let { search(it) } ?: false
    }

    @Test
    fun aPrerollRunsBeforeTheStreamWhichFollowsWhenItEnds() {
        openWatchTab(listOf(Ad(7, listOf(Creative(10.0, emptyList())))))
        // The preroll plays first; the stream waits for it
        assertTrue(StartPath.waitUntil { adShowing() })
        assertTrue(player()!!.adRequested)
        assertFalse(player()!!.mainContentActive)
        assertNull(contentUri())
        // When the ad ends, the stream follows
        assertTrue(StartPath.waitUntil { contentUri() != null })
        assertTrue(player()!!.mainContentActive)
        assertFalse(adShowing())
        assertTrue(contentUri()!!.endsWith("/apps/mobile/v11/streams/fast-houston.m3u8"))
    }

    @Test
    fun aFailedAdRequestHandsStraightOverToTheStream() {
        openWatchTab(null)
        assertTrue(StartPath.waitUntil { contentUri() != null })
        assertTrue(player()!!.adRequested)
        assertTrue(player()!!.mainContentActive)
        assertFalse(adShowing())
    }
}
