/*
 * Calls the config endpoint through ConfigRepository's ApiClient service and checks how each kind
 * of reply maps to Result. The stub directory gives a parsed AppConfig. A directory without the
 * config, a stopped server, and a bare HttpServer answering 204 with no body each give
 * Result.Error. Each LocalContentServer a test starts is recorded so it can be stopped after the
 * test.
 */
package com.cylara.news.config

import app.auth.Result
import app.config.AppConfig
import app.repository.ConfigRepository
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.server.LocalContentServer
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files

/**
 * The config fetch the splash waits for, as ConfigFetchHandler makes it (ConfigRepository's
 * ApiClient service), against the local content server.
 */
@RunWith(RobolectricTestRunner::class)
class ConfigFetchApiTest {
    /**
     * Every server made by serve, so stop can shut them all down even when an assertion fails.
     */
    private val servers = ArrayList<LocalContentServer>()

    private fun serve(dir: File) = LocalContentServer(dir, 0).also { it.start(); servers.add(it) }

    private fun repository(server: LocalContentServer) =
        ConfigRepository(ApiClient(RuntimeEnvironment.getApplication(), server.baseUrl, "", ""))

    @After
    fun stop() = servers.forEach { it.stop() }

    @Test
    fun configIsFetchedWithTheTabsItLists() {
        val server = serve(File("stubs/data/localserver"))

        val result = runBlocking { repository(server).client.service.fetchConfig() }

        assertTrue(result.toString(), result is Result.Success)
        val config: AppConfig = (result as Result.Success).data
        val tabs = config.configurations?.navigation?.tabBar.orEmpty()
        assertEquals(listOf("News", "Weather", "Scores", "Watch"), tabs.map { it.title })
        assertEquals("apps/mobile/v11/feeds/news", tabs.first().endpoint)
        // The server records each request path. The last one shows the os query sent with the
        // fetch.
        assertEquals("/apps/mobile/v11/config?os=android", server.requests.last())
    }

    @Test
    fun aServerWithoutTheConfigGivesAnErrorResult() {
        // An empty temp directory: the server runs but has no file to return for the config path.
        val server = serve(Files.createTempDirectory("empty-server").toFile())

        val result = runBlocking { repository(server).client.service.fetchConfig() }

        assertTrue(result.toString(), result is Result.Error)
    }

    @Test
    fun anUnreachableServerGivesAnErrorResult() {
        val server = serve(Files.createTempDirectory("gone-server").toFile())
        val repository = repository(server)
        // Stopped after the repository captured its base url, so the call cannot connect.
        server.stop()

        val result = runBlocking { repository.client.service.fetchConfig() }

        assertTrue(result.toString(), result is Result.Error)
    }

    @Test
    fun aSuccessWithoutABodyGivesAnErrorResult() {
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // A length of -1 tells HttpServer to send no body, so the reply is a success with nothing
        // to parse.
        server.createContext("/") { it.sendResponseHeaders(204, -1); it.close() }
        server.start()
        try {
            val api = ApiClient(RuntimeEnvironment.getApplication(), "http://localhost:${server.address.port}/", "", "")

            // The timeout fails the test instead of hanging if an empty reply is never resolved.
            val result = runBlocking { withTimeout(10_000) { ConfigRepository(api).client.service.fetchConfig() } }

            assertTrue(result.toString(), result is Result.Error)
        } finally {
            server.stop(0)
        }
    }
}
