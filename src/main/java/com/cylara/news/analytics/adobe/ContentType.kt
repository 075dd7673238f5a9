/*
 * Names the kind of content being viewed; toString returns the label, so ARTICLE is emitted as
 * "app article" while name still gives "ARTICLE".
 */
package com.cylara.news.analytics.adobe

enum class ContentType(private val value: String) {
    HOME("home"),
    WEATHER("weather"),
    SECTION("section"),
    ARTICLE("app article"),
    ARTICLE_LEAD_VIDEO("app article video embed"),
    SEARCH_PAGE("search page"),
    SETTINGS("settings"),
    VIDEO("video"),
    SCORES("scores"),
    GALLERY("gallery"),
    FAST("fast channel");

    override fun toString(): String {
        return value
    }
}
