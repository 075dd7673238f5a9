/*
 * Weather-screen control labels returned by toString; several carry a panel prefix, so EXPAND_DAY
 * is "10 day forecast - expand day".
 */
package com.cylara.news.analytics.adobe

enum class WeatherClickType(private val value: String) {
    /**
     * Emits just "play", the same text as VideoClickType.PLAY.
     */
    PLAY_RADAR("play"),
    PAUSE_RADAR("pause"),
    RADAR_FULL_SCREEN("radar full screen mode"),
    RADAR_DEFAULT("radar default mode"),
    MORE_CONDITIONS("hourly forecast - more conditions"),
    SEE_LESS("hourly forecast - see less"),
    EXPAND_DAY("10 day forecast - expand day"),
    COLLAPSE_DAY("10 day forecast - collapse day"),
    LOCATION_BAR("location bar");

    override fun toString(): String {
        return value
    }
}
