/*
 * Maps each tracked interaction area to the lowercase label that analytics data carries. Each
 * constant stores its label, and toString returns it, so string templates and concatenation yield
 * the label rather than the constant name.
 */
package com.cylara.news.analytics.adobe

enum class ActionModule(private val value: String) {
    TOP_NAVIGATION("top navigation"),
    NOTIFICATION_BAR("notification bar"),
    HAMBURGER_MENU("hamburger menu"),
    SEE_MORE("see more"),
    EYEBROW("eyebrow"),
    CONTENT_CLICK("content click"),
    CLICK_TO_SHARE("click to share"),
    TEXT_SIZE("text size"),
    SCROLL_DEPTH("scroll depth"),
    WEATHER_CLICK("weather click"),
    TOP_RADAR_LAYER("top radar layer"),
    BOTTOM_RADAR_LAYER("bottom radar layer"),
    OVERLAY_TOGGLE("overlay toggle"),
    HOURLY_FORECAST("hourly forecast"),
    PAGE_SWIPE("page swipe"),
    RADAR_SWIPE("radar swipe"),
    HOURLY_FORECAST_SWIPE("hourly forecast swipe"),
    /**
     * Labels need not echo constant names: this one reads "weather - market default", so renaming
     * a constant leaves the emitted text unchanged.
     */
    WEATHER_MARKET_LOCATION("weather - market default"),
    WEATHER_CURRENT_LOCATION("weather - user location"),
    WEATHER_USER_ADDED_LOCATION("weather - user added location"),
    SETTINGS("settings"),
    VIDEO_CLICK("video click"),
    RADAR_VIEW("radar view"),
    WIDGET("widget"),
    LEAGUE_PILLS("league pills"),
    DATE_SELECTOR("date selector"),
    LIVE_LINK_OUT("live link out"),
    TEAM_PICKER("team picker"),
    LIVE_MODULE("live module"),
    BOTTOM_NAVIGATION("bottom navigation");

    override fun toString(): String {
        return value
    }
}
