/*
 * Emits each card kind as its lowercase, spaced label through toString, so LIVE_BROADCAST_CARD
 * becomes "live broadcast card".
 */
package com.cylara.news.analytics.adobe

/**
 * Represents the type of notification card.
 */
public enum class NotificationCardType(private val value: String) {
    BREAKING_CARD("breaking card"),
    EXCLUSIVE_CARD("exclusive card"),
    LIVE_BROADCAST_CARD("live broadcast card");

    override fun toString(): String {
        return value
    }
}
