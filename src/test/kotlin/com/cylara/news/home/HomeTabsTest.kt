package com.cylara.news.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.weather.WeatherFragment
import com.cylara.news.weather.forecast.WeatherForecastFragment
import com.nbcuni.telemundostation.houston.R
import feeditem.Article
import app.article.GoogleAd
import app.article.InAppMessage
import app.article.VideoCarousel
import app.viewholder.VideoCarouselViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home screen as a later run reaches it from the app's start: the config's first tab (news)
 * shows its top-news feed from the local server, and picking the weather tab shows the weather
 * screen with its forecast sheet.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    private lateinit var server: LocalContentServer
    private lateinit var activity: FragmentActivity

    @Before
    fun startHome() {
        // The content server the app's base_url points at, shared by the tests of this JVM.
        server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> = StartPath.fragments(fm)

    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull()

    @Test
    fun theNewsTabListsTheTopNewsFeedFromTheServer() {
        assertTrue(StartPath.waitUntil { (find<TopNewsFragment>()?.view?.findViewById<RecyclerView>(R.id.list)?.adapter?.itemCount ?: 0) > 0 })
        val list = find<TopNewsFragment>()!!.requireView().findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as com.cylara.news.news.ui.adapter.NewsFeedListAdapter
        val titles = adapter.currentList.filterIsInstance<Article>().map { it.title }

        assertEquals(listOf("Local story one", "Local story two", "Breaking local story"), titles.take(3))
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/feeds/news") })
        assertTrue(StartPath.visibleTexts(activity.window.decorView).containsAll(listOf("Top News", "Latest", "Top Stories")))
    }

    @Test
    fun theTopNewsFeedScrollsThroughEveryCardAndTheVideoCarouselUnderTheBreakingBanner() {
        fun list() = find<TopNewsFragment>()?.view?.findViewById<RecyclerView>(R.id.list)
        fun adapter() = list()?.adapter as com.cylara.news.news.ui.adapter.NewsFeedListAdapter?
        // The breaking endpoint's story shows as the banner on top of the feed.
        assertTrue(StartPath.waitUntil { adapter()?.currentList?.firstOrNull() is InAppMessage })
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/breaking") })
        // It comes in above the first card, so the user scrolls up to it.
        list()!!.scrollToPosition(0)
        assertTrue(StartPath.waitUntil { StartPath.visibleTexts(list()!!).contains("Flood warning for the bayou until noon") })

        val list = list()!!
        val items = adapter()!!.currentList
        items.forEachIndexed { position, item ->
            list.scrollToPosition(position)
            assertTrue("row $position", StartPath.waitUntil { list.findViewHolderForAdapterPosition(position) != null })
            // Each card wraps its content rather than filling the screen.
            if (item !is GoogleAd) assertTrue("row $position: $item", list.findViewHolderForAdapterPosition(position)!!.itemView.height < list.height)
        }
        // The carousel's own list shows its videos; the cards below it are reached.
        val carousel = list.findViewHolderForAdapterPosition(items.indexOfFirst { it is VideoCarousel }) as VideoCarouselViewHolder
        assertTrue(StartPath.visibleTexts(carousel.binding!!.listView).containsAll(listOf("Local clip one", "Local clip two")))
        assertTrue(StartPath.visibleTexts(list).contains("Local gallery"))
    }

    @Test
    fun theWeatherTabShowsTheWeatherScreenWithItsForecastSheet() {
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.tabBarItems.toString(), home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))

        assertTrue(StartPath.waitUntil { find<WeatherForecastFragment>()?.view != null })
        assertNotNull(find<WeatherFragment>()?.view)
        assertTrue(StartPath.visibleTexts(activity.window.decorView).containsAll(listOf("Feels like", "Precipitation")))
    }
}
