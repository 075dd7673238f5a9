/*
 * Sends three concurrent requests through an OkHttp interceptor. It takes a
 * ReferenceCountedInterceptor from a shared map by key and retries whenever the interceptor it got
 * answers null. A counting loopback server records the most requests in flight at once.
 */
package com.weather.pangea

import com.sun.net.httpserver.HttpServer
import com.weather.pangea.internal.ReferenceCountedInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Requests sharing a key go through one reference-counted interceptor: they run one at a time and
 * the interceptor leaves the map when the last one finishes.
 */
@RunWith(RobolectricTestRunner::class)
class PangeaRequestSerializerTest {

    @Test
    fun requestsWithOneKeyRunOneAtATimeAndTheEntryIsRemovedAfterwards() {
        val inFlight = AtomicInteger()
        val maxInFlight = AtomicInteger()
        // Port 0 lets the system pick the port. The server has four threads, so a peak of one in
        // flight can come only from the interceptor.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.executor = Executors.newFixedThreadPool(4)
        server.createContext("/") { exchange ->
            maxInFlight.accumulateAndGet(inFlight.incrementAndGet(), ::maxOf)
            // The pause makes overlapping requests overlap inside the handler, where the counter
            // would see them.
            Thread.sleep(50)
            inFlight.decrementAndGet()
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("ok".toByteArray()) }
        }
        server.start()
        try {
            // Each interceptor is given the map and its key, so it can remove its own entry.
            val serializers = ConcurrentHashMap<String, ReferenceCountedInterceptor>()
            val used = mutableSetOf<ReferenceCountedInterceptor>()
            val client = OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                var response: okhttp3.Response? = null
                // A closed interceptor answers null, so the call loops and takes a new one from
                // the map.
                while (response == null) {
                    val serializer = serializers.computeIfAbsent("tiles") { ReferenceCountedInterceptor(serializers, it) }
                    // Three threads add to this set, so access is locked. The set keeps every
                    // interceptor handed out.
                    synchronized(used) { used += serializer }
                    response = serializer.intercept(chain)
                }
                response
            }).build()

            val pool = Executors.newFixedThreadPool(3)
            val url = "http://localhost:${server.address.port}/"
            // Three requests run on three threads, so all of them can reach the interceptor
            // together.
            val calls = (1..3).map { pool.submit<String> { client.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() } } }
            assertEquals(listOf("ok", "ok", "ok"), calls.map { it.get(10, TimeUnit.SECONDS) })
            pool.shutdown()

            // The handler never saw two requests at once.
            assertEquals(1, maxInFlight.get())
            // The entry is gone once the last request finished.
            assertTrue(serializers.isEmpty())
            // a closed interceptor handles nothing more
            val closed = used.first()
            assertTrue(!closed.open)
            // A null chain is accepted because the closed interceptor returns null without using
            // it.
            assertNull(closed.intercept(null))
        } finally {
            server.stop(0)
        }
    }
}
