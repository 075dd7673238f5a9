/*
 * Drives AdobeAnalyticsManager against the Adobe mobile core and checks what reaches it. setUp
 * registers a market, loads an Adobe config through ConfigUtils, and subscribes to the core's
 * generic track events before it builds the manager, so each tracked call lands in a queue that
 * the tests poll. Page views and content clicks are read back as context data, and the asserted
 * values include the config's call sign and report suite. Media calls are collected by a second
 * listener, in the order the core hands them over.
 */
package com.cylara.news.analytics.adobe

import android.app.Application
import android.content.Context
import app.config.AppConfig
import app.config2.ConfigDataStore2
import app.consent2.DefaultLocationHelper
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.media.internal.MediaEventTracker
import app.model2.Video
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.utils.MarketUtils
import com.google.gson.GsonBuilder
import json.JsonKeys
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AdobeAnalyticsManagerTest {
    private lateinit var app: Application
    private lateinit var preferences: SharedPreferenceStorage
    private lateinit var manager: AdobeAnalyticsManager
    /**
     * Filled by the core listener registered in setUp. A blocking queue lets nextTracked wait for
     * an event sent from another thread.
     */
    private val tracked = LinkedBlockingQueue<Event>()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The market the application class would register at start: an English-language phone build.
        MarketUtils.source = object : MarketUtils {
            override val versionName = "7.13"
            override val isPortraitOnly = false
            override val isPhone = true
            override val isInternalBuild = false
            override val isDebug = false
            override val isTablet = false
            override val language = "en"
            override val flavor = "nbc"
        }
        // The preferences use their own file name, so values this test stores stay apart from
        // other preference files.
        preferences = SharedPreferenceStorage(app, lazy { app.getSharedPreferences("adobe-test", Context.MODE_PRIVATE) })
        // Parsed with the Gson setup that JsonKeys.install builds. The config holds only the Adobe
        // block under configurations.
        val config = JsonKeys.install(GsonBuilder()).create().fromJson(
            """{"configurations": {"adobe": {"division": "Local", "businessUnit": "Stations",
               "callSign": "KXAS", "serverName": "stations.example", "reportSuite": "rs-test"}}}""",
            AppConfig::class.java
        )
        // A data store whose flow emits this one config. setConfig does nothing, so nothing
        // written back can change what is read.
        val configUtils = ConfigUtils(object : ConfigDataStore2 {
            override val configFlow = flowOf(config)
            override suspend fun setConfig(config: AppConfig?) {}
        })
        // The config arrives on a background collector, as in the app.
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 10 ms for up to five seconds. If the config never loads, the loop just ends
        // and the later assertions on config values fail instead.
        while (!configUtils.isLoaded() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        // Registered before the manager is made, so no track event from its construction or first
        // call is missed.
        MobileCore.registerEventListener("com.adobe.eventType.generic.track", "com.adobe.eventSource.requestContent") {
            tracked.add(it)
        }
        manager = AdobeAnalyticsManager(app, preferences, configUtils, DefaultLocationHelper())
    }

    @Suppress("UNCHECKED_CAST")
    private fun nextTracked(): Map<String, Any?> {
        // Waits at most five seconds for the next event, so a call that sends nothing fails with
        // the message below instead of hanging.
        val event = tracked.poll(5, TimeUnit.SECONDS)
        assertNotNull("no analytics event reached the Adobe core", event)
        return event!!.eventData
    }

    @Test
    fun pageViewReachesTheAdobeCoreWithItsContextData() {
        // A refresh is tracked as a page view of the alert inbox, as the template, section and
        // content type below show.
        manager.trackRefresh()

        @Suppress("UNCHECKED_CAST")
        val context = nextTracked()["contextdata"] as Map<String, String?>
        assertEquals("alert inbox", context["nbcuots.template"])
        assertEquals("home", context["nbcuots.contenttype"])
        assertEquals("alert inbox", context["nbcuots.section"])
        // The config's Adobe values; only the business unit is lowercased.
        assertEquals("stations", context["nbcuots.businessunit"])
        assertEquals("KXAS", context["nbcuots.callsign"])
        assertEquals("rs-test", context["nbcuots.rsid"])
        assertEquals("news", context["nbcuots.homescreen"])
        // The visitor id is the Experience Cloud id fetched when the manager was made.
        val ecid = preferences.languageTag
        // The stored id must be exactly 38 digits, which rules out an empty or missing value.
        assertTrue("ECID $ecid", ecid!!.matches(Regex("\\d{38}")))
        assertEquals(ecid, context["nbcuots.scvisitorid"])
    }

    @Test
    fun actionCarriesItsLowercasedNameAndSections() {
        // The path /news/local/weather splits on its slashes into section news, subsection local
        // and sub-subsection weather, and "Read More" becomes the action "read more".
        manager.trackContentView(ContentType.ARTICLE, Template.TOP_NEWS, "Read More", "/news/local/weather", "id-1", "Storm")

        val data = nextTracked()
        assertEquals("read more", data["action"])
        @Suppress("UNCHECKED_CAST")
        val context = data["contextdata"] as Map<String, String?>
        assertEquals("content click", context["nbcuots.actionmodule"])
        assertEquals("app article", context["nbcuots.contenttype"])
        assertEquals("top news", context["nbcuots.template"])
        assertEquals("news", context["nbcuots.section"])
        assertEquals("local", context["nbcuots.subsection"])
        assertEquals("weather", context["nbcuots.subsubsection"])
        assertEquals("id-1", context["nbcuots.contentid"])
        assertEquals("Storm", context["nbcuots.contenttitle"])
    }

    @Test
    fun screenExitClosesTheOpenBufferAndEndsTheRunningSessionBeforeStartingTheNextOne() {
        val media = LinkedBlockingQueue<Map<String, Any?>>()
        // A second listener, for the media tracker's own event type and source, keeps each media
        // event's data in arrival order.
        MobileCore.registerEventListener(MediaEventTracker.EVENT_TYPE, MediaEventTracker.EVENT_SOURCE) { media.add(it.eventData) }
        val video = JsonKeys.install(GsonBuilder()).create().fromJson(
            """{"title": "Storm update", "m3u8Url": "https://video.example/storm.m3u8", "length": 90,
               "networkObjectID": "n-42", "path": "/news/local"}""",
            Video::class.java
        )

        // Together these four calls must yield exactly the five event names asserted below, in
        // that order.
        manager.trackVideoStart(video, VideoPlayerType.FULL_PLAYER, Template.GENERAL_VIDEO, ContinuousPlay.FIRST_PLAY, ContentType.VIDEO)
        manager.trackScreenExit()
        manager.trackStop()
        manager.trackScreenExit()

        // The queue is read at once, with no wait, so the events are taken in the order they were
        // added.
        val names = media.map { it["event.name"] }
        assertEquals(listOf("sessionstart", "bufferstart", "buffercomplete", "sessionend", "sessionstart"), names)
        @Suppress("UNCHECKED_CAST")
        val start = media.first()
        // The session start carries the video's networkObjectID as media id and its title as media
        // name.
        val info = start["event.param"] as Map<String, Any?>
        assertEquals("n-42", info["media.id"])
        assertEquals("Storm update", info["media.name"])
        @Suppress("UNCHECKED_CAST")
        val params = start["event.metadata"] as Map<String, String>
        // The enum values appear as lowercase labels: FULL_PLAYER gives fullplayer and FIRST_PLAY
        // gives first play. The section is the video's path.
        assertEquals("fullplayer", params["player_type"])
        assertEquals("first play", params["continuousplay"])
        assertEquals("/news/local", params["section"])
        // The same stored id that page views send as their visitor id.
        assertEquals(preferences.languageTag, params["scvisitorid"])
    }
}
