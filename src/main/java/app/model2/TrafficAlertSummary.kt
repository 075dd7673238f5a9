/*
 * Wraps an optional alert count.
 */
package app.model2

import json.JsonKey

class TrafficAlertSummary {
    @JsonKey("count")
    private val _count: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TrafficAlertSummary) return false

        if (_count != other._count) return false

        return true
    }

    override fun hashCode(): Int {
        // The count itself is the hash, so null and 0 both hash to 0, while equals still tells
        // them apart.
        return _count ?: 0
    }

    override fun toString(): String {
        return "TrafficAlertSummary(count=$_count)"
    }
}
