/*
 * Builds NewsAppWidgetProvider and NewsAppWidgetWorker by hand against one LocalContentServer
 * shared by the whole class. The server is started in the companion's BeforeClass hook and stopped
 * after all tests. Each worker gets a fresh MemoryCache, a NewsRepository over an ApiClient
 * pointed at a given base url, and WorkerParameters whose executors run tasks on the calling
 * thread, so doWork can be driven directly under runBlocking. The offline test instead goes
 * through a real WorkManager and reads the drawn widget back through the AppWidgetManager shadow.
 */
package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ForegroundUpdater
import androidx.work.ProgressUpdater
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.cache.MemoryCache
import app.model2.NewsFeed
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.server.LocalContentServer
import com.nbcuni.telemundostation.houston.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The news widget: an update with nothing cached while offline draws the offline state and schedules
 * the one-time refresh; the refresh worker fetches the widget feed from the content server (local
 * stand-in) into the cache the widget's list reads, and fails when the server can't be reached. The provider and worker are
 * built by hand with what the application's graph would inject.
 */
@RunWith(RobolectricTestRunner::class)
class NewsAppWidgetTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * The key under which the fetched feed is cached. The tests read the cache with this same key.
     */
    private val path = "/apps/mobile/v11/widget/news"
    /**
     * Runs each task on the thread that submits it. It serves as both the worker's background
     * executor and the base of its task executor.
     */
    private val direct = Executor { it.run() }

    /**
     * The added-entry hook is empty, so putting a feed only stores it.
     */
    private fun newCache() = object : MemoryCache<String, NewsFeed>() {
        override fun onEntryAdded(key: String, value: NewsFeed) {}
    }

    /**
     * ApiClient gets the base url and empty values for its other two strings. ConfigUtils gets a
     * store whose flow never emits, so no config is ever loaded.
     */
    private fun repository(baseUrl: String, cache: MemoryCache<String, NewsFeed>) = NewsRepository(
        ApiClient(context, baseUrl, "", ""), cache,
        ConfigUtils(object : app.config2.ConfigDataStore2 {
            override val configFlow = emptyFlow<app.config.AppConfig>()
            override suspend fun setConfig(config: app.config.AppConfig?) {}
        })
    )

    /**
     * The progress and foreground updaters return futures that are already complete, so the worker
     * never waits on them.
     */
    private fun worker(repository: NewsRepository) = NewsAppWidgetWorker(
        context,
        WorkerParameters(
            UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            direct, Dispatchers.Default, WorkManagerTaskExecutor(direct), Configuration.Builder().build().workerFactory,
            ProgressUpdater { _, _, _ -> done() }, ForegroundUpdater { _, _, _ -> done() }
        ),
        repository,
        NewsAppWidgetProvider()
    )

    /**
     * A future already completed with null, which is what both updaters hand back.
     */
    private fun done() = SettableFuture.create<Void>().apply { set(null) }

    private fun placeWidget(id: Int) {
        // Binds the id to the provider in the shadow manager, so updates for that id have a widget
        // to draw into and getViewFor can return it.
        shadowOf(AppWidgetManager.getInstance(context))
            .bindAppWidgetId(id, ComponentName(context, NewsAppWidgetProvider::class.java))
    }

    private fun visibility(widgetId: Int, viewId: Int) =
        shadowOf(AppWidgetManager.getInstance(context)).getViewFor(widgetId).findViewById<View>(viewId).visibility

    @Test
    fun offlineUpdateWithNothingCachedDrawsTheOfflineStateAndSchedulesTheRefresh() {
        // WorkManager can be initialized only once per process. A later test in the same run
        // reuses the instance already made, which runs on a single background thread.
        if (!WorkManager.isInitialized()) {
            val background = Executors.newSingleThreadExecutor()
            WorkManager.initialize(context, Configuration.Builder().setExecutor(background).setTaskExecutor(background).build())
        }
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, so the provider treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        placeWidget(31)
        val provider = NewsAppWidgetProvider()
        provider.workManager = WorkManager.getInstance(context)
        provider.inMemoryCache = newCache()

        provider.onUpdate(context, AppWidgetManager.getInstance(context), intArrayOf(31))

        assertEquals(View.VISIBLE, visibility(31, R.id.tv_news_widget_medium_eyebrow_on_loading))
        assertEquals(View.VISIBLE, visibility(31, R.id.tv_news_widget_medium_body_on_loading))
        // The refresh is unique work under this name. Exactly one entry, still enqueued, shows it
        // was scheduled once.
        val work = provider.workManager.getWorkInfosForUniqueWork("news_app_widget_one_time_work").get()
        assertEquals(1, work.size)
        assertEquals(WorkInfo.State.ENQUEUED, work.single().state)
    }

    @Test
    fun refreshFetchesTheFeedIntoTheCacheTheWidgetListShows() {
        // No widget is placed: Robolectric applies widget views on the calling thread, and the
        // worker updates from an IO thread, where a list adapter has no looper.
        val cache = newCache()

        // doWork is called directly in a blocking coroutine and fetches from the shared server
        // into the given cache.
        val result = runBlocking { worker(repository(server.baseUrl, cache)).doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        // Read under the widget path. The server's feed for it has two items.
        val feed = cache.getCached(path)
        assertNotNull(feed)
        assertEquals(2, feed!!.data!!.items.size)
        // The list the widget's service builds from that cache shows the fetched rows.
        val service = org.robolectric.Robolectric.buildService(NewsWidgetRemoteViewsService::class.java).get()
        service.inMemoryCache = cache
        val factory = service.onGetViewFactory(android.content.Intent())
        factory.onCreate()
        assertEquals(2, factory.count)
    }

    @Test
    fun refreshThatCannotReachTheServerFails() {
        // Port 0 picks a free port. Stopping the server at once leaves a base url where nothing
        // listens, so the fetch cannot connect.
        val unreachable = LocalContentServer(File("stubs/data/localserver"), 0).also { it.start() }
        val baseUrl = unreachable.baseUrl
        unreachable.stop()

        val result = runBlocking { worker(repository(baseUrl, newCache())).doWork() }

        // An unreachable server makes the worker report failure, not success or retry.
        assertEquals(ListenableWorker.Result.failure(), result)
    }

    companion object {
        /**
         * Shared by every test in the class, though only the worker tests fetch from it.
         */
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
