package com.cylara.news.analytics

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.article.GoogleAd
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.ui.adapter.NewsFeedListAdapter
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.nbcuni.telemundostation.houston.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import tracking.ParselyTracker

/**
 * Analytics and ads as a user meets them from the app's start: screens send their page views to
 * the dispatcher's trackers, and the feed's ad slots ask the ad server for their ads.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsJobTest {
    private lateinit var controller: ActivityController<out FragmentActivity>

    @After
    fun tearDown() {
        AdManagerAdView.clearServedAds()
    }

    /** A later run of the app, on its home screen with the top-news feed loaded. */
    private fun homeWithTopNews(): FragmentActivity {
        LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        ParselyTracker.sharedInstance = null
        controller = StartPath.launch()
        val activity = controller.get()
        assertTrue(StartPath.waitUntil { (topNews()?.adapter?.itemCount ?: 0) > 0 })
        return activity
    }

    private fun all(fm: FragmentManager): List<Fragment> = StartPath.fragments(fm)

    private fun topNews(): RecyclerView? = all(controller.get().supportFragmentManager)
        .filterIsInstance<TopNewsFragment>().firstOrNull()?.view?.findViewById(R.id.list)

    private fun pageViews(): List<Map<String, Any?>> =
        ParselyTracker.sharedInstance?.sentEvents?.toList().orEmpty().filter { it["action"] == "pageview" }

    @Test
    fun returningToTheTopNewsScreenSendsItsPageViewToTheTrackers() {
        homeWithTopNews()

        // The user leaves the app and comes back: the return is a page view of the feed, whose
        // referrer is the page viewed before.
        controller.pause().resume()
        assertTrue(StartPath.waitUntil { pageViews().isNotEmpty() })
        val before = pageViews().size
        controller.pause().resume()
        assertTrue(StartPath.waitUntil { pageViews().size > before })

        val first = pageViews().first()
        val second = pageViews().last()
        assertEquals("http://localhost:8480/news", first["url"])
        assertEquals("localhost", first["idsite"])
        assertEquals("http://localhost:8480/news", second["urlref"])
        @Suppress("UNCHECKED_CAST")
        val metadata = first["metadata"] as Map<String, Any?>
        assertEquals("/news/top-news", metadata["section"])
        assertEquals("News", metadata["title"])
    }

    private fun feedAd(): GoogleAd? = (topNews()?.adapter as? NewsFeedListAdapter)?.currentList?.filterIsInstance<GoogleAd>()?.firstOrNull()

    /** Scrolls the feed to its ad row and gives the row's view once it is laid out. */
    private fun adRow(ad: GoogleAd): View {
        val list = topNews()!!
        list.scrollToPosition((list.adapter as NewsFeedListAdapter).currentList.indexOf(ad))
        assertTrue(StartPath.waitUntil { ad.nbcAdView.parent != null && !list.isLayoutRequested })
        return ad.nbcAdView.parent as View
    }

    @Test
    fun theFeedsAdSlotShowsTheAdTheServerFills() {
        AdManagerAdView.serveAds("/news/top-news")
        homeWithTopNews()

        val slot = feedAd()!!.nbcAdView
        assertTrue(StartPath.waitUntil { slot.adManagerView?.lastRequest != null })
        StartPath.waitUntil(500) { false }
        adRow(feedAd()!!)
        assertEquals(View.VISIBLE, slot.visibility)
        assertEquals("/news/top-news", slot.adManagerView!!.adUnitId)
        assertEquals("news", slot.adManagerView!!.lastRequest.customTargeting["section"])
        // The filled slot shows the ad at its requested size
        val density = slot.resources.displayMetrics.density
        val ad = slot.adManagerView!!.getChildAt(0)
        assertEquals(listOf(Math.round(slot.adConfig!!.width * density), Math.round(slot.adConfig!!.height * density)), listOf(ad.width, ad.height))
        assertEquals("Ad", (ad as android.widget.TextView).text.toString())
    }

    @Test
    fun theFeedsAdSlotCollapsesWhenTheServerHasNoAd() {
        homeWithTopNews()

        val slot = feedAd()!!.nbcAdView
        assertTrue(StartPath.waitUntil { slot.visibility == View.GONE })
        assertEquals("/news/top-news", slot.adManagerView!!.adUnitId)
        // The unfilled slot's row takes no room in the feed
        assertEquals(0, adRow(feedAd()!!).height)
    }
}
