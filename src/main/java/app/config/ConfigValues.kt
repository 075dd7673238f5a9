/*
 * Wraps one optional android string read from JSON.
 */
package app.config

import json.JsonKey

data class ConfigValues(
    @JsonKey("android") val android: String? = null,
) {
    override fun toString(): String {
        return "ConfigValues(android=$android)"
    }
}
