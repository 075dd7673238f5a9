/*
 * Describes a location made of a numeric dma, coordinates, a name and a postal code. The public
 * properties can be read anywhere but assigned only inside the class.
 */
package app.config

import json.JsonKey

class DefaultLocation {
    @JsonKey("dma")
    private var dma: Int = 0

    @JsonKey("latitude")
    var latitude: Double = 0.0
        private set

    @JsonKey("longitude")
    var longitude: Double = 0.0
        private set

    @JsonKey("name")
    var name: String? = null
        private set

    @JsonKey("postalCode")
    var postalCode: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DefaultLocation) return false

        if (dma != other.dma) return false
        // Using compareTo instead of == on Double makes NaN equal to NaN and 0.0 unequal to -0.0,
        // which agrees with the Double.hashCode used below.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (name != other.name) return false
        if (postalCode != other.postalCode) return false

        return true
    }

    override fun hashCode(): Int {
        // The dma defaults to 0 and the coordinates to 0.0, so an object with nothing set still
        // hashes from those values, not from nulls.
        var result = dma.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (postalCode?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DefaultLocation(dma=$dma, latitude=$latitude, longitude=$longitude, name=$name, postalCode=$postalCode)"
    }
}
