/*
 * Builds a `LiveViewModel` over a `WatchScheduleDaemon` that combines WorkManager, an in-memory
 * Room database, a repository reading a local `HttpServer`, and a fixed watch-page result. The
 * schedule path that the watch page names is the one the server answers. The tests check how
 * fetched items are shown: ids suffixed by position, seconds turned into milliseconds, and a
 * missing `chapter_sid` read as 0. They also check that a refresh fetches again and merges with
 * stored items, and that a failed watch page with no stored guide comes out as `Result.Error`.
 */
package com.cylara.news.news.live

import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.auth.Result
import app.config.WatchData
import app.model2.DataEnvelope
import app.model2.KindParcel
import app.model2.ScheduleKind
import app.repository.NewsRepositoryImpl
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.util.WatchScheduleDaemon
import com.cylara.news.network.api.ApiClient
import com.sun.net.httpserver.HttpServer
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LiveViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var db: NbcRoomDatabase
    private val app get() = RuntimeEnvironment.getApplication()

    /** Start and end times are in seconds, as the schedule feed sends them. */
    private val nowSeconds = System.currentTimeMillis() / 1000
    /**
     * Held in a `var` so the refresh test can swap the body, and the handler reads it afresh on
     * each request. The first show began 600 s ago and ends in 1200 s. The second starts as the
     * first ends and runs 3600 s.
     */
    private var scheduleFeed = """
        {"data": {"items": [
          {"id": "show", "title": "Morning news", "start": ${nowSeconds - 600}, "end": ${nowSeconds + 1200}, "duration": 1800, "chapter_sid": 7, "chapter_pos": 2},
          {"id": "show", "title": "Weather hour", "start": ${nowSeconds + 1200}, "end": ${nowSeconds + 4800}, "duration": 3600}
        ]}}
    """.trimIndent()

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, which `viewModel` reads back for the API base
        // URL.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/apps/mobile/v11/schedule/fast-houston") { exchange ->
            val body = scheduleFeed.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        // A fresh in-memory database per test, closed in `tearDown`, so stored schedules never
        // carry over between tests.
        db = Room.inMemoryDatabaseBuilder(app, NbcRoomDatabase::class.java).build()
        // `WorkManager.initialize` throws if WorkManager is already set up, so it is called only
        // when it is not.
        if (!WorkManager.isInitialized()) WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun tearDown() {
        server.stop(0)
        db.close()
    }

    /**
     * The watch result is wrapped in a `MutableStateFlow` and handed to the daemon as its
     * watch-page source.
     */
    private fun viewModel(watch: Result<WatchData>): LiveViewModel {
        val api = ApiClient(app, "http://localhost:${server.address.port}/", "", "")
        val daemon = WatchScheduleDaemon(WorkManager.getInstance(app), db, NewsRepositoryImpl(api), MutableStateFlow(watch))
        return LiveViewModel(daemon)
    }

    /**
     * A watch page whose only entry is a `ScheduleKind` naming the schedule path to fetch.
     */
    private fun watchPage(uri: String) =
        WatchData(DataEnvelope(arrayListOf<KindParcel>(ScheduleKind(uri))))

    @Test
    fun scheduleOfTheWatchGuideIsFetchedStoredAndShown() {
        val viewModel = viewModel(Result.Success(watchPage("/apps/mobile/v11/schedule/fast-houston")))
        val shown = runBlocking {
            withTimeout(10_000) {
                // Skips `Loading` and empty successes, so the cast below holds once `first`
                // returns.
                viewModel.schedule.first { it is Result.Success && it.data.isNotEmpty() }
            }
        } as Result.Success
        val items = shown.data
        assertEquals(listOf("Morning news", "Weather hour"), items.map { it.title })
        // Ids carry the item's position; times come in seconds and are kept in milliseconds.
        assertEquals(listOf("show0", "show1"), items.map { it.id })
        // Worked example: start = (nowSeconds − 600) × 1000 ms.
        assertEquals((nowSeconds - 600) * 1000, items[0].timeStart)
        assertEquals((nowSeconds + 1200) * 1000, items[0].timeEndInMillis)
        assertEquals(7L, items[0].chapterSid)
        // The second feed item has no `chapter_sid`, and it is shown as 0.
        assertEquals(0L, items[1].chapterSid)
    }

    @Test
    fun refreshFetchesTheGuideAgain() {
        val viewModel = viewModel(Result.Success(watchPage("/apps/mobile/v11/schedule/fast-houston")))
        runBlocking { withTimeout(10_000) { viewModel.schedule.first { it is Result.Success && it.data.isNotEmpty() } } }
        scheduleFeed = """{"data": {"items": [{"id": "late", "title": "Late edition", "start": $nowSeconds, "end": ${nowSeconds + 9000}, "duration": 9000}]}}"""
        viewModel.refreshSchedule()
        // The refresh runs in viewModelScope on the main thread, so the main looper is run while waiting.
        val waiting = CoroutineScope(Dispatchers.IO).async {
            withTimeout(10_000) {
                viewModel.schedule.first { it is Result.Success && it.data.any { item -> item.title == "Late edition" } }
            }
        }
        // If the timeout fires, `waiting` completes with an exception that `await` rethrows below.
        while (!waiting.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Worked order by start time: "Morning news" at −600 s, still stored since it ends at
        // +1200 s, then "Late edition" at 0 s, then "Weather hour" at +1200 s.
        val shown = runBlocking { waiting.await() } as Result.Success
        // Stored items stay until they end, so the new one joins them in start order.
        assertEquals(listOf("Morning news", "Late edition", "Weather hour"), shown.data.map { it.title })
    }

    @Test
    fun watchPageErrorWithNoStoredGuideIsShownAsError() {
        val failure = IllegalStateException("watch page failed")
        val viewModel = viewModel(Result.Error(failure))
        val shown = runBlocking {
            // Waits past any `Loading` for the first settled result, whatever it is.
            withTimeout(10_000) { viewModel.schedule.first { it !is Result.Loading } }
        }
        assertTrue(shown is Result.Error)
        // The very exception given to the watch-page flow comes out in the shown error.
        assertEquals(failure, (shown as Result.Error).exception)
    }
}
