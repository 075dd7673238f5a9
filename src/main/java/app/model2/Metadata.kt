/*
 * Wraps one private dateGenerated value, kept as raw text with no parsing; equals, hashCode and
 * toString depend on it alone, and a null value hashes to 0.
 */
package app.model2

import json.JsonKey

class Metadata {
    @JsonKey("dateGenerated")
    private val _dateGenerated: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Metadata) return false

        if (_dateGenerated != other._dateGenerated) return false

        return true
    }

    override fun hashCode(): Int {
        return _dateGenerated?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Metadata(dateGenerated=$_dateGenerated)"
    }
}
