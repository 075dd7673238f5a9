/*
 * Wraps one SportsGame as a feed item that a score-card layout displays. The home and away
 * TeamScoreCard objects and the formatted start time are built lazily on first access from the
 * wrapped game. The win flags and toString read the game directly.
 */
package com.cylara.news.nbcsports.scores.model

import app.model2.SportsGame
import app.article.FeedItem
import app.ui.snap.TimeFormats
import com.nbcuni.telemundostation.houston.R

class ScoreCard(val game: SportsGame) : FeedItem {

    /**
     * Exact, case-sensitive comparison: any result other than "Win", including null, gives false.
     */
    val homeWon = game.homeResult == "Win"
    val awayWon = game.awayResult == "Win"

    val homeTeam: TeamScoreCard by lazy {
        TeamScoreCard(
            game.homeAbbr,
            game.homeScore,
            game.homeTeamLogo,
            game.homeName,
            game.homeLocale,
            game.homeResult,
            game.homeWins,
            game.homeLosses,
            game.homeTies,
            game.homeOverTimeLosses,
            game.sport,
            game.gameStatus
        )
    }

    val awayTeam: TeamScoreCard by lazy {
        TeamScoreCard(
            game.awayAbbr,
            game.awayScore,
            game.awayTeamLogo,
            game.awayName,
            game.awayLocale,
            game.awayResult,
            game.awayWins,
            game.awayLosses,
            game.awayTies,
            game.awayOverTimeLosses,
            game.sport,
            game.gameStatus
        )
    }

    /**
     * Empty string when the game has no date-time, so views never get null.
     */
    val startTime: String by lazy {
        val date = game.gameDateTime

        date?.let { TimeFormats.dateTime.format(it) } ?: ""
    }

    override val layoutId: Int get() = R.layout.layout_score_card
    /**
     * Fixed view type that the feed uses to pick this card's layout.
     */
    override val viewType: Int get() = 19

    /**
     * Gives "<home abbreviation> vs <away abbreviation>".
     */
    override fun toString(): String {
        return "${game.homeAbbr} vs ${game.awayAbbr}"
    }
}
