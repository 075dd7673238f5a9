/*
 * Lists the kinds of content items, each tagged with a b_2 key string. Several keys differ from
 * the constant name: "score-module" tags SCORES and "schedule" tags FAST_SCHEDULE. Renaming a
 * constant therefore leaves its key unchanged.
 */
package com.cylara.news.network.model

import json.JsonKey as b_2

// class to handle kind
enum class Kind {

    @b_2("breaking")
    BREAKING,
    @b_2("broadcast")
    BROADCAST,
    @b_2("webview")
    WEBVIEW,
    @b_2("post")
    POST,
    @b_2("gallery")
    GALLERY,
    @b_2("video")
    VIDEO,
    @b_2("contest")
    CONTEST,
    @b_2("module")
    MODULE,
    @b_2("video-carousel")
    VIDEO_CAROUSEL,
    @b_2("deescalating")
    DEESCALATING,
    @b_2("header")
    HEADER,
    @b_2("advertisement")
    ADVERTISEMENT,
    @b_2("deeplink")
    DEEPLINK,
    @b_2("score-card")
    SCORE_CARD,
    @b_2("score-module")
    SCORES,
    @b_2("podcast-carousel")
    PODCAST_CAROUSEL,
    @b_2("linkout")
    LINKOUT,
    /**
     * This key is camelCase, unlike the hyphenated keys around it, so its spelling and casing must
     * be kept exactly.
     */
    @b_2("liveEvents")
    LIVE_EVENTS,
    @b_2("schedule-item")
    FAST_SCHEDULE_ITEM,
    @b_2("fast-available-on")
    FAST_AVAILABLE_ON,
    @b_2("schedule")
    FAST_SCHEDULE,
    @b_2("text")
    TEXT
}
