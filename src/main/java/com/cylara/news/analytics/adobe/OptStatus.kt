package com.cylara.news.analytics.adobe

/**
 * Represents an opted-in or opted-out status.
 */
public enum class OptStatus(private val value: String) {
    OPTED_IN("opted-in"),
    OPTED_OUT("opted-out");

    /**
     * Returns the hyphenated label, e.g. "opted-in", not the constant name.
     */
    override fun toString(): String {
        return value
    }
}
