/*
 * Player-kind labels from toString; ARTICLE_PLAYER is "articleplayer lead", while the rest are
 * single words such as "fullplayer".
 */
package com.cylara.news.analytics.adobe

enum class VideoPlayerType(private val value: String) {
    ARTICLE_PLAYER("articleplayer lead"),
    FULL_PLAYER("fullplayer"),
    LIVE_PLAYER("liveplayer"),
    WEATHER_PLAYER("weatherplayer"),
    FAST_PLAYER("fastplayer");

    override fun toString(): String {
        return value
    }
}
