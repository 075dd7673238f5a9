/*
 * Checks how WatchViewModel, built over a real NewsRepositoryImpl and ApiClient, reads the watch
 * page and its schedule from a LocalContentServer that serves the files under
 * stubs/data/localserver. Each test gets its own server on a free port and its own view model,
 * then reads watchPageResult by pumping the main looper until a finished value shows up. One test
 * calls the API's fetchSchedule directly, without the view model. Another checks that calling
 * getWatchPage with no tab repeats the last tab's request, and sends nothing if no tab was ever
 * given.
 */
package com.cylara.news.news.live

import android.os.Looper
import app.auth.Result
import app.config.AppConfig
import app.config.TabBarItem
import app.config.WatchData
import app.config2.ConfigDataStore2
import app.model2.ScheduleFeed
import app.model2.StateLink
import app.model2.TextBlock
import app.model2.TitledItemList
import app.model2.Video
import app.repository.NewsRepositoryImpl
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.model.Kind
import com.cylara.news.network.server.LocalContentServer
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

/** The watch page and its schedule as the content server (local stand-in) serves them. */
@RunWith(RobolectricTestRunner::class)
class WatchPageContentTest {
    private lateinit var server: LocalContentServer
    private lateinit var api: ApiClient

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, so the client below must take baseUrl from the
        // started server rather than from a fixed value.
        server = LocalContentServer(File("stubs/data/localserver"), 0).also { it.start() }
        api = ApiClient(RuntimeEnvironment.getApplication(), server.baseUrl, "", "")
    }

    @After
    fun stopServer() = server.stop()

    private fun viewModel(): WatchViewModel {
        // The store only holds what is set, and filterNotNull drops the initial null, so
        // ConfigUtils sees no config at all because no test here calls setConfig.
        val store = object : ConfigDataStore2 {
            val state = MutableStateFlow<AppConfig?>(null)
            override val configFlow = state.filterNotNull()
            override suspend fun setConfig(config: AppConfig?) { state.value = config }
        }
        return WatchViewModel(NewsRepositoryImpl(api), ConfigUtils(store))
    }

    /**
     * Polls for up to 10 seconds. Each round runs pending main-looper work, where the view model's
     * results are posted, then returns the first value that is neither null nor Loading; the sleep
     * gives the request time between rounds. On timeout error() throws, so the test fails instead
     * of hanging.
     */
    private fun WatchViewModel.awaitPage(): Result<WatchData> {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = watchPageResult.value
            if (value != null && value !is Result.Loading) return value
            Thread.sleep(20)
        }
        error("no watch page result")
    }

    @Test
    fun theWatchPageCarriesTheStreamItsDescriptionAndTheGuide() {
        val viewModel = viewModel()
        viewModel.getWatchPage(TabBarItem(title = "Watch", endpoint = "apps/mobile/v11/watch"))
        val page = (viewModel.awaitPage() as Result.Success).data
        val items = page.data!!.items

        // first with a predicate throws if no item of that kind exists, so each of these lookups
        // also asserts that the page carries one.
        val video = items.first { it.kind == Kind.VIDEO } as Video
        assertEquals(true, video.liveStream)
        assertTrue(video.m3u8Url!!.endsWith("/apps/mobile/v11/streams/fast-houston.m3u8"))
        assertTrue(items.first { it.kind == Kind.HEADER } is StateLink)
        assertTrue(items.first { it.kind == Kind.TEXT } is TextBlock)
        assertEquals(1, (items.first { it.kind == Kind.FAST_AVAILABLE_ON } as TitledItemList).items!!.size)
        // The watch path is the schedule id that the guide's fetch uses, matching the argument in
        // the next test.
        assertEquals("fast-houston", page.getWatchPath())
    }

    @Test
    fun theGuideOfTheWatchPageHasItsShows() {
        // fetchSchedule is a suspend call, so runBlocking waits for it on the test thread without
        // going through the view model.
        val result = runBlocking { api.service.fetchSchedule("fast-houston") }
        val entries = (result as Result.Success<ScheduleFeed>).data.data!!.items
        assertEquals(522, entries.size)
        // Back-to-back week-long slots from 2026 to 2036 (so the guide always has one on now), times in seconds.
        assertEquals(entries[0].end, entries[1].start)
        assertEquals(604800, entries[0].duration)
    }

    @Test
    fun aReloadAsksForTheLastTabAgainAndNothingBeforeAFirstRequest() {
        val viewModel = viewModel()
        // Until a tab has been given, a call with no argument has nothing to repeat: after idling,
        // the result is still null.
        viewModel.getWatchPage()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(viewModel.watchPageResult.value)

        viewModel.getWatchPage(TabBarItem(title = "Watch", endpoint = "apps/mobile/v11/watch"))
        viewModel.awaitPage()
        // Clearing the value makes awaitPage wait for the reload's own result, instead of
        // returning the earlier success at once.
        viewModel.watchPageResult.value = null
        viewModel.getWatchPage()
        assertTrue(viewModel.awaitPage() is Result.Success)
        // Exactly two watch requests: the first tab request and the reload. The earlier call with
        // no tab sent none.
        assertEquals(2, server.requests.count { it.contains("apps/mobile/v11/watch") })
    }
}
