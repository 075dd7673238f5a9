package com.cylara.news.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.media.Location
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.cylara.news.HomeActivity
import com.cylara.news.StartPath
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.appwidget.news.NewsWidgetRemoteViewsService
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.network.server.LocalContentServer
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The home-screen widgets as a user has them while using the app: the app's start refreshes the
 * placed widgets through their workers, and tapping a news-widget row opens the app on that article.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetsFromStartTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val widgets get() = AppWidgetManager.getInstance(app)
    private val NEWS = "news_app_widget_one_time_work"
    private val WEATHER = "weather_app_widget_one_time_work"

    /**
     * A later run of a new process, with one saved, selected location: the process-wide
     * WorkManager and database an earlier test in this JVM made are dropped. The init providers run
     * before widgets are placed (the providers are injected by the application's graph).
     */
    private fun laterRun() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        NbcRoomDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        LocalContentServer.startShared()
        StartPath.startSdkComponents()
        StartPath.markOnboardingDone()
        StartPath.online()
        val db = NbcRoomDatabase.getOrCreateDatabase(app)
        val worker = Executors.newSingleThreadExecutor()
        worker.submit {
            db.openHelper.writableDatabase.execSQL("DELETE FROM Location")
            db.recentSearchDao().insertLocations(arrayListOf(Location("houston", 0, 29.76, -95.37, "Houston",
                "77002", "US", "TX", false, false, false, true, true, false)))
        }.get()
        worker.shutdown()
    }

    /** The runs of [tag]'s work that succeeded. */
    private fun succeededRuns(tag: String) =
        WorkManager.getInstance(app).getWorkInfosByTag(tag).get().filter { it.state == WorkInfo.State.SUCCEEDED }.map { it.id }.toSet()

    private fun works(tag: String) = WorkManager.getInstance(app).getWorkInfosByTag(tag).get().map { "${it.id} ${it.state}" }.toString()

    /** Waits until a run of [tag]'s work other than [before] succeeded. */
    private fun newRunSucceeded(tag: String, before: Set<java.util.UUID> = emptySet()) {
        val ok = StartPath.waitUntil(60_000) { (succeededRuns(tag) - before).isNotEmpty() }
        assertTrue("$before -> ${works(tag)}", ok)
    }

    /**
     * The user places a widget: the host binds its id and Android sends the provider its first
     * update broadcast (a new provider instance gets onReceive), which draws it and, with nothing
     * cached in the process yet, queues its refresh work, which runs.
     */
    private fun place(provider: Class<*>, id: Int) {
        val name = ComponentName(app, provider)
        shadowOf(widgets).bindAppWidgetId(id, name)
        (provider.getDeclaredConstructor().newInstance() as android.content.BroadcastReceiver)
            .onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(name)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        StartPath.waitUntil { WorkManager.getInstance(app).getWorkInfosByTag(NEWS).get().none { !it.state.isFinished } &&
            WorkManager.getInstance(app).getWorkInfosByTag(WEATHER).get().none { !it.state.isFinished } }
    }

    /** The rows the news widget's list service serves, as the widget host binds it. */
    private fun newsRows(widgetId: Int): RemoteViewsService.RemoteViewsFactory {
        val intent = Intent(app, NewsWidgetRemoteViewsService::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return Robolectric.buildService(NewsWidgetRemoteViewsService::class.java, intent).create().get()
            .onGetViewFactory(intent).also { it.onCreate() }
    }

    @Test
    fun theAppsStartRefreshesThePlacedNewsAndWeatherWidgets() {
        laterRun()
        val placed = mapOf(61 to NewsAppWidgetProvider::class.java, 62 to WeatherAppSmallWidgetProvider::class.java,
            63 to WeatherAppMediumWidgetProvider::class.java)
        placed.forEach { (id, provider) -> place(provider, id) }
        val newsRuns = succeededRuns(NEWS)
        val weatherRuns = succeededRuns(WEATHER)
        val controller = StartPath.launch()
        // Robolectric gives the activity's context a widget manager of its own; on a device both
        // reach the one widget service, so the placed widgets are known to it too.
        val activityWidgets = AppWidgetManager.getInstance(controller.get())
        if (activityWidgets !== widgets) placed.forEach { (id, provider) -> shadowOf(activityWidgets).bindAppWidgetId(id, ComponentName(app, provider)) }

        // The user leaves the app and comes back to it.
        controller.pause().stop().restart().start().resume()

        // The activity's start queued both widgets' refresh work again, which ran and filled them.
        newRunSucceeded(NEWS, newsRuns)
        newRunSucceeded(WEATHER, weatherRuns)
        assertEquals(2, newsRows(61).count)
        assertEquals(View.INVISIBLE, shadowOf(widgets).getViewFor(61)
            .findViewById<View>(R.id.tv_news_widget_medium_body_on_loading).visibility)
        assertTrue(StartPath.waitUntil {
            shadowOf(widgets).getViewFor(62).findViewById<TextView>(R.id.tv_weather_widget_small_temperature).text == "72°"
        })
        assertEquals("Houston", shadowOf(widgets).getViewFor(62)
            .findViewById<TextView>(R.id.tv_weather_widget_small_location).text.toString())
        val medium = shadowOf(widgets).getViewFor(63)
        assertEquals("72°", medium.findViewById<TextView>(R.id.tv_weather_widget_medium_temperature).text.toString())
        assertEquals("Houston", medium.findViewById<TextView>(R.id.tv_weather_widget_medium_location).text.toString())
    }

    @Test
    fun tappingANewsWidgetRowOpensTheAppOnThatArticle() {
        laterRun()
        place(NewsAppWidgetProvider::class.java, 64)
        assertTrue(StartPath.waitUntil { newsRows(64).count == 2 })
        val actions = LinkedBlockingQueue<Event>()
        MobileCore.registerEventListener("com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent") {
            actions.add(it)
        }

        // The widget host applies the second row as a child of the widget's list and, on a tap,
        // sends the list's intent template filled in with the row's intent.
        val rowViews = newsRows(64).getViewAt(1)
        val flag = RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)
        RemoteViews::class.java.getMethod("addFlags", Int::class.javaPrimitiveType).invoke(rowViews, flag)
        val row = rowViews.apply(app, FrameLayout(app)).findViewById<View>(R.id.rl_news_widget_medium_feed_item)
        val tagId = Class.forName("com.android.internal.R\$id").getField("fillInIntent").getInt(null)
        val response = row.getTag(tagId)
        val fillIn = response.javaClass.getDeclaredField("mFillIntent").apply { isAccessible = true }.get(response) as Intent
        val template = shadowOf(widgets).getViewFor(64).findViewById<ListView>(R.id.lv_widget_news_medium_feed).tag as PendingIntent
        template.send(app, 0, fillIn)

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        assertEquals("app://content/storm-warning", opened.dataString)
        Robolectric.buildActivity(HomeActivity::class.java, opened).setup()

        // The home screen reads the widget extras and reports the widget tap with the article.
        val deadline = System.currentTimeMillis() + 5000
        var widgetTap: Map<String, Any?>? = null
        while (widgetTap == null && System.currentTimeMillis() < deadline) {
            val data = actions.poll(100, TimeUnit.MILLISECONDS)?.eventData ?: continue
            if (data["action"] == "news - m - 2") widgetTap = data
        }
        assertNotNull(widgetTap)
        @Suppress("UNCHECKED_CAST")
        val context = widgetTap!!["contextdata"] as Map<String, Any?>
        assertEquals("Storm warning issued", context["nbcuots.contenttitle"])
    }
}
