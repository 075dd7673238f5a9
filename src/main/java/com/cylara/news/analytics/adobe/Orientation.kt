package com.cylara.news.analytics.adobe

/**
 * Represents the current orientation of the device - Portrait or Landscape.
 */
public enum class Orientation(private val value: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape");

    /**
     * Returns the lowercase label, so LANDSCAPE prints as "landscape".
     */
    override fun toString(): String {
        return value
    }
}
