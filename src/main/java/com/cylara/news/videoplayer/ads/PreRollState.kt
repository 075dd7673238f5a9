package com.cylara.news.videoplayer.ads

/**
 * States of one pre-roll ad, from NONE before any request to COMPLETED.
 */
enum class PreRollState {
    /**
     * Ad has not been requested yet.
     */
    NONE,
    REQUESTED,
    FAILED,

    /**
     * Ad is playing.
     */
    PLAYING,
    RESUMED,
    PAUSED,
    COMPLETED,
}
