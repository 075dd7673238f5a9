/*
 * Builds a ScoreViewModel on a LiveNewsRepository over an ApiClient aimed at a LocalContentServer;
 * the server is started on port 0 from the stubs directory and stopped after each test. Each
 * model's currentDay is a TopNavItem whose endpoint is the NFL scoreboard path. loadScoreBoard
 * fetches that URL and posts a map from day to feed items into scoreCardsByDate, which awaitCards
 * waits on. The tests cover grouping by day, the scoreItems date strip and league meta, re-posting
 * the shown map when a refresh fails, the today tab's header, and the empty-day checks.
 */
package com.cylara.news.nbcsports.scores

import androidx.lifecycle.SavedStateHandle
import app.article.AdItem
import app.article.FeedItem
import app.config.AppConfig
import app.config.TopNavItem
import app.config2.ConfigDataStore2
import app.repository.LiveNewsRepository
import app.scores.header.SportHeaderItem
import com.cylara.news.StartPath
import com.cylara.news.config.ConfigUtils
import com.cylara.news.nbcsports.scores.model.ScoreCard
import com.cylara.news.network.api.ApiClient
import com.cylara.news.network.server.LocalContentServer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A scores tab loads its league's scoreboard from the content server (local stand-in) into cards by day. */
@RunWith(RobolectricTestRunner::class)
class ScoreViewModelTest {
    private lateinit var server: LocalContentServer

    @Before
    fun startServer() {
        server = LocalContentServer(File("stubs/data/localserver"), 0).also { it.start() }
    }

    @After
    fun stopServer() = server.stop()

    private fun viewModel(tabUri: String): ScoreViewModel {
        val context = RuntimeEnvironment.getApplication()
        val api = ApiClient(context, server.baseUrl, "", "")
        // Config store that starts empty; its configFlow emits only after setConfig receives a
        // non-null config, and no test here sets one.
        val store = object : ConfigDataStore2 {
            val state = MutableStateFlow<AppConfig?>(null)
            override val configFlow = state.filterNotNull()
            override suspend fun setConfig(config: AppConfig?) { state.value = config }
        }
        return ScoreViewModel(LiveNewsRepository(api), SavedStateHandle(), ConfigUtils(store)).apply {
            // The endpoint is the NFL scoreboard for every model; the tab URI passed in is the
            // part that varies.
            currentDay = TopNavItem("NFL", tabUri, server.baseUrl.trimEnd('/') + "/apps/mobile/v11/scores/nfl")
        }
    }

    private fun ScoreViewModel.awaitCards(): HashMap<Date, ArrayList<FeedItem>> {
        // check throws IllegalStateException with "no scoreboard" when waitUntil gives up before a
        // map is posted.
        check(StartPath.waitUntil { scoreCardsByDate.value != null }) { "no scoreboard" }
        return scoreCardsByDate.value!!
    }

    private fun day(date: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

    @Test
    fun aLeagueTabLoadsItsGamesAsCardsUnderTheirDay() {
        val vm = viewModel("/scores/nfl")
        vm.loadScoreBoard(vm.currentDay!!.endpoint!!)

        val cards = vm.awaitCards()
        val (date, items) = cards.entries.single()
        assertEquals("2026-12-16", day(date))
        assertEquals(2, items.size)
        assertEquals("HOU", (items.first() as ScoreCard).game.homeAbbr)
        // The date strip gets the feed's one day, and the league is the feed's meta.
        assertEquals(1, vm.scoreItems.value!!.size)
        assertEquals("scores", vm.league?.context)
        assertFalse(vm.isNoScoresAvailable(items))
    }

    @Test
    fun aFailedRefreshPostsTheShownCardsAgainSoTheSpinnerStops() {
        val vm = viewModel("/scores/nfl")
        vm.loadScoreBoard(vm.currentDay!!.endpoint!!)
        val shown = vm.awaitCards()
        val delivered = mutableListOf<HashMap<Date, ArrayList<FeedItem>>>()
        // observeForever delivers the current value at once, which becomes the first entry. The
        // failed refresh must post the shown map again to supply the second.
        vm.scoreCardsByDate.observeForever { delivered += it }

        vm.loadScoreBoard(server.baseUrl.trimEnd('/') + "/apps/mobile/v11/scores/no-such-league", refresh = true)
        StartPath.waitUntil { delivered.size >= 2 }
        assertEquals(listOf(shown, shown), delivered)
    }

    @Test
    fun theTodayTabPutsAHeaderBeforeTheModulesGames() {
        val vm = viewModel("/scores/today")
        vm.loadScoreBoard(vm.currentDay!!.endpoint!!, refresh = true)

        val items = vm.awaitCards().values.single()
        assertTrue(items.first() is SportHeaderItem)
        assertEquals(2, items.count { it is ScoreCard })
    }

    @Test
    fun aDayWithoutGamesShowsNoScores() {
        val vm = viewModel("/scores/nfl")
        // Null, an empty list and an ad-only list all count as no scores. isEmpty treats the
        // ad-only list as not empty, so ads are ignored only by the scores check.
        assertTrue(vm.isNoScoresAvailable(null))
        assertTrue(vm.isNoScoresAvailable(arrayListOf()))
        assertTrue(vm.isNoScoresAvailable(arrayListOf<FeedItem>(AdItem("/scores", 300, 250))))
        assertTrue(vm.isEmpty(null))
        assertFalse(vm.isEmpty(arrayListOf<FeedItem>(AdItem("/scores", 300, 250))))
    }
}
