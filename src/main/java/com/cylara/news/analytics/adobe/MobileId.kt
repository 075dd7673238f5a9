/*
 * Device-class label; toString returns "Android Phone" or "Android Tablet".
 */
package com.cylara.news.analytics.adobe

enum class MobileId(private val value: String) {
    PHONE("Android Phone"),
    TABLET("Android Tablet");

    override fun toString(): String {
        return value
    }
}
