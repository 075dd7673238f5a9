/*
 * Drives WatchViewModel against an in-process HttpServer that answers the watch endpoint with a
 * fixed JSON page and every other path with a 404. Each test builds the view model over a real
 * ApiClient and NewsRepositoryImpl aimed at the server's bound port, requests a tab's endpoint,
 * and pumps the main looper until watchPageResult settles. The success case checks the parsed
 * items and the derived watch path; the failure case checks that a 404 surfaces as Result.Error.
 */
package com.cylara.news.news.live

import android.os.Looper
import app.auth.Result
import app.config.AppConfig
import app.config.TabBarItem
import app.config.WatchData
import app.config2.ConfigDataStore2
import app.model2.ScheduleKind
import app.repository.NewsRepositoryImpl
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.api.ApiClient
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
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
class WatchViewModelTest {

    private lateinit var server: HttpServer

    /** The watch page as the content server sends it: the guide's schedule link and a live stream. */
    private val watchPage = """
        {"data": {"items": [
          {"kind": "schedule", "uri": "/apps/mobile/v11/schedule/fast-houston"},
          {"kind": "live_stream", "title": "Live now"}
        ]}}
    """.trimIndent()

    @Before
    fun startServer() {
        // Port 0 binds any free port; viewModel() reads the real one back from server.address, so
        // start() must run before any view model is built.
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // HttpServer picks the context with the longest matching path prefix, so this handler
        // serves the watch path and the "/" context below catches everything else.
        server.createContext("/apps/mobile/v11/watch") { exchange ->
            val body = watchPage.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent here must equal the bytes written; closing the body through use ends
            // the exchange.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/") { exchange ->
            val body = """{"message":"not found"}""".toByteArray()
            exchange.sendResponseHeaders(404, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun viewModel(): WatchViewModel {
        val context = RuntimeEnvironment.getApplication()
        // The base URL is built from the port the server actually bound, so tests don't clash over
        // a fixed port.
        val api = ApiClient(context, "http://localhost:${server.address.port}/", "", "")
        val store = object : ConfigDataStore2 {
            val state = MutableStateFlow<AppConfig?>(null)
            override val configFlow = state.filterNotNull()
            override suspend fun setConfig(config: AppConfig?) { state.value = config }
        }
        return WatchViewModel(NewsRepositoryImpl(api), ConfigUtils(store))
    }

    /**
     * Same polling as in the page-content test, but typed Result<WatchData?>, so a success's data
     * still has to be unwrapped.
     */
    private fun WatchViewModel.awaitPage(): Result<WatchData?> {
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
    fun watchPageIsReadFromTheServer() {
        val viewModel = viewModel()
        viewModel.getWatchPage(TabBarItem(title = "Watch", endpoint = "apps/mobile/v11/watch"))
        val result = viewModel.awaitPage()
        val data = (result as Result.Success).data!!
        val items = data.data!!.items
        // Both served items come back, in the order served, with the schedule link first.
        assertEquals(2, items.size)
        assertTrue(items[0] is ScheduleKind)
        // The guide's id is the last segment of the schedule link
        assertEquals("fast-houston", data.getWatchPath())
    }

    @Test
    fun missingPageIsAnError() {
        val viewModel = viewModel()
        // This path only matches the "/" context, so the server answers 404.
        viewModel.getWatchPage(TabBarItem(title = "Watch", endpoint = "apps/mobile/v11/nothing"))
        // awaitPage returns as soon as the value is no longer Loading, so an error result ends the
        // wait as quickly as a success.
        assertTrue(viewModel.awaitPage() is Result.Error)
    }
}
