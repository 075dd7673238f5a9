/*
 * Holds a city's name, state, preferred zip code and coordinates; only city is public, yet all
 * five fields take part in equals, hashCode and toString.
 */
package app.model2

import json.JsonKey

class CityInfo {
    @JsonKey("latitude")
    private val _latitude: Double? = null

    @JsonKey("longitude")
    private val _longitude: Double? = null

    @JsonKey("prefZipCode")
    private val _prefZipCode: String? = null

    @JsonKey("city")
    val city: String? = null

    @JsonKey("state")
    private val _state: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CityInfo) return false

        if (_latitude != other._latitude) return false
        if (_longitude != other._longitude) return false
        if (_prefZipCode != other._prefZipCode) return false
        if (city != other.city) return false
        if (_state != other._state) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31, so an instance with every field
        // null hashes to 0, and the order of the fields changes the result.
        var result = _latitude?.hashCode() ?: 0
        result = 31 * result + (_longitude?.hashCode() ?: 0)
        result = 31 * result + (_prefZipCode?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (_state?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CityInfo(latitude=$_latitude, longitude=$_longitude, prefZipCode=$_prefZipCode, city=$city, state=$_state)"
    }
}
