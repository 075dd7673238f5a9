/*
 * Runs the latest view model against a JDK `HttpServer` on loopback that serves three canned JSON
 * feeds. The view model's paging flows are collected into an `AsyncPagingDataDiffer` whose work
 * runs on the main dispatcher, and Robolectric's main looper is polled until pages land. The news
 * test reads the last loaded item so the pager asks for the page named by the first page's
 * `nextPage`. It also checks that the meta reaches `newsState`. The videos test checks that its
 * meta reaches `videosState` and leaves `newsState` null.
 */
package com.cylara.news.news.latest

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.article.FeedItem
import app.config2.ConfigDataStore2
import com.cylara.news.config.ConfigUtils
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.network.api.ApiClient
import com.sun.net.httpserver.HttpServer
import feed.card.FeedCardMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The latest tab's paged feeds: the news feed of a nav item's endpoint pages through the content
 * server (two pages joined by the first page's nextPage), each story mapped to a card, and the first
 * page's meta lands in the news state; the videos feed keeps its meta apart.
 */
@RunWith(RobolectricTestRunner::class)
class LatestViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var viewModel: LatestViewModel
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Each handler replies with a fixed JSON body. The headers, with a length equal to the byte
     * count, must be sent before the body is written.
     */
    private fun page(body: String) = com.sun.net.httpserver.HttpHandler { exchange ->
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which is read back below to build the base URL.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // `HttpServer` routes a request to the context with the longest matching path prefix, so
        // "/latest/news2" goes to its own context and not to this one.
        server.createContext("/latest/news", page(
            """{"context":"news","data":{"items":[{"kind":"post","id":1,"title":"Council votes"}],
                "meta":{"name":"Latest News"},"pagination":{"page":1,"nextPage":"latest/news2"}}}"""))
        server.createContext("/latest/news2", page(
            """{"context":"news","data":{"items":[{"kind":"post","id":2,"title":"Market opens"}],
                "meta":{"name":"Latest News"},"pagination":{"page":2,"nextPage":""}}}"""))
        server.createContext("/latest/videos", page(
            """{"context":"videos","data":{"items":[{"kind":"post","id":3,"title":"Storm clip"}],
                "meta":{"name":"Latest Videos"},"pagination":{"page":1,"nextPage":""}}}"""))
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // A config store whose flow emits nothing and whose `setConfig` keeps nothing.
        val configUtils = ConfigUtils(object : ConfigDataStore2 {
            override val configFlow = emptyFlow<app.config.AppConfig>()
            override suspend fun setConfig(config: app.config.AppConfig?) {}
        })
        // The trailing slash lets relative endpoints such as "latest/news" and the `nextPage`
        // value "latest/news2" join onto the base.
        val baseUrl = "http://${server.address.hostString}:${server.address.port}/"
        val repository = NewsRepository(ApiClient(context, baseUrl, "", ""), NewsFeedCache, configUtils)
        viewModel = LatestViewModel(repository, configUtils, FeedCardMapper(context))
    }

    @After
    fun tearDown() {
        // The collecting coroutines are cancelled before the server is stopped.
        scope.cancel()
        server.stop(0)
    }

    /**
     * Items match by identity and contents by equality. The list callback does nothing because the
     * tests read `snapshot()` instead. Both dispatchers are Main, so diffing runs only as
     * `idleUntil` idles the main looper.
     */
    private fun differ() = AsyncPagingDataDiffer(
        object : DiffUtil.ItemCallback<FeedItem>() {
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem === newItem
            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
        },
        object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        },
        Dispatchers.Main,
        Dispatchers.Main
    )

    /**
     * Polls for up to 10 seconds, idling the main looper and then sleeping 20 ms so network work
     * on other threads can finish. On timeout it returns quietly and the following assertion
     * fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Only `vh.Article` cards are counted, and any other feed item type is skipped.
     */
    private fun titles(differ: AsyncPagingDataDiffer<FeedItem>) =
        differ.snapshot().items.filterIsInstance<Article>().map { it.title }

    @Test
    fun latestNewsPagesThroughTheFeedAndKeepsTheFirstPageMeta() {
        val differ = differ()
        // `collectLatest` drops an earlier `PagingData` if a newer one is emitted before its
        // submission finishes.
        scope.launch { viewModel.getLatestNews("latest/news").collectLatest { differ.submitData(it) } }
        idleUntil { differ.itemCount > 0 }
        assertEquals(listOf("Council votes"), titles(differ))

        // Reading the last item makes the pager fetch the next page.
        differ.getItem(differ.itemCount - 1)
        // Reading the last item triggers the load, and waiting for more than one item means the
        // second page has been appended after the first.
        idleUntil { differ.itemCount > 1 }
        assertEquals(listOf("Council votes", "Market opens"), titles(differ))
        assertEquals("Latest News", viewModel.newsState.value?.first?.name)
    }

    @Test
    fun latestVideosKeepTheirMetaApartFromNews() {
        val differ = differ()
        scope.launch { viewModel.getLatestVideos("latest/videos").collectLatest { differ.submitData(it) } }
        idleUntil { differ.itemCount > 0 }
        assertEquals(listOf("Storm clip"), titles(differ))
        assertEquals("Latest Videos", viewModel.videosState.value?.first?.name)
        // Only the videos flow was collected, so the news state was never set.
        assertEquals(null, viewModel.newsState.value)
    }
}
