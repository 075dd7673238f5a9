/*
 * Wraps one nullable Boolean from the "android" key. Null, true and false are three distinct
 * states for equality, and they hash to 0, 1231 and 1237.
 */
package app.config

import json.JsonKey

class Flag {
    @JsonKey("android")
    val android: Boolean? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Flag) return false

        if (android != other.android) return false

        return true
    }

    override fun hashCode(): Int {
        return android?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Flag(android=$android)"
    }
}
