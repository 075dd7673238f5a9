/*
 * Video playback milestones; toString returns the event label, so VIDEO_50_PERCENTILE gives
 * "video50Percent_shortform".
 */
package com.cylara.news.analytics.adobe

enum class VideoEvent(private val value: String) {
    AD_START("adStart_shortform"),
    AD_END("adEnd_shortform"),
    VIDEO_START("videoStart_shortform"),
    VIDEO_25_PERCENTILE("video25Percent_shortform"),
    VIDEO_50_PERCENTILE("video50Percent_shortform"),
    VIDEO_75_PERCENTILE("video75Percent_shortform"),
    VIDEO_END("videoEnd_shortform"),
    /**
     * NONE alone lacks the _shortform suffix and yields plain "none".
     */
    NONE("none");

    override fun toString(): String {
        return value
    }
}
