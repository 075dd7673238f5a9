package com.cylara.news.news.live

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
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.videoplayer.PlayerFragment
import com.nbcuni.telemundostation.houston.R
import android.content.Intent
import androidx.media3.common.C
import androidx.media3.common.Player
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import tv.freewheel.ad.AdManager
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import tv.freewheel.ad.Ad
import tv.freewheel.ad.Creative
import tv.freewheel.renderers.temporal.VideoAdView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The watch tab as a later run reaches it from the app's start: the live stream, its FAST guide
 * and description from the local server; the stream's playback in the player; its preroll.
 */
@RunWith(RobolectricTestRunner::class)
class WatchJobTest {
    private lateinit var server: LocalContentServer
    private lateinit var activity: FragmentActivity

    @Before
    fun start() {
        server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
    }

    @After
    fun noAds() = AdManager.serveAds(emptyList())

    /** Starts the app (the ad server answering with [ads]) and picks the watch tab. */
    private fun openWatchTab(ads: List<Ad>? = emptyList()) {
        AdManager.serveAds(ads)
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/watch")))
        assertTrue(StartPath.waitUntil { find<WatchFragment>()?.view != null })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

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
        val texts = composeTexts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Houston News Live",
            "Local news, weather and sports from Houston, streaming around the clock.", "Available on")))
        // The stream's player sits at the top of the page
        assertTrue(StartPath.waitUntil { player()?.view != null })
    }
}
