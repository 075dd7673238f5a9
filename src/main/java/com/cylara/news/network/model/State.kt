/*
 * Lists component states, each tagged with a b_2 key string. Constant names don't always match
 * their keys: "up-next" tags UP_NEXT_VIDEO.
 */
package com.cylara.news.network.model

import json.JsonKey as b_2

// Class whose value define the current state of the particular component
enum class State {
    @b_2("videos")
    VIDEOS,
    @b_2("latest")
    LATEST,
    @b_2("latest-videos")
    LATEST_VIDEO,
    @b_2("deescalating")
    DEESCALATING,
    @b_2("continuing")
    CONTINUING,
    @b_2("breaking")
    BREAKING,
    @b_2("breaking_w_eyebrow")
    BREAKING_WITH_EYEBROW,
    /**
     * The "exclusive_w_eyebrow" key tags EXCLUSIVE. No constant here carries a plain "exclusive"
     * key, unlike BreakingType.
     */
    @b_2("exclusive_w_eyebrow")
    EXCLUSIVE,
    @b_2("wartop")
    WAR_TOP,
    @b_2("recommended-videos")
    RECOMMENDED_VIDEO,
    @b_2("up-next")
    UP_NEXT_VIDEO,
    @b_2("live_stream")
    LIVE_STREAM,
    @b_2("podcast")
    PODCAST,
}
