/*
 * Runs SectionViewModel over a real NewsRepository and ApiClient pointed at an in-process
 * HttpServer with three fixed term endpoints: two chained pages and a 404. The view model's paging
 * flow is collected on a Main-dispatcher scope into an AsyncPagingDataDiffer, and nothing moves
 * until idleUntil pumps the Robolectric main looper. setUp starts the server before building the
 * view model, because the base URL needs the bound port. tearDown cancels the scope before
 * stopping the server, so no collector outlives the test.
 */
package com.cylara.news.news.section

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
 * A section landing's paged feed: the term endpoint pages through the content server, each story
 * mapped to a card, the page meta (its path is what analytics reports) lands in sectionSelection,
 * and a failed first page leaves the selection empty.
 */
@RunWith(RobolectricTestRunner::class)
class SectionViewModelTest {

    private lateinit var server: HttpServer
    private lateinit var viewModel: SectionViewModel
    /**
     * Under Robolectric, Main work queues on the main looper, so coroutines launched here only run
     * while idleUntil idles it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Builds a handler that answers every request on its context with the same JSON body and
     * status.
     */
    private fun page(body: String, status: Int = 200) = com.sun.net.httpserver.HttpHandler { exchange ->
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Before
    fun setUp() {
        // Loopback on port 0: the system picks a free port, which baseUrl reads back below.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Page one's nextPage names the second context's path, so paging past its single item
        // requests /term/sports2.
        server.createContext("/term/sports", page(
            """{"context":"news","data":{"items":[{"kind":"post","id":1,"title":"Home win"}],
                "meta":{"name":"Sports","path":"sports"},"pagination":{"page":1,"nextPage":"term/sports2"}}}"""))
        server.createContext("/term/sports2", page(
            """{"context":"news","data":{"items":[{"kind":"post","id":2,"title":"Trade deadline"}],
                "meta":{"name":"Sports","path":"sports"},"pagination":{"page":2,"nextPage":""}}}"""))
        server.createContext("/term/missing", page("""{"error":"not found"}""", 404))
        server.start()
        val context = RuntimeEnvironment.getApplication()
        // This config store never emits, so ConfigUtils gives the repository and view model no app
        // config throughout.
        val configUtils = ConfigUtils(object : ConfigDataStore2 {
            override val configFlow = emptyFlow<app.config.AppConfig>()
            override suspend fun setConfig(config: app.config.AppConfig?) {}
        })
        val baseUrl = "http://${server.address.hostString}:${server.address.port}/"
        val repository = NewsRepository(ApiClient(context, baseUrl, "", ""), NewsFeedCache, configUtils)
        viewModel = SectionViewModel(repository, configUtils, FeedCardMapper(context))
    }

    @After
    fun tearDown() {
        scope.cancel()
        server.stop(0)
    }

    /**
     * Items are the same only when identical and match on equals. The update callbacks do nothing,
     * since tests read only snapshot and itemCount. Both dispatchers are Main, so diffing also
     * waits for the looper.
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
     * Unlike awaitPage elsewhere, this returns quietly on timeout; the asserts after it report the
     * failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Only Article cards count, so other card kinds the mapper may emit don't change the title
     * list.
     */
    private fun titles(differ: AsyncPagingDataDiffer<FeedItem>) =
        differ.snapshot().items.filterIsInstance<Article>().map { it.title }

    @Test
    fun aSectionPagesThroughItsTermFeedAndKeepsThePageMeta() {
        val differ = differ()
        // collectLatest cancels a running submitData when a newer PagingData arrives.
        scope.launch { viewModel.getSectionNews("term/sports").collectLatest { differ.submitData(it) } }
        idleUntil { differ.itemCount > 0 }
        assertEquals(listOf("Home win"), titles(differ))
        assertEquals("sports", viewModel.sectionSelection.value?.first?.path)

        // Reading the last item through getItem, unlike snapshot, tells the differ that the end
        // was reached, which triggers loading the next page.
        differ.getItem(differ.itemCount - 1)
        idleUntil { differ.itemCount > 1 }
        assertEquals(listOf("Home win", "Trade deadline"), titles(differ))
    }

    @Test
    fun aFailedSectionLeavesNoItemsAndNoSelection() {
        val differ = differ()
        var failed = false
        // Records whether the refresh load, which fetches the first page, ended in an error.
        differ.addLoadStateListener { if (it.refresh is androidx.paging.LoadState.Error) failed = true }
        scope.launch { viewModel.getSectionNews("term/missing").collectLatest { differ.submitData(it) } }
        idleUntil { failed }
        assertEquals(true, failed)
        assertEquals(0, differ.itemCount)
        // The 404 page carries no meta, so no selection is ever set.
        assertEquals(null, viewModel.sectionSelection.value)
    }
}
