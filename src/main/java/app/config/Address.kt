/*
 * Holds a postal address read from JSON, with all six fields nullable and fixed once set. equals,
 * hashCode and toString all walk the same six fields in the same order. So two instances holding
 * identical strings count as equal and land in the same hash bucket.
 */
package app.config

import json.JsonKey

class Address {

    @field:JsonKey("name")
    private val name: String? = null

    @field:JsonKey("line1")
    private val line1: String? = null

    @field:JsonKey("line2")
    private val line2: String? = null

    @field:JsonKey("city")
    private val city: String? = null

    @field:JsonKey("state")
    private val state: String? = null

    @field:JsonKey("postalCode")
    private val postalCode: String? = null

    /**
     * Two nulls match. Because the class is final, an Address never equals an object of any other
     * class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Address) return false

        if (name != other.name) return false
        if (line1 != other.line1) return false
        if (line2 != other.line2) return false
        if (city != other.city) return false
        if (state != other.state) return false
        return postalCode == other.postalCode
    }

    /**
     * Folds each field into a running hash with multiplier 31, counting null as 0. An Address with
     * every field null hashes to 0, and equal addresses always hash alike.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (line1?.hashCode() ?: 0)
        result = 31 * result + (line2?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val ss = StringBuilder()
        ss.append("Address(")
        ss.append("name=").append(name).append(", ")
        ss.append("line1=").append(line1).append(", ")
        ss.append("line2=").append(line2).append(", ")
        ss.append("city=").append(city).append(", ")
        ss.append("state=").append(state).append(", ")
        ss.append("postalCode=").append(postalCode)
        ss.append(")")
        return ss.toString()
    }
}
