/*
 * Reads sport scoreboards over HTTP from a local content server that serves files from a stubs
 * directory. Each fetch builds the scores path for one sport and parses the body with Gson set up
 * for the score-module and score-card kinds. The tests check how the module's games are grouped
 * under their day. The server is started once before all tests and stopped after them.
 */
package app.model2

import com.cylara.news.network.api.parser.RuntimeTypeAdapterFactory
import com.cylara.news.network.server.LocalContentServer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import json.JsonKeys
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A sport's scoreboard as the content server (local stand-in) serves it: a score module whose games
 * are grouped under their day.
 */
@RunWith(RobolectricTestRunner::class)
class ScoreFeedTest {

    /** Gson as the API client sets it up for feeds, with the JsonKey names installed. */
    private fun gson(): Gson {
        val kinds = RuntimeTypeAdapterFactory<Any>(KindParcel::class.java)
        kinds.registerSubtype(ScoreModule::class.java, "score-module")
        kinds.registerSubtype(SportsGame::class.java, "score-card")
        return JsonKeys.install(GsonBuilder()).registerTypeAdapterFactory(kinds).create()
    }

    private fun fetch(sport: String): NewsFeed {
        // Trailing slashes are trimmed from the base URL so that it joins the path with exactly
        // one slash.
        val body = URL(server.baseUrl.trimEnd('/') + "/apps/mobile/v11/scores/$sport").readText()
        return gson().fromJson(body, NewsFeed::class.java)
    }

    @Test
    fun scoreModuleGroupsTheSportsGamesByDay() {
        val module = fetch("nfl").data!!.items.first() as ScoreModule
        // The nfl fixture has games on only one day, so there is exactly one date key;
        // destructuring separates that key from its games.
        val (day, games) = module.itemsByDate.entries.single()
        // Formatting with only year, month and day compares the key by its calendar date and
        // ignores the time of day.
        assertEquals("2026-12-16", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day))
        val first = games.first() as SportsGame
        assertEquals(2, games.size)
        assertEquals("HOU", first.homeAbbr)
        assertEquals("24", first.homeScore)
        assertEquals("DAL", first.awayAbbr)
        assertEquals("final", first.gameStatus)
    }

    @Test
    fun aSportWithNoGamesHasAnEmptyDay() {
        val module = fetch("nhl").data!!.items.first() as ScoreModule
        // A sport with no games still gives one date entry, and its list is empty.
        assertTrue(module.itemsByDate.values.single().isEmpty())
    }

    companion object {
        private lateinit var server: LocalContentServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 asks for any free port, so fetch reads the address it actually gets from
            // baseUrl.
            server = LocalContentServer(File("stubs/data/localserver"), 0).also { it.start() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }
}
