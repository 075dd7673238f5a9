/*
 * Fetches the widget feed through the ApiClient service and stores it in a fresh MemoryCache under
 * the feed path. That cache is handed to a Robolectric-built NewsWidgetRemoteViewsService, whose
 * factory reads it in onCreate. A row's RemoteViews is then applied to a real view, so its text
 * and fill-in intent can be read back. One server serves the whole class; it is started before the
 * first test and stopped after the last.
 */
package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import app.auth.Result
import app.cache.MemoryCache
import app.model2.Article
import app.model2.NewsFeed
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The news widget's list: the widget feed fetched from the content server (local stand-in) fills the
 * cache the remote-views service's factory reads; each row shows the article and carries, as its
 * fill-in intent, the article uri and the widget extras bundle the home screen reads on launch.
 */
@RunWith(RobolectricTestRunner::class)
class NewsWidgetListTest {

    private val path = "/apps/mobile/v11/widget/news"

    /**
     * The result is cast straight to Result.Success, so a failed fetch ends the test with a
     * ClassCastException instead of leaving an empty cache.
     */
    private fun fetchIntoCache(): MemoryCache<String, NewsFeed> {
        val context = RuntimeEnvironment.getApplication()
        val api = ApiClient(context, server.baseUrl, "", "").service
        val result = runBlocking { api.getNewsWidgetFeed(path) }
        val cache = object : MemoryCache<String, NewsFeed>() {
            override fun onEntryAdded(key: String, value: NewsFeed) {}
        }
        cache.putCached(path, (result as Result.Success).data)
        return cache
    }

    /**
     * Uses reflection on framework internals. Both the internal id and the mFillIntent field must
     * exist in the platform version Robolectric runs, or this throws.
     */
    private fun fillInIntentOf(view: View): Intent {
        // The framework keeps a row's fill-in intent as a tag under its internal id.
        val tagId = Class.forName("com.android.internal.R\$id").getField("fillInIntent").getInt(null)
        val response = view.getTag(tagId)
        val field = response.javaClass.getDeclaredField("mFillIntent").apply { isAccessible = true }
        return field.get(response) as Intent
    }

    @Test
    fun rowsShowTheFetchedArticlesAndCarryTheWidgetExtras() {
        val service = Robolectric.buildService(NewsWidgetRemoteViewsService::class.java).get()
        service.inMemoryCache = fetchIntoCache()
        // Widget id 5 is passed in the app-widget id extra, as a host passes it for a collection.
        val factory = service.onGetViewFactory(
            Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 5)
        )
        factory.onCreate()
        assertEquals(2, factory.count)

        val context = RuntimeEnvironment.getApplication()
        // Position 1 is the second row. Its extras report position 2, so the stored position is
        // the index plus one.
        val rowViews = factory.getViewAt(1)
        // The widget host marks list rows as collection children before applying them.
        val flag = RemoteViews::class.java.getField("FLAG_WIDGET_IS_COLLECTION_CHILD").getInt(null)
        // addFlags and the flag are not in the public SDK, so both are reached by reflection.
        RemoteViews::class.java.getMethod("addFlags", Int::class.javaPrimitiveType).invoke(rowViews, flag)
        // Applying the row into a throwaway FrameLayout inflates it and runs its setters,
        // including the one that stores the fill-in intent.
        val row = rowViews.apply(context, FrameLayout(context))
        assertEquals("Storm warning issued",
            row.findViewById<TextView>(R.id.tv_news_widget_medium_body).text.toString())
        assertEquals("Weather",
            row.findViewById<TextView>(R.id.tv_news_widget_medium_eyebrow).text.toString())

        val fillIn = fillInIntentOf(row.findViewById(R.id.rl_news_widget_medium_feed_item))
        assertEquals("app://content/storm-warning", fillIn.dataString)
        val extras: Bundle = fillIn.getBundleExtra("com.cylara.news.appwidget.extras")!!
        assertEquals("news", extras.getString("com.cylara,news.appwidget.widget.type"))
        assertEquals("m", extras.getString("com.cylara.news,appwidget.widget.size"))
        assertEquals(2, extras.getInt("com.cylara.news.appwidget.widget.article.position"))
        // The selected article is stored in the bundle as a Parcelable, so its title comes back as
        // fetched.
        val article = extras.getParcelable<Article>("com.cylara.news.appwidget.widget.selected.article")
        assertEquals("Storm warning issued", article!!.title)
    }

    @Test
    fun withNoCachedFeedTheListStaysEmpty() {
        val service = Robolectric.buildService(NewsWidgetRemoteViewsService::class.java).get()
        // Nothing is ever put into this cache, so the factory finds no feed under the path and
        // reports zero rows instead of failing.
        service.inMemoryCache = object : MemoryCache<String, NewsFeed>() {
            override fun onEntryAdded(key: String, value: NewsFeed) {}
        }
        // No widget id extra is passed; the empty case does not need one.
        val factory = service.onGetViewFactory(Intent())
        factory.onCreate()
        assertEquals(0, factory.count)
    }

    companion object {
        private lateinit var server: LocalContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = LocalContentServer(File("stubs/data/localserver"), 0).also { it.start() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }
}
