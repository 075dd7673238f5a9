/*
 * Checks that an OkHttp client built with the interceptors the app uses reaches a local content
 * server with the expected query and credentials. One server is started before all tests and
 * stopped after them. Every test shares it and reads the last entries of its recorded request
 * paths and authorization values. client() always adds the chain and query interceptors, and adds
 * basic auth only when both user and password are non-empty, so the 404 test runs without
 * credentials.
 */
package com.cylara.news.network

import org.robolectric.RuntimeEnvironment
import app.auth.BasicAuthInterceptor
import app.auth.QueryInterceptor
import app.net.ChainInterceptor
import com.cylara.news.network.server.LocalContentServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The app's request interceptors (as ApiClient adds them) against the local content server that
 * stands in for the content server.
 */
@RunWith(RobolectricTestRunner::class)
class ContentServerInterceptorsTest {

    private fun client(user: String, password: String): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .addNetworkInterceptor(ChainInterceptor(RuntimeEnvironment.getApplication()))
            .addInterceptor(QueryInterceptor())
        // If either part is empty, the auth interceptor is left out entirely; the 404 test passes
        // two empty strings and then expects the server to have recorded an empty authorization.
        if (user.isNotEmpty() && password.isNotEmpty()) builder.addInterceptor(BasicAuthInterceptor(user, password))
        return builder.build()
    }

    @Test
    fun configIsServedWithTheAppQueryAndBasicAuth() {
        val response = client("reader", "secret").newCall(
            Request.Builder().url(server.baseUrl + "apps/mobile/v11/config").build()
        ).execute()

        assertEquals(200, response.code)
        assertTrue(response.body!!.string().contains("\"tabBar\""))
        // The request URL carries no query, so the os parameter in the recorded path must have
        // been added by the query interceptor.
        assertEquals("/apps/mobile/v11/config?os=android", server.requests.last())
        // "reader:secret" in Base64, sent as OkHttp sends basic credentials.
        assertEquals("Basic cmVhZGVyOnNlY3JldA==", server.authorizations.last())
    }

    @Test
    fun missingContentAnswers404WithAMessage() {
        val response = client("", "").newCall(
            Request.Builder().url(server.baseUrl + "apps/mobile/v11/feeds/nothing-here").build()
        ).execute()

        assertEquals(404, response.code)
        assertTrue(response.body!!.string().contains("\"message\""))
        assertEquals("", server.authorizations.last())
    }

    companion object {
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
