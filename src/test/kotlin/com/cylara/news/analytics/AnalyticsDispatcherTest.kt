/*
 * Checks that page views given to AnalyticsDispatcher reach the tracker kit with the URL, the
 * previous page as referrer, the configured domain as site id, and page metadata. Each test builds
 * a dispatcher over a store with no config, adds a ParselyAnalyticsKit to its trackers and hands
 * that kit a parsed AppConfig through onData. Events appear asynchronously, so results are polled
 * from the shared tracker's sentEvents. The shared instance is cleared before each test so events
 * from earlier tests cannot leak in.
 */
package com.cylara.news.analytics

import org.robolectric.RuntimeEnvironment
import app.config.AppConfig
import app.config2.ConfigDataStore2
import app.model2.Meta
import com.cylara.news.analytics.parsely.ParselyAnalyticsKit
import json.JsonKeys
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tracking.ParselyTracker

@RunWith(RobolectricTestRunner::class)
class AnalyticsDispatcherTest {
    /** A store that holds no configuration yet; the test hands the config to the trackers itself. */
    private object NoConfigStore : ConfigDataStore2 {
        /**
         * An empty flow never emits, so trackers get a config only through the test's onData call.
         */
        override val configFlow: Flow<AppConfig> = emptyFlow()
        override suspend fun setConfig(config: AppConfig?) = Unit
    }

    private val gson = JsonKeys.gson()

    @Before
    fun reset() {
        // sharedInstance is static; clearing it makes each test read a tracker created during that
        // test.
        ParselyTracker.sharedInstance = null
    }

    /**
     * Meta is parsed with the same Gson as the config, with only url, path and name set.
     */
    private fun meta(url: String, path: String, name: String): Meta =
        gson.fromJson("""{"url":"$url","path":"$path","name":"$name"}""", Meta::class.java)

    /**
     * Polls every 20 ms, for up to 5 s, until two pageview events exist. On timeout it returns
     * whatever pageviews were recorded, so the size assertion reports the real count.
     */
    private fun pageViews(): List<Map<String, Any?>> {
        val deadline = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < deadline) {
            // Only pageview actions count; toList copies the events before filtering.
            val sent = ParselyTracker.sharedInstance?.sentEvents?.toList().orEmpty().filter { it["action"] == "pageview" }
            if (sent.size >= 2) return sent
            Thread.sleep(20)
        }
        return ParselyTracker.sharedInstance?.sentEvents?.toList().orEmpty().filter { it["action"] == "pageview" }
    }

    @Test
    fun pageViewsReachTheTrackerWithUrlReferrerAndMetadata() {
        val dispatcher = AnalyticsDispatcher(NoConfigStore)
        val parsely = ParselyAnalyticsKit(RuntimeEnvironment.getApplication())
        dispatcher.trackers.add(parsely)
        // The configured domain becomes idsite on each event.
        val config = gson.fromJson("""{"configurations":{"domain":"news.example.com"}}""", AppConfig::class.java)
        parsely.onData(config)

        dispatcher.trackPageView(meta("https://news.example.com/news/local", "/news/local", "Local"))
        Thread.sleep(200)
        dispatcher.trackPageView(meta("https://news.example.com/weather", "/weather", "Weather"))

        // Sorting only makes the order fixed; each entry is then picked out by its URL.
        val sent = pageViews().sortedBy { (it["url"] as String).length }
        assertEquals(2, sent.size)
        val first = sent.first { it["url"] == "https://news.example.com/news/local" }
        val second = sent.first { it["url"] == "https://news.example.com/weather" }
        // The first page has no referrer; the second page's referrer is the first page.
        assertEquals("", first["urlref"])
        assertEquals("https://news.example.com/news/local", second["urlref"])
        assertEquals("news.example.com", first["idsite"])
        @Suppress("UNCHECKED_CAST")
        val metadata = first["metadata"] as Map<String, Any?>
        assertEquals("/news/local", metadata["section"])
        assertEquals("Local", metadata["title"])
        assertEquals("https://news.example.com/news/local", metadata["link"])
    }

    @Test
    fun aPageWithoutUrlSendsNothingButBecomesTheNextReferrer() {
        val dispatcher = AnalyticsDispatcher(NoConfigStore)
        val parsely = ParselyAnalyticsKit(RuntimeEnvironment.getApplication())
        dispatcher.trackers.add(parsely)
        parsely.onData(gson.fromJson("""{"configurations":{"domain":"www.example.com"}}""", AppConfig::class.java))

        // A Meta with only a path has no url, so pageName stays empty and nothing is sent for it.
        dispatcher.trackPageView(gson.fromJson("""{"path":"/none"}""", Meta::class.java))
        assertEquals("", dispatcher.pageName)
        dispatcher.trackPageView(meta("https://www.example.com/a", "/a", "A"))
        assertEquals("https://www.example.com/a", dispatcher.pageName)

        val deadline = System.currentTimeMillis() + 5000
        // Waits up to 5 s for the first event, then 200 ms more, so any extra event would also be
        // present before the single-element check.
        while (ParselyTracker.sharedInstance!!.sentEvents.isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        Thread.sleep(200)
        val sent = ParselyTracker.sharedInstance!!.sentEvents.toList()
        assertEquals(listOf("https://www.example.com/a"), sent.map { it["url"] })
        // A "www." domain is tracked without it, and its pages carry no metadata.
        assertEquals("example.com", sent.single()["idsite"])
        assertEquals(null, sent.single()["metadata"])
    }
}
