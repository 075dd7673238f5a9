package com.cylara.news.data.repository

import app.auth.Result
import app.auth.getOrNull
import app.config2.ConfigDataStore2
import app.model2.Article
import com.cylara.news.config.ConfigUtils
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.network.api.ApiClient
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The news repository through the app's API client against a tiny local feed server: a section
 * feed is fetched from its endpoint template, takes the response's context into its meta and is
 * cached under the template; a failure comes back as an error result and leaves the cache alone.
 */
@RunWith(RobolectricTestRunner::class)
class NewsRepositoryTest {

    private lateinit var server: HttpServer
    private val queries = mutableListOf<String>()
    private lateinit var repository: NewsRepository

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/feeds/sports") { exchange ->
            queries.add(exchange.requestURI.query ?: "")
            val bytes = """{"context":"sports","data":{"items":[{"kind":"post","title":"Derby tonight"}],
                "meta":{"name":"Sports"},"pagination":{"page":1,"nextPage":""}}}""".toByteArray()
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
        val baseUrl = "http://${server.address.hostString}:${server.address.port}/"
        repository = NewsRepository(
            ApiClient(context, baseUrl, "", ""),
            NewsFeedCache,
            ConfigUtils(object : ConfigDataStore2 {
                // No stored configuration: the repository's feed calls do not read it.
                override val configFlow = emptyFlow<app.config.AppConfig>()
                override suspend fun setConfig(config: app.config.AppConfig?) {}
            })
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun sectionFeedIsFetchedFromItsTemplateAndCached() = runBlocking {
        val result = repository.downloadContent("feeds/%s", "sports", "2")
        val feed = result.getOrNull()!!
        assertEquals("Derby tonight", (feed.data!!.items.single() as Article).title)
        // The response's context is copied into the feed's meta.
        assertEquals("sports", feed.data!!.meta!!.context)
        assertTrue(queries.last().contains("tile_layout_version=2"))
        // Cached under the formatted endpoint, so other contexts of the template stay apart.
        assertSame(feed, NewsFeedCache.getCached("feeds/sports"))
    }

    @Test
    fun failedFeedIsAnErrorAndLeavesTheCacheAlone() = runBlocking {
        val earlier = app.model2.NewsFeed()
        NewsFeedCache.putCached("feeds/%s", earlier)
        val result = repository.downloadContent("feeds/%s", "gone", "2")
        assertTrue(result is Result.Error)
        assertSame(earlier, NewsFeedCache.getCached("feeds/%s"))
    }
}
