package com.cylara.news.weather

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cylara.news.weather.forecast.WeatherForecastView
import com.cylara.news.weather.settings.LocationSettingsFragment
import app.media.Location
import com.cylara.news.HomeFragment
import com.cylara.news.StartPath
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.settings.SettingsFragment
import com.cylara.news.weather.forecast.WeatherForecastFragment
import com.cylara.news.weather.forecast.hourly.GraphTypeSelectorFragment
import com.cylara.news.weather.forecast.hourly.NbcChartLegendView
import com.cylara.news.weather.forecast.hourly.NbcChartView
import com.github.mikephil.charting.charts.CombinedChart
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * The weather tab as a later run reaches it from the app's start, with one saved, selected location:
 * its conditions and 10-day forecast from the local server, and the location settings' search.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherTabJobTest {
    private lateinit var server: LocalContentServer
    private lateinit var activity: FragmentActivity

    private fun <T> onWorker(block: () -> T): T {
        val worker = Executors.newSingleThreadExecutor()
        try { return worker.submit(block).get() } finally { worker.shutdown() }
    }

    @Before
    fun start() {
        server = LocalContentServer.startShared()
        StartPath.markOnboardingDone()
        val db = NbcRoomDatabase.getOrCreateDatabase(RuntimeEnvironment.getApplication())
        onWorker {
            db.openHelper.writableDatabase.execSQL("DELETE FROM Location")
            db.recentSearchDao().insertLocations(arrayListOf(
                Location("houston", 0, 29.76, -95.37, "Houston", "77002", "US", "TX",
                    false, false, false, true, true, true)))
        }
        activity = StartPath.launch().get()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
    }

    private fun all(fm: FragmentManager = activity.supportFragmentManager): List<Fragment> = StartPath.fragments(fm)

    private inline fun <reified T : Fragment> find(): T? = all().filterIsInstance<T>().firstOrNull()

    /** The forecast view's 10-day list. */
    private fun dayList(): RecyclerView? {
        fun search(view: View): WeatherForecastView? = view as? WeatherForecastView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { search(group.getChildAt(it)) } }
        return find<WeatherForecastFragment>()?.view?.let { search(it) }?.binding?.hourlyList
    }

    private fun tree(root: View): List<View> = listOf(root) +
        ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { tree(g.getChildAt(it)) } } ?: emptyList())

    private inline fun <reified T : View> views(root: View): List<T> = tree(root).filterIsInstance<T>()

    /** Opens the weather tab from home and waits for the selected location's forecast. */
    private fun openWeatherTab() {
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))
        assertTrue(StartPath.waitUntil { (dayList()?.adapter?.itemCount ?: 0) > 0 })
    }

    @Test
    fun theWeatherTabShowsTheSelectedLocationsConditionsAndTenDayForecast() {
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))

        // The forecast of the selected location is fetched once the radar map is ready
        assertTrue(StartPath.waitUntil { (dayList()?.adapter?.itemCount ?: 0) > 0 })
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/widget/weather?latlng=29.76%2C-95.37") })

        val texts = StartPath.visibleTexts(activity.window.decorView)
        // The location's tab, its current temperature and sky (in Fahrenheit, the unit setting's default)
        assertTrue(texts.toString(), texts.containsAll(listOf("Houston, TX", "72°", "Partly Cloudy", "Feels like", "74°")))
        // The 10-day list: one row a day, each with its date and high/low
        val days = dayList()!!
        assertEquals(10, days.adapter!!.itemCount)
        assertTrue(texts.toString(), texts.containsAll(listOf("Wednesday,December 16", "Thursday,December 17", "Friday,December 25")))
    }

    @Test
    fun theUnitPickedInTheSettingsShowsAcrossTheWeatherTab() {
        // The settings screen (the discover screen's settings button): Celsius
        StartPath.navController(activity).navigate(R.id.search_to_setting)
        assertTrue(StartPath.waitUntil { find<SettingsFragment>()?.view != null })
        find<SettingsFragment>()!!.requireView().findViewById<View>(R.id.celsius_button).performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartPath.waitUntil { StartPath.currentDestination(activity) == R.id.homeFragment })
        openWeatherTab()

        // The conditions, the chart's temperature line and a day's row all show Celsius
        val texts = StartPath.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("22°", "23°")))
        val chart = views<CombinedChart>(find<WeatherForecastFragment>()!!.requireView()).single()
        val temperatures = chart.data.allData.flatMap { it.dataSets }.single { it.label == "Temp" }
        assertEquals(22f, temperatures.getEntryForIndex(0).y)
        val day = dayList()!!.also { it.scrollToPosition(1) }
        assertTrue(StartPath.waitUntil { day.findViewHolderForAdapterPosition(1) != null })
        assertEquals(listOf("Thursday,December 17", "24°", "16°"),
            StartPath.visibleTexts(day.findViewHolderForAdapterPosition(1)!!.itemView).take(3))
    }

    @Test
    fun searchingInTheLocationSettingsListsTheServersSuggestions() {
        val home = find<HomeFragment>()!!
        assertTrue(StartPath.waitUntil { home.homeViewModel.tabBarItems != null })
        assertTrue(home.homeViewModel.selectTab(home.homeViewModel.tabIndexOf("app://tab/weather")))
        assertTrue(StartPath.waitUntil { find<WeatherFragment>()?.view != null })

        // The map's locations button opens the location settings
        find<WeatherFragment>()!!.binding!!.mapControls.locations.performClick()
        assertTrue(StartPath.waitUntil { find<LocationSettingsFragment>()?.view != null })
        val settings = find<LocationSettingsFragment>()!!
        val suggestions = settings.binding.actionBar.recyclerView
        // The search field shows on the sheet
        assertTrue(settings.binding.footerPanel.searchInput.getGlobalVisibleRect(Rect()))

        // Fewer than three characters search nothing
        settings.binding.footerPanel.searchInput.setText("Ho")
        StartPath.waitUntil(500) { false }
        assertEquals(0, suggestions.adapter!!.itemCount)
        assertTrue(server.requests.none { it.contains("query=Ho&") })

        settings.binding.footerPanel.searchInput.setText("Hous")
        assertTrue(StartPath.waitUntil { (suggestions.adapter?.itemCount ?: 0) > 0 })
        assertTrue(server.requests.any { it.startsWith("/apps/mobile/v11/weather/search?query=Hous") })
        // The list scrolls in the room above the search field: the rows it shows are the server's, in order
        assertTrue(StartPath.waitUntil { suggestions.adapter?.itemCount == 3 && suggestions.childCount > 1 })
        assertEquals(listOf("Houston, TX", "Houston, MO", "Houston, MS").take(suggestions.childCount), StartPath.visibleTexts(suggestions))
    }

    @Test
    fun theHourlyChartDrawsEachGraphTypeTheSelectorOffers() {
        openWeatherTab()
        val chartView = views<NbcChartView>(find<WeatherForecastFragment>()!!.requireView()).single()
        val chart = views<CombinedChart>(chartView).single()
        // The selector's options (layout ids), the data sets the chart then draws, and its legends
        val offered = listOf(
            Triple(R.id.temp_feels_like, listOf("FeelsLike+", "Temp"), listOf("Temp", "Feels Like")),
            Triple(R.id.temp_humidity, listOf("Temp", "Humidity+"), listOf("Temp", "Humidity")),
            Triple(R.id.wind, listOf("Wind+"), listOf("Wind Speed")),
            Triple(R.id.temp_precipitation, listOf("Temp", "Percip+"), listOf("Temp", "Precip")))
        for ((option, dataSets, legends) in offered) {
            // The chart's icon opens the graph type selector; picking a type closes it
            chartView.findViewById<View>(R.id.graph_selector).performClick()
            assertTrue(StartPath.waitUntil { find<GraphTypeSelectorFragment>()?.view != null })
            val selector = find<GraphTypeSelectorFragment>()!!
            selector.requireView().findViewById<View>(option).performClick()
            assertTrue(StartPath.waitUntil { find<GraphTypeSelectorFragment>() == null })

            val labels = chart.data.allData.flatMap { data -> data.dataSets.map { it.label } }
            assertEquals(dataSets.sorted(), labels.sorted())
            assertEquals(legends, views<NbcChartLegendView>(chartView).filter { it.visibility == View.VISIBLE && it.text.isNotEmpty() }.map { it.text.toString() })
        }
    }

    @Test
    fun theAlertsTabListsTheServersAlerts() {
        openWeatherTab()
        val forecast = find<WeatherForecastFragment>()!!
        val tabs = forecast.binding!!.alertsTab
        // The counts of the server's alert summaries
        assertTrue(StartPath.waitUntil { StartPath.visibleTexts(tabs).isNotEmpty() })
        assertEquals(listOf("2 Weather Alerts", "1 School Closings"), StartPath.visibleTexts(tabs))
        // Picking the weather alerts opens the server's alerts page
        tabs.binding.weatherAlerts.performClick()
        val web = forecast.binding!!.webView as WebView
        assertTrue(StartPath.waitUntil { shadowOf(web).lastLoadedUrl != null })
        assertEquals(server.baseUrl + "weather/alerts.html", shadowOf(web).lastLoadedUrl)
    }
}
