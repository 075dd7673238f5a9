/*
 * Holds one team's display values and builds its score line lazily from the game status and sport.
 */
package com.cylara.news.nbcsports.scores.model

import java.util.Locale

class TeamScoreCard(
    val teamId: String?,
    private val resultText: String?,
    val city: String?,
    val nickName: String,
    val locale: String,
    val result: String,
    val abbreviation: String?,
    val losses: String?,
    private val nflScore: Int,
    private val nhlScore: Int,
    private val sport: String,
    private val status: String
) {

    /**
     * Only statuses "suspended", "in-progress" or "final", ignoring case, show resultText.
     * Otherwise the fields are joined with dashes, and NHL and NFL add a third number. For
     * example, with abbreviation "A", losses "B" and nhlScore 3, an NHL team shows "A-B-3". A null
     * field prints as "null".
     */
    val scoreText: String? by lazy {
        if (status.lowercase() == "suspended" || status.lowercase() == "in-progress" || status.lowercase() == "final") {
            resultText
        } else {
            if (sport == "NHL") {
                abbreviation + "-" + losses + "-" + nhlScore
            } else if (sport == "NFL") {
                abbreviation + "-" + losses + "-" + nflScore
            } else {
                "${abbreviation}-${losses}"
            }
        }
    }
}
