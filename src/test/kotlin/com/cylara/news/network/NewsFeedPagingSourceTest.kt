/*
 * Exercises NewsFeedPagingSource over real HTTP. An in-process JDK HttpServer on a loopback port
 * serves canned JSON, and Retrofit with a Gson converter set up like the app's turns that JSON
 * into KindParcel items. Each test gets a fresh server, base URL and api from @Before, while
 * NewsFeedCache is a shared object that @After partly resets. A load's key is an endpoint path,
 * and later pages use the raw nextPage string as their key. Meta, pagination and navigation go to
 * the optional LiveData holders.
 */
package com.cylara.news.network

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import app.model.NewsApiService
import app.model2.Article
import app.model2.KindParcel
import app.model2.Meta
import app.model2.Pagination
import app.model2.TeamNavigation
import app.model2.Video
import com.cylara.news.network.api.parser.RuntimeTypeAdapterFactory
import com.cylara.news.network.model.Kind
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpServer
import json.JsonKeyEnumAdapterFactory
import json.JsonKeyNamingStrategy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.InetAddress
import java.net.InetSocketAddress

/**
 * The news feed paging source against a tiny local feed server: pages follow "nextPage", the first
 * page flags its first post and publishes meta/pagination, every page goes to the cache, and
 * failures come back as error results.
 */
@RunWith(RobolectricTestRunner::class)
class NewsFeedPagingSourceTest {

    private lateinit var server: HttpServer
    private lateinit var baseUrl: String
    private lateinit var api: NewsApiService

    /**
     * Three items of two kinds check both the subtype mapping and that only item 0, the first
     * post, is flagged; nextPage points back at this same context with page=2.
     */
    private val page1 = """
        {"context":"home","data":{
          "items":[
            {"kind":"post","id":1,"title":"First story"},
            {"kind":"video","id":2,"title":"A video"},
            {"kind":"post","id":3,"title":"Second story"}
          ],
          "meta":{"name":"Home"},
          "pagination":{"page":1,"nextPage":"/feeds/home?page=2"},
          "navigation":[]}}
    """.trimIndent()

    /**
     * This page has no meta or navigation, so loading it must not overwrite what page 1 published.
     */
    private val page2 = """
        {"context":"home","data":{
          "items":[{"kind":"post","id":5,"title":"Older story"}],
          "pagination":{"page":2,"nextPage":""}}}
    """.trimIndent()

    @Before
    fun startServer() {
        // Port 0 lets the OS pick a free port, which is read back from server.address after start;
        // a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Page 2 is served only for an exact query of page=2; any other query, or none, gets page
        // 1.
        server.createContext("/feeds/home") { exchange ->
            val body = if (exchange.requestURI.query == "page=2") page2 else page1
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // Items come together with an error code and a nextPage, and the test expects no items and
        // no next key, so the error code must win.
        server.createContext("/feeds/stale") { exchange ->
            val bytes = """{"data":{"items":[{"kind":"post","id":9}],"error":{"code":"refresh_required"},
                "pagination":{"page":1,"nextPage":"/feeds/stale?page=2"}}}""".toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        // A length of -1 sends headers with no body, so Retrofit sees a bare 500.
        server.createContext("/feeds/broken") { exchange ->
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
        }
        server.start()
        baseUrl = "http://${server.address.hostString}:${server.address.port}"

        // The converter as the app's API client builds it: JsonKey names, the "kind" rule for
        // KindParcel with the kinds used here.
        val kinds = RuntimeTypeAdapterFactory<Any>(KindParcel::class.java)
        // These labels must match the kind values in the canned JSON; Article and Video are the
        // types the assertions cast to.
        kinds.registerSubtype(Article::class.java, "post")
        kinds.registerSubtype(Video::class.java, "video")
        val gson = GsonBuilder()
            .setFieldNamingStrategy(JsonKeyNamingStrategy.INSTANCE)
            .registerTypeAdapterFactory(JsonKeyEnumAdapterFactory.INSTANCE)
            .registerTypeAdapterFactory(kinds)
            .setLenient()
            .create()
        // The trailing slash is needed because Retrofit requires a base URL to end in '/'.
        api = Retrofit.Builder()
            .baseUrl("$baseUrl/")
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(NewsApiService::class.java)
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Puts an empty feed back under /feeds/home so that a later test does not read the page
        // this test cached.
        NewsFeedCache.putCached("/feeds/home", app.model2.NewsFeed())
    }

    /**
     * pageInfo and navigation default to null for tests that don't check what the first page
     * publishes.
     */
    private fun source(endPoint: String, pageInfo: MutableLiveData<Pair<Meta?, Pagination?>>? = null,
                       navigation: MutableLiveData<ArrayList<TeamNavigation>?>? = null) =
        NewsFeedPagingSource(baseUrl, endPoint, api, NewsFeedCache, pageInfo, navigation)

    /**
     * The refresh key is the endpoint path itself, the same value getRefreshKey returns.
     */
    private fun refresh(key: String) =
        PagingSource.LoadParams.Refresh(key, loadSize = 20, placeholdersEnabled = false)

    @Test
    fun loadsFirstPageThenFollowsNextPageToTheEnd() = runBlocking {
        val pageInfo = MutableLiveData<Pair<Meta?, Pagination?>>()
        val navigation = MutableLiveData<ArrayList<TeamNavigation>?>()
        val source = source("/feeds/home", pageInfo, navigation)

        // A refresh with the endpoint loads page 1; the cast fails the test if the result is an
        // Error instead.
        val first = source.load(refresh("/feeds/home")) as PagingSource.LoadResult.Page
        assertEquals(3, first.data.size)
        assertTrue(first.data[0] is Article)
        assertTrue(first.data[1] is Video)
        assertEquals(Kind.POST, first.data[0].kind)
        // Only the first post of the first page is flagged.
        assertTrue((first.data[0] as Article).flagged)
        assertFalse((first.data[2] as Article).flagged)
        assertNull(first.prevKey)
        assertEquals("/feeds/home?page=2", first.nextKey)
        // The first page publishes its meta (with the response context) and pagination.
        assertEquals("home", pageInfo.value?.first?.context)
        assertEquals(1, pageInfo.value?.second?.page)
        assertTrue(navigation.value!!.isEmpty())
        assertEquals("First story", (NewsFeedCache.getCached("/feeds/home")?.data?.items?.first() as Article).title)

        // Append uses page 1's nextKey, the raw nextPage path, so the server receives query
        // page=2.
        val second = source.load(
            PagingSource.LoadParams.Append(first.nextKey!!, loadSize = 20, placeholdersEnabled = false)
        ) as PagingSource.LoadResult.Page
        assertEquals(listOf("Older story"), second.data.map { (it as Article).title })
        // An empty nextPage ends the feed.
        assertNull(second.nextKey)
        assertFalse((second.data[0] as Article).flagged)
        // Later pages are cached under the feed's endpoint too, and leave the page info alone.
        assertEquals(2, NewsFeedCache.getCached("/feeds/home")?.data?.pagination?.page)
        assertEquals(1, pageInfo.value?.second?.page)
    }

    @Test
    fun refreshKeyIsAlwaysTheFirstPage() {
        val source = source("/feeds/home")
        // A state with no loaded pages, anchor 40 and page size 20: the source must still return
        // its endpoint and ignore the anchor.
        val state = androidx.paging.PagingState<String, KindParcel>(emptyList(), 40, androidx.paging.PagingConfig(20), 0)
        assertEquals("/feeds/home", source.getRefreshKey(state))
    }

    @Test
    fun refreshRequiredGivesAnEmptyLastPage() = runBlocking {
        val page = source("/feeds/stale").load(refresh("/feeds/stale")) as PagingSource.LoadResult.Page
        assertTrue(page.data.isEmpty())
        assertNull(page.nextKey)
        // The response is still cached.
        assertEquals("refresh_required", NewsFeedCache.getCached("/feeds/stale")?.data?.error?.code)
    }

    @Test
    fun serverErrorBecomesAnErrorResult() = runBlocking {
        val result = source("/feeds/broken").load(refresh("/feeds/broken"))
        assertTrue(result is PagingSource.LoadResult.Error)
        val error = (result as PagingSource.LoadResult.Error).throwable
        assertTrue(error is HttpException)
        assertEquals(500, (error as HttpException).code())
    }

    @Test
    fun unreachableServerBecomesAnErrorResult() = runBlocking {
        val port = server.address.port
        server.stop(0)
        // The source points at localhost on the port just freed, so the connection fails and the
        // source must return an Error wrapping an IOException rather than throw.
        val source = NewsFeedPagingSource("http://localhost:$port", "/feeds/home", api, NewsFeedCache, null, null)
        val result = source.load(refresh("/feeds/home"))
        assertTrue(result is PagingSource.LoadResult.Error)
        assertTrue((result as PagingSource.LoadResult.Error).throwable is java.io.IOException)
    }
}
