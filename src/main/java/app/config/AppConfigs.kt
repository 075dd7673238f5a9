/*
 * Holds two optional ConfigValues entries, bound to the "prod" and "stage" JSON keys, and defines
 * equality, hashing and a text form over both.
 */
package app.config

import json.JsonKey

class AppConfigs {
    @JsonKey("prod")
    private val prod: ConfigValues? = null

    @JsonKey("stage")
    private val stage: ConfigValues? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppConfigs) return false

        if (prod != other.prod) return false
        if (stage != other.stage) return false

        return true
    }

    override fun hashCode(): Int {
        // Null counts as 0, so both absent gives 0, and a prod hash of h with stage null gives
        // 31*h.
        var result = prod?.hashCode() ?: 0
        result = 31 * result + (stage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Configs(prod=$prod, stage=$stage)"
    }
}
