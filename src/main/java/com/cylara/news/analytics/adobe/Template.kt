/*
 * Page-template labels returned by toString; several differ from their constant names, such as
 * SECTION_LANDING as "section landing page" and GENERAL_ARTICLE as "article - general".
 */
package com.cylara.news.analytics.adobe

enum class Template(private val value: String) {
    TOP_NEWS("top news"),
    WEATHER_LANDING("weather landing"),
    SECTION_LANDING("section landing page"),
    LATEST("latest"),
    ALERT_INBOX("alert inbox"),
    GENERAL_ARTICLE("article - general"),
    SEARCH_LANDING("search landing"),
    VIDEOS("videos"),
    GENERAL_VIDEO("video - general"),
    GALLERY("gallery"),
    SCORES("scores"),
    FAST("fast channel");

    override fun toString(): String {
        return value
    }
}
