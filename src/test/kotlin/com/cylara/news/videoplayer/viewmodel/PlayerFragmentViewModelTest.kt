/*
 * Runs PlayerFragmentViewModel against a JDK HttpServer on a free local port. The server answers
 * /smil/clip with one SMIL document and every other path with 404. viewModel() builds the view
 * model with an in-memory config store holding an empty AppConfig, waits for ConfigUtils to load,
 * and gives it its own shared preferences. getSmilContent works asynchronously, so awaitPlaylist
 * polls smilResult while draining the main looper. It returns null on timeout, which the negative
 * tests use to show that nothing was posted. start also installs fixed MarketUtils values for the
 * build details the view model reads.
 */
package com.cylara.news.videoplayer.viewmodel

import advertising.AnalyticsData
import com.cylara.news.StartPath
import android.content.Context
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.config.AppConfig
import app.model2.Video
import app.config2.ConfigDataStore2
import app.player.ContentInfo
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.SharedPreferenceStorage
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.videoplayer.ads.FwConfig
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import media.MediaPlaylist
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import json.JsonKeys

@RunWith(RobolectricTestRunner::class)
class PlayerFragmentViewModelTest {

    private lateinit var server: HttpServer
    /**
     * The server is bound to port 0, so the real port is known only after create, and the URL is
     * read on each use.
     */
    private val base get() = "http://localhost:${server.address.port}"

    private val smil = """
        <smil><body><seq><par>
          <video src="/media/clip.mp4" title="Clip" type="video/mp4"/>
          <textstream src="/media/clip.vtt" lang="en" type="text/vtt"/>
        </par></seq></body></smil>
    """.trimIndent()

    @Before
    fun start() {
        StartPath.startSdkComponents()
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/smil/clip") { exchange ->
            val body = smil.replace("src=\"/", "src=\"$base/").toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/smil+xml")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/") { exchange ->
            exchange.sendResponseHeaders(404, -1)
            exchange.close()
        }
        server.start()
        MarketUtils.source = object : MarketUtils {
            override val versionName = "1.0"
            override val isPortraitOnly = true
            override val isPhone = true
            override val isInternalBuild = false
            override val isDebug = false
            override val isTablet = false
            override val language = "en"
            override val flavor = "test"
        }
    }

    @After
    fun stop() = server.stop(0)

    private fun viewModel(): PlayerFragmentViewModel {
        val app = RuntimeEnvironment.getApplication()
        val store = object : ConfigDataStore2 {
            val state = MutableStateFlow<AppConfig?>(null)
            // While state is null nothing is emitted, so consumers see a config only once one is
            // set.
            override val configFlow = state.filterNotNull()
            override suspend fun setConfig(config: AppConfig?) { state.value = config }
        }
        // The app config as loaded at start (an empty one: no consent or ad settings)
        store.state.value = AppConfig()
        val configUtils = ConfigUtils(store)
        val deadline = System.currentTimeMillis() + 5_000
        // Polls every 10 ms for up to 5 s; if loading takes longer the view model is built anyway.
        while (!configUtils.isLoaded() && System.currentTimeMillis() < deadline) Thread.sleep(10)
        val prefs = lazy { app.getSharedPreferences("player-test", Context.MODE_PRIVATE) }
        return PlayerFragmentViewModel(app, configUtils, SharedPreferenceStorage(app, prefs), SavedStateHandle())
    }

    /**
     * Only the SMIL and m3u8 URLs vary between tests; the other fields are fixed.
     */
    private fun content(smilUrl: String, m3u8Url: String?) = ContentInfo(
        null, "nbc-1", "Clip", "", false, smilUrl, "", false,
        AnalyticsData("ss", "key", 60, false, "77002", "", "app", "", 5.0, 15.0, null, FwConfig(1, "prod", "")),
        false, "", m3u8Url
    )

    private fun PlayerFragmentViewModel.awaitPlaylist(millis: Long = 10_000): MediaPlaylist? {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as any playlist is posted; the loop keeps idling the looper so
            // main-thread posts get delivered.
            smilResult.value?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun theAdSetupDisablesThePrerollOnlyForAVideoThatSaysSo() {
        val vm = viewModel()
        // videos as the feed client reads them
        fun video(json: String) = JsonKeys.gson().fromJson(json, Video::class.java)
        vm.setVideo(video("""{"videoID":"v1","disablePreroll":true}"""), null)
        assertTrue(vm.videoConfig.adConfig.disablePreroll)
        vm.setVideo(video("""{"videoID":"v2"}"""), null)
        assertFalse(vm.videoConfig.adConfig.disablePreroll)
    }

    @Test
    fun smilFromTheServerGivesTheVideoAndItsCaptions() {
        val vm = viewModel()
        // Both URLs are given and the playlist comes from the SMIL, so here the SMIL wins over the
        // m3u8.
        vm.getSmilContent(content("$base/smil/clip", "$base/other.m3u8"), 640, 360, "1.0", null)
        val playlist = vm.awaitPlaylist()!!
        assertEquals("$base/media/clip.mp4", playlist.content?.url)
        assertEquals(listOf("en"), playlist.subtitles.map { it.language })
        assertEquals(listOf("text/vtt"), playlist.subtitles.map { it.type })
    }

    @Test
    fun withoutSmilTheM3u8QueryGetsTheAdValues() {
        val vm = viewModel()
        val m3u8 = "$base/live.m3u8?ads.csid=PLATFORM_live&ads._fw_player_width=0&ads._fw_us_privacy=x&keep=1&flag"
        vm.getSmilContent(content("", m3u8), 640, 360, "1.0", null)
        val url = vm.awaitPlaylist()!!.content!!.url!!
        // The query is rewritten from the given values: csid PLATFORM_live becomes
        // mobileandroid_live, and player_width 0 becomes the 640 passed in.
        assertTrue(url, url.startsWith("$base/live.m3u8?ads.csid=mobileandroid_live&ads._fw_player_width=640&"))
        // No consent saved for the group: not opted out
        assertTrue(url, url.contains("&ads._fw_us_privacy=1YNN&keep=1&flag="))
        // The unrelated keep=1 is kept, and the valueless "flag" comes back as "flag=".
        assertTrue(url, url.endsWith("&flag="))
    }

    @Test
    fun anM3u8UrlThatIsNoUriPlaysAsGiven() {
        val vm = viewModel()
        // The space makes this an invalid URI, so it is expected back unchanged rather than
        // rewritten.
        val m3u8 = "$base/live.m3u8?a=b c"
        vm.getSmilContent(content("", m3u8), 640, 360, "1.0", null)
        assertEquals(m3u8, vm.awaitPlaylist()?.content?.url)
    }

    @Test
    fun aFailedSmilRequestPostsNothing() {
        val vm = viewModel()
        vm.getSmilContent(content("$base/smil/missing", null), 640, 360, "1.0", null)
        // A shorter 1.5 s wait: a 404 for the SMIL must post nothing, not an empty playlist.
        assertNull(vm.awaitPlaylist(1_500))
    }

    @Test
    fun noUsableUrlAsksNothing() {
        val vm = viewModel()
        // Neither an ftp SMIL URL nor a file m3u8 URL leads to a posted playlist.
        vm.getSmilContent(content("ftp://localhost/clip.smil", "file:///sdcard/clip.m3u8"), 640, 360, "1.0", null)
        assertNull(vm.awaitPlaylist(500))
    }
}
