/*
 * Visitor labels; toString emits OLD as "repeat", not "old".
 */
package com.cylara.news.analytics.adobe

enum class VisitorType(private val value: String) {
    NEW("new"),
    OLD("repeat");

    override fun toString(): String {
        return value
    }
}
