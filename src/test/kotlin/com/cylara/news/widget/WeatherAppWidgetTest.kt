/*
 * Builds the small and medium widget providers, and the forecast list factory, by hand and checks
 * what they render from a cached forecast. fetchIntoCache() loads the widget weather response from
 * a LocalContentServer started once for the class. The response goes through ApiClient into a
 * fresh MemoryCache under the template key. placeWidget() binds widget ids in Robolectric's
 * AppWidgetManager shadow, which afterwards returns the views an update set for each id. The
 * refresh tests initialise WorkManager at most once per process and read the unique work named
 * "weather_app_widget_one_time_work".
 */
package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.auth.Result
import app.cache.MemoryCache
import app.model2.WeatherWidgetForecast
import app.widget.WeatherForecastFactory
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import com.nbcuni.telemundostation.houston.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Executors

/**
 * The weather widgets: the forecast the worker fetches from the widget endpoint (local content
 * server stand-in) is cached under the URL template, and the small and medium providers' updates
 * draw it; the medium widget's forecast list rows come from the same cached forecast; with nothing
 * cached, an update schedules the refresh work.
 * The providers are built by hand and given the fields the application's graph would inject.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherAppWidgetTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Stored with its %s placeholders unfilled, unlike the request URL that fetchIntoCache()
     * formats with coordinates.
     */
    private val cacheKey = "/apps/mobile/v11/widget/weather?lat=%s&lng=%s"

    /** The market the application class would register at start (the settings read it). */
    @Before
    fun registerMarket() {
        // Replaced before every test, so each test sees the same fixed market values whatever an
        // earlier test set.
        MarketUtils.source = object : MarketUtils {
            override val versionName = "7.13"
            override val isPortraitOnly = false
            override val isPhone = true
            override val isInternalBuild = false
            override val isDebug = false
            override val isTablet = false
            override val language = "en"
            override val flavor = "nbc"
        }
    }

    /** The worker's fetch for Houston, stored the way the worker stores it. */
    private fun fetchIntoCache(): MemoryCache<String, WeatherWidgetForecast> {
        val api = ApiClient(context, server.baseUrl, "", "").nbcApiService
        // String.format uses the default locale, so the coordinates come out as 29.76 and -95.37
        // only where the decimal separator is a dot.
        val url = String.format("/apps/mobile/v11/widget/weather?lat=%s&lng=%s", 29.76, -95.37)
        // runBlocking waits for the suspending fetch. The cast to Result.Success throws if the
        // fetch failed, so the test stops here rather than at a later assertion.
        val result = runBlocking { api.fetchWidgetWeather(url) }
        // Each call returns a new cache, so no test sees another's forecast.
        return newCache().also { it.putCached(cacheKey, (result as Result.Success).data) }
    }

    /**
     * Each call builds a separate, empty cache.
     */
    private fun newCache() = object : MemoryCache<String, WeatherWidgetForecast>() {
        override fun onEntryAdded(key: String, value: WeatherWidgetForecast) {}
    }

    /**
     * The file is read lazily, on first access; setFahrenheit stores the unit choice that the
     * providers and the factory are given.
     */
    private fun settings(fahrenheit: Boolean) = SharedPreferenceStorage(
        context, lazy { context.getSharedPreferences("widget-test", Context.MODE_PRIVATE) }
    ).apply { setFahrenheit(fahrenheit) }

    /**
     * Binding the id to the provider lets the shadow keep the views an update sets for it and
     * return them from getViewFor.
     */
    private fun placeWidget(id: Int, provider: Class<*>) {
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(id, ComponentName(context, provider))
    }

    /** WorkManager as the app's start would set it up (once per process), on a background executor. */
    private fun initWorkManager() {
        // WorkManager.initialize throws if WorkManager is already initialised, so the check lets
        // several tests in one process call this. One single-thread executor serves as both the
        // work executor and the task executor.
        if (!WorkManager.isInitialized()) {
            val background = Executors.newSingleThreadExecutor()
            WorkManager.initialize(context, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        }
    }

    /**
     * Throws if the view has no TextView with that id, which fails the test at that point.
     */
    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    @Test
    fun smallWidgetUpdateDrawsTheCachedForecast() {
        placeWidget(11, WeatherAppSmallWidgetProvider::class.java)
        val provider = WeatherAppSmallWidgetProvider()
        provider.inMemoryCache = fetchIntoCache()
        provider.preferenceStorage = settings(fahrenheit = true)

        provider.onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(11))

        val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(11)
        assertEquals("Houston", text(view, R.id.tv_weather_widget_small_location))
        assertEquals("72°", text(view, R.id.tv_weather_widget_small_temperature))
        assertEquals("H: 79  L: 63", text(view, R.id.tv_weather_widget_high_low))
        assertEquals("Partly Cloudy", text(view, R.id.tv_weather_widget_body))
        // One active alert shows the severe weather icon.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.severe_weather_icon).visibility)
    }

    @Test
    fun withTheSettingOffTheSmallWidgetShowsCelsius() {
        placeWidget(12, WeatherAppSmallWidgetProvider::class.java)
        val provider = WeatherAppSmallWidgetProvider()
        provider.inMemoryCache = fetchIntoCache()
        provider.preferenceStorage = settings(fahrenheit = false)

        provider.onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(12))

        val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(12)
        // These are the Fahrenheit test's 72, 79 and 63 converted and rounded; for example, (72 −
        // 32) × 5 / 9 ≈ 22.2 gives 22.
        assertEquals("22°", text(view, R.id.tv_weather_widget_small_temperature))
        assertEquals("H: 26  L: 17", text(view, R.id.tv_weather_widget_high_low))
    }

    @Test
    fun mediumWidgetUpdateDrawsTheCachedForecast() {
        placeWidget(21, WeatherAppMediumWidgetProvider::class.java)
        val provider = WeatherAppMediumWidgetProvider()
        provider.inMemoryCache = fetchIntoCache()
        provider.preferenceStorage = settings(fahrenheit = true)

        provider.onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(21))

        val view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(21)
        assertEquals("Houston", text(view, R.id.tv_weather_widget_medium_location))
        assertEquals("72°", text(view, R.id.tv_weather_widget_medium_temperature))
        assertEquals("Partly Cloudy", text(view, R.id.tv_weather_widget_body))
    }

    @Test
    fun mediumWidgetForecastRowsComeFromTheCachedHours() {
        val factory = WeatherForecastFactory(
            context, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 21),
            fetchIntoCache(), settings(fahrenheit = true)
        )
        // onCreate() must run before count and getViewAt(), since it is what reads the cached
        // forecast.
        factory.onCreate()
        // The list shows at most five hours.
        assertEquals(5, factory.count)

        // Position 1 is the second row.
        val rowViews = factory.getViewAt(1)
        // The flag and addFlags are hidden from the public API, so reflection reaches them. They
        // mark the row as a collection item, as a list host would, before apply() inflates it.
        val flag = RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)
        RemoteViews::class.java.getMethod("addFlags", Int::class.javaPrimitiveType).invoke(rowViews, flag)
        // apply() inflates the row into a throwaway FrameLayout parent so its texts can be read
        // back.
        val row = rowViews.apply(context, FrameLayout(context))
        assertEquals("2 PM", text(row, R.id.tv_weather_forecast_time))
        assertEquals("71°", text(row, R.id.tv_weather_forecast_temperature))
    }

    @Test
    fun withNoCachedForecastTheListStaysEmpty() {
        // The intent carries no widget id and the cache is empty.
        val factory = WeatherForecastFactory(context, Intent(), newCache(), settings(fahrenheit = true))
        factory.onCreate()
        assertEquals(0, factory.count)
    }

    @Test
    fun updateWithNothingCachedSchedulesOneRefreshForBothSizes() {
        // This has to run before WorkManager.getInstance below.
        initWorkManager()
        // Widgets of both sizes are placed but only id 41 is updated; a single enqueued item under
        // the unique name is expected for both.
        placeWidget(41, WeatherAppSmallWidgetProvider::class.java)
        placeWidget(42, WeatherAppMediumWidgetProvider::class.java)
        val provider = WeatherAppSmallWidgetProvider()
        provider.workManager = WorkManager.getInstance(context)
        provider.inMemoryCache = newCache()
        provider.preferenceStorage = settings(fahrenheit = true)

        // The loading view it draws first looks up the saved location on an IO thread; the app's
        // database is not in the build yet, so that lookup fails there (logged) and is not checked.
        provider.onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(41))

        // get() blocks until WorkManager returns the work infos for the name.
        val work = provider.workManager.getWorkInfosForUniqueWork("weather_app_widget_one_time_work").get()
        assertEquals(1, work.count { it.state == WorkInfo.State.ENQUEUED })
    }

    @Test
    fun removingTheLastWidgetCancelsThePendingRefresh() {
        initWorkManager()
        placeWidget(43, WeatherAppMediumWidgetProvider::class.java)
        val provider = WeatherAppMediumWidgetProvider()
        provider.workManager = WorkManager.getInstance(context)
        // Enqueues a one-time update first, so there is pending work for onDisabled() to cancel.
        WeatherAppWidgetProvider.enqueueOneTimeUpdate(context, provider.workManager)

        provider.onDisabled(context)

        val work = provider.workManager.getWorkInfosForUniqueWork("weather_app_widget_one_time_work").get()
        // After distinct(), the list must be exactly [CANCELLED], so every item under the name was
        // cancelled; an empty list of work would also fail.
        assertEquals(listOf(WorkInfo.State.CANCELLED), work.map { it.state }.distinct())
    }

    companion object {
        /**
         * Shared by every test in the class and started once, separate from the shared server that
         * other tests start.
         */
        private lateinit var server: LocalContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Given port 0; fetchIntoCache() reads the address from baseUrl rather than a fixed
            // one.
            server = LocalContentServer(File("stubs/data/localserver"), 0).also { it.start() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            // Stops the server after the last test in the class.
            server.stop()
        }
    }
}
