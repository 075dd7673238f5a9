/*
 * Labels for player controls; toString returns the lowercase label, so PIP_X yields "pip x" and
 * FULL_SCREEN yields "full screen".
 */
package com.cylara.news.analytics.adobe

enum class VideoClickType(private val value: String) {
    PLAY("play"),
    PAUSE("pause"),
    FULL_SCREEN("full screen"),
    COLLAPSE_SCREEN("collapse screen"),
    CLOSED_CAPTION("closed caption"),
    MUTE("mute"),
    MENU("menu"),
    PIP("pip"),
    PIP_X("pip x"),
    PIP_OFF("pip off");

    override fun toString(): String {
        return value
    }
}
