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
    fun theWeatherTabShowsTheWeatherScreenWithItsForecastSheet() {
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.tabBarItems.toString(), home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))

        assertTrue(StartPath.waitUntil { find<WeatherForecastFragment>()?.view != null })
        assertNotNull(find<WeatherFragment>()?.view)
        assertTrue(StartPath.visibleTexts(activity.window.decorView).containsAll(listOf("Feels like", "Precipitation")))
    }
}
