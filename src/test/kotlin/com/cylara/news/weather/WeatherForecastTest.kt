/*
 * Serves the weather data files under stubs/data/localserver through LocalContentServer on a free
 * port and points an ApiClient at it. Against that server it checks WeatherViewModel's forecast,
 * the ten-day items built from it, and the location search. The forecast moves from Loading to
 * Success or Error. awaitForecast polls for up to 10 s, draining the main looper, and accepts a
 * value only when it is no longer Loading and isRefreshing is false; it throws otherwise.
 * server.requests records the request paths, so tests can check the URL the repository built.
 */
package com.cylara.news.weather

import android.os.Looper
import app.auth.Result
import app.auth.getOrNull
import app.config.AppConfig
import app.config2.ConfigDataStore2
import app.model2.WeatherLocationSearchResult
import app.model2.WeatherWidgetData
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.nio.file.Files

/** The weather forecast and location search read from the local server's weather data files. */
@RunWith(RobolectricTestRunner::class)
class WeatherForecastTest {

    private lateinit var server: LocalContentServer

    @Before
    fun start() {
        // Port 0 lets the server choose a free port; baseUrl then carries the chosen one.
        server = LocalContentServer(File("stubs/data/localserver"), 0).also { it.start() }
    }

    @After
    fun stop() = server.stop()

    private fun api(baseUrl: String = server.baseUrl) =
        ApiClient(RuntimeEnvironment.getApplication(), baseUrl, "", "")

    private fun viewModel(api: ApiClient): WeatherViewModel {
        val store = object : ConfigDataStore2 {
            val state = MutableStateFlow<AppConfig?>(null)
            // state stays null, so this flow never emits and ConfigUtils never receives a config
            // in these tests.
            override val configFlow = state.filterNotNull()
            override suspend fun setConfig(config: AppConfig?) { state.value = config }
        }
        return WeatherViewModel(WeatherRepository(api), ConfigUtils(store))
    }

    private fun WeatherViewModel.awaitForecast(): Result<WeatherWidgetData> {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = forecast.value
            // Both checks are needed: during a second request forecast still holds the earlier
            // Success while isRefreshing is true, so checking the value alone would return the
            // stale forecast.
            if (value != null && value !is Result.Loading && isRefreshing.value == false) return value
            Thread.sleep(20)
        }
        error("no forecast")
    }

    @Test
    fun forecastIsReadFromTheServer() {
        val viewModel = viewModel(api())
        viewModel.getWeatherForecast(29.76, -95.37)
        // Loading is set at once, before any response arrives.
        assertEquals(Result.Loading, viewModel.forecast.value)

        val data = (viewModel.awaitForecast() as Result.Success).data
        // The comma is URL-encoded: 29.76 and -95.37 become latlng=29.76%2C-95.37.
        assertTrue(server.requests.last().startsWith("/apps/mobile/v11/widget/weather?latlng=29.76%2C-95.37"))
        assertEquals("72", data.currentObservation!!.tempF)
        assertEquals("Houston", data.cityInfo!!.city)
        assertEquals(24, data.hourlyForecast!!.size)
        assertEquals("pm", data.hourlyForecast!![0].time!!.ampm)
        assertEquals(10, data.dailyForecast!!.size)
        assertEquals(2, data.alertsCount!!.generalWeatherAlertsSummary!!.count)
        assertEquals(1, data.alertsCount!!.schoolAlertSummary!!.count)
    }

    @Test
    fun aSecondForecastRefreshesWithoutDroppingTheShownOne() {
        val viewModel = viewModel(api())
        viewModel.getWeatherForecast("29.76,-95.37")
        val first = viewModel.awaitForecast()
        viewModel.getWeatherForecast("37.33,-91.96")
        // The shown forecast stays while the new one loads
        assertEquals(true, viewModel.isRefreshing.value)
        assertEquals(first, viewModel.forecast.value)
        assertTrue(viewModel.awaitForecast() is Result.Success)
    }

    @Test
    fun missingForecastIsAnError() {
        // An empty directory has no weather file to serve, so the forecast request must end in
        // Result.Error.
        val empty = Files.createTempDirectory("noweather").toFile()
        val other = LocalContentServer(empty, 0).also { it.start() }
        try {
            val viewModel = viewModel(api(other.baseUrl))
            viewModel.getWeatherForecast("29.76,-95.37")
            assertTrue(viewModel.awaitForecast() is Result.Error)
        } finally {
            other.stop()
        }
    }

    @Test
    fun tenDayListTakesTheDayPartUnlessItIsOver() {
        val viewModel = viewModel(api())
        viewModel.getWeatherForecast("29.76,-95.37")
        val data = (viewModel.awaitForecast() as Result.Success).data
        val context = RuntimeEnvironment.getApplication()
        // As the forecast view maps the daily list
        val items = data.dailyForecast!!.map { TenDayForecastViewModel(context, viewModel, it, false) }

        assertEquals(10, items.size)
        // Today's day part has no dayOrNight (the afternoon is past it): the night part shows
        assertEquals("N", items[0].getForecast().dayOrNight)
        assertEquals("Wednesday night", items[0].getForecast().dayPartName)
        assertEquals("D", items[1].getForecast().dayOrNight)
        assertEquals(76, items[1].getForecast().temperature)
        // formatDegrees appends a degree sign ("76" gives "76°"), and null gives "-".
        assertEquals("76°", items[1].formatDegrees(items[1].getForecast().temperature?.toString()))
        assertEquals("-", items[1].formatDegrees(null))
        // The sunrise time is rendered in 12-hour form ("7:13 AM"); an empty string gives "-".
        assertEquals("7:13 AM", items[1].convertTimeFormat(items[1].dayForecast.sunrise!!))
        assertEquals("-", items[1].convertTimeFormat(""))
        assertEquals("mph", items[1].mphUnit)
    }

    @Test
    fun locationSearchAtTheConfiguredEndpointIsRead() {
        val api = api()
        // The search endpoint is a template taken from the config served by the same server.
        val config = (runBlocking { api.service.fetchConfig() } as Result.Success).data
        val endpoint = config.configurations!!.endpoints!!.weatherSearchEndpoint!!
        // String.format puts "Hous" into the template's placeholder; the recorded request shows it
        // as query=Hous.
        val result = runBlocking { api.service.search(String.format(endpoint, "Hous")) }

        assertTrue(server.requests.last().startsWith("/apps/mobile/v11/weather/search?query=Hous"))
        val items = (result.getOrNull() as WeatherLocationSearchResult).data!!.items
        assertEquals(3, items.size)
        assertEquals("p-houston-tx", items[0]!!.placeId)
        assertEquals("Houston", items[0]!!.locale)
        assertEquals(29.76, items[0]!!.latitude!!, 0.0)
        // A result without coordinates reads them as null
        assertNull(items[2]!!.latitude)
    }
}
