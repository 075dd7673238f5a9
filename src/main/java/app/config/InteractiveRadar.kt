/*
 * Holds settings for a radar map: identifiers, a default layer name, a type string and a list of
 * Radars entries. Only defaultLayer and radars are public.
 */
package app.config

import json.JsonKey
import java.util.ArrayList

class InteractiveRadar {
    /**
     * The property is named mapId, but the key is mapID. toString prints the key spellings, mapID
     * and memberID, not the property names.
     */
    @JsonKey("mapID")
    private val mapId: String? = null

    @JsonKey("memberID")
    private val memberId: String? = null

    @JsonKey("defaultLayer")
    val defaultLayer: String? = null

    @JsonKey("type")
    private val type: String? = null

    @JsonKey("radars")
    val radars: ArrayList<Radars>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InteractiveRadar) return false

        if (mapId != other.mapId) return false
        if (memberId != other.memberId) return false
        if (defaultLayer != other.defaultLayer) return false
        if (type != other.type) return false
        // List equality is order-sensitive, so the same radars in a different order make two
        // objects unequal.
        if (radars != other.radars) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mapId?.hashCode() ?: 0
        result = 31 * result + (memberId?.hashCode() ?: 0)
        result = 31 * result + (defaultLayer?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (radars?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InteractiveRadar(mapID=$mapId, memberID=$memberId, defaultLayer=$defaultLayer, type=$type, radars=$radars)"
    }

}
