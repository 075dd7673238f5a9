/*
 * Two location labels, "inside app" and "outside app", returned by toString.
 */
package com.cylara.news.analytics.adobe

enum class PipLocation(private val value: String) {
    INSIDE_APP("inside app"),
    OUTSIDE_APP("outside app");

    override fun toString(): String {
        return value
    }
}
