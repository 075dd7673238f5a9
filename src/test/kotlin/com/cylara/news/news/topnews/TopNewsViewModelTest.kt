package com.cylara.news.news.topnews

import android.os.Looper
import app.auth.Result
import app.config.TopNavItem
import app.config2.ConfigDataStore2
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.network.api.ApiClient
import com.sun.net.httpserver.HttpServer
import feed.card.FeedCardMapper
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vh.Article
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The top-news tab's view model against a small local feed server: the home page of a nav item is
 * fetched from its endpoint and mapped to feed cards; a failed fetch is an error result; without a
 * loaded config the in-app message poll reports an error instead of calling the API.
 */
@RunWith(RobolectricTestRunner::class)
class TopNewsViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var viewModel: TopNewsViewModel

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/feeds/top") { exchange ->
            val bytes = """{"context":"news","data":{"items":[{"kind":"post","id":7,"title":"Bridge reopens"}],
                "meta":{"name":"Top News"},"pagination":{"page":1,"nextPage":""}}}""".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.createContext("/feeds/gone") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val configUtils = ConfigUtils(object : ConfigDataStore2 {
            // No stored configuration: the config is never loaded.
            override val configFlow = emptyFlow<app.config.AppConfig>()
            override suspend fun setConfig(config: app.config.AppConfig?) {}
        })
        val baseUrl = "http://${server.address.hostString}:${server.address.port}/"
        val repository = NewsRepository(ApiClient(context, baseUrl, "", ""), NewsFeedCache, configUtils)
        viewModel = TopNewsViewModel(repository, configUtils, FeedCardMapper(context))
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    /** Runs the main looper until [done] holds (the fetch itself runs on the HTTP client's threads). */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun homePageIsFetchedAndMappedToCards() {
        viewModel.getHomePage(TopNavItem("Top News", "app://tab/news", "feeds/top"), true)
        idleUntil { viewModel.homePageLiveData.value.let { it != null && it !is Result.Loading } }

        val result = viewModel.homePageLiveData.value
        assertTrue("got $result", result is Result.Success)
        val cards = (result as Result.Success).data
        assertEquals("Bridge reopens", cards.filterIsInstance<Article>().single().title)
        assertEquals("Top News", viewModel.homePage?.name)
    }

    @Test
    fun failedFetchIsAnError() {
        viewModel.getHomePage(TopNavItem("Gone", "app://tab/gone", "feeds/gone"), true)
        idleUntil { viewModel.homePageLiveData.value.let { it != null && it !is Result.Loading } }

        assertTrue(viewModel.homePageLiveData.value is Result.Error)
    }

    @Test
    fun inAppMessagePollWithoutConfigIsAnError() {
        // With scheduleRefresh set a successful load starts the in-app message poll at once.
        viewModel.getHomePage(TopNavItem("Top News", "app://tab/news", "feeds/top"), true)
        idleUntil { viewModel.inAppMessagesLiveData.value.let { it != null && it !is Result.Loading } }

        val messages = viewModel.inAppMessagesLiveData.value
        assertTrue("got $messages", messages is Result.Error)
        assertEquals("Breaking Items: Config is not initialized",
            (messages as Result.Error).exception.message)
    }
}
