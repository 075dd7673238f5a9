package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.widget.TextView
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.appwidget.news.NewsWidgetRemoteViewsService
import org.robolectric.Robolectric
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.media.Location
import com.cylara.news.StartPath
import com.cylara.news.data.room.NbcRoomDatabase
import app.auth.ForecastCache
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

/**
 * The widgets as Android runs them from the app's start: the update broadcast reaches the provider
 * (injected by the application's graph), a cache miss queues the widget work, and WorkManager
 * (configured by the application) runs the worker the graph builds, which fetches from the local
 * server; the widget then shows what was fetched.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetJobsTest {
    /**
     * Starts the app as a new process would find it: the process-wide WorkManager and database
     * that earlier tests in this JVM made are dropped, so the application's own configuration
     * (its graph's worker factory) and a fresh database are used.
     */
    private fun started(): android.app.Application {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The feed and forecast caches are objects of the process: a new process starts with them empty.
        for (cache in listOf(NewsFeedCache, ForecastCache)) {
            (app.cache.MemoryCache::class.java.getDeclaredField("entries").apply { isAccessible = true }.get(cache) as MutableMap<*, *>).clear()
        }
        LocalContentServer.startShared()
        StartPath.startSdkComponents()
        StartPath.online()
        return RuntimeEnvironment.getApplication()
    }

    /**
     * The update broadcast as Android delivers it to a manifest receiver: a new provider instance
     * gets onReceive. (Robolectric's sendBroadcast hands an explicit widget broadcast to every
     * widget provider of the app, so each would redraw the same id.)
     */
    private fun update(app: android.app.Application, provider: ComponentName, id: Int) =
        (Class.forName(provider.className).getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver)
            .onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))

    private fun succeeded(app: android.app.Application, tag: String) = StartPath.waitUntil {
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().any { it.state == WorkInfo.State.SUCCEEDED }
    }

    @Test
    fun theNewsWidgetsWorkerFetchesTheFeedItsListShows() {
        val app = started()
        val widgets = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, NewsAppWidgetProvider::class.java)
        shadowOf(widgets).bindAppWidgetId(42, provider)

        update(app, provider, 42)

        assertTrue(succeeded(app, "news_app_widget_one_time_work"))
        // The widget's list service as Android starts it (created, then bound) serves the fetched rows.
        val intent = Intent(app, NewsWidgetRemoteViewsService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 42)
        val factory = Robolectric.buildService(NewsWidgetRemoteViewsService::class.java, intent).create().get()
            .onGetViewFactory(intent)
        factory.onCreate()
        assertEquals(2, factory.count)
    }

    @Test
    fun anUpdateRunsTheWorkerThatDrawsTheSelectedLocationsForecast() {
        val app = started()
        val db = NbcRoomDatabase.getOrCreateDatabase(app)
        Executors.newSingleThreadExecutor().submit {
            db.recentSearchDao().insertLocations(arrayListOf(Location("TwcLocation 2", 0, 29.76, -95.37, "Houston",
                "77002", "US", "TX", false, false, false, true, true, false)))
        }.get()
        val widgets = AppWidgetManager.getInstance(app)
        val provider = ComponentName(app, WeatherAppSmallWidgetProvider::class.java)
        shadowOf(widgets).bindAppWidgetId(41, provider)
        shadowOf(widgets).bindAppWidgetId(42, ComponentName(app, WeatherAppMediumWidgetProvider::class.java))

        update(app, provider, 41)

        assertTrue(succeeded(app, "weather_app_widget_one_time_work"))
        StartPath.waitUntil {
            shadowOf(widgets).getViewFor(41).findViewById<TextView>(R.id.tv_weather_widget_small_temperature).text == "72°"
        }
        val view = shadowOf(widgets).getViewFor(41)
        assertEquals("72°", view.findViewById<TextView>(R.id.tv_weather_widget_small_temperature).text.toString())
        assertEquals("Houston", view.findViewById<TextView>(R.id.tv_weather_widget_small_location).text.toString())
        // The same first run fills the medium widget
        val medium = shadowOf(widgets).getViewFor(42)
        assertEquals("72°", medium.findViewById<TextView>(R.id.tv_weather_widget_medium_temperature).text.toString())
        assertEquals("Houston", medium.findViewById<TextView>(R.id.tv_weather_widget_medium_location).text.toString())
    }
}
