/*
 * Holds lightning alert settings: an integer type and maxRange that default to 0, and a subtype
 * string that must be assigned before it is read.
 */
package app.config

import json.JsonKey

class LightningAlerts {
    @JsonKey("type")
    private var type: Int = 0

    @JsonKey("maxRange")
    var maxRange: Int = 0
        private set

    /**
     * Because this property is lateinit, reading it before it is set throws
     * UninitializedPropertyAccessException. equals, hashCode and toString all read it, so they can
     * throw on an object whose subtype was never assigned.
     */
    @JsonKey("subtype")
    lateinit var subtype: String
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LightningAlerts) return false

        if (type != other.type) return false
        if (maxRange != other.maxRange) return false
        if (subtype != other.subtype) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + maxRange.hashCode()
        result = 31 * result + subtype.hashCode()
        return result
    }

    override fun toString(): String {
        return "LightningAlerts(type=$type, maxRange=$maxRange, subTypes=$subtype)"
    }
}
