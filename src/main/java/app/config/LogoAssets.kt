/*
 * Holds five optional asset strings read from JSON, each defaulting to null when its key is
 * absent.
 */
package app.config

import json.JsonKey

data class LogoAssets(
    @JsonKey("stationLogo") val stationLogo: String? = null,
    @JsonKey("weatherLogo") val weatherLogo: String? = null,
    @JsonKey("placeholder") val placeholder: String? = null,
    @JsonKey("weatherIcons") val weatherIcons: String? = null,
    @JsonKey("fastLogo") val fastLogo: String? = null,
) {
    /**
     * Builds Assets(...) with the fields in declaration order, and a missing value appears as
     * null.
     */
    override fun toString(): String = buildString {
        append("Assets(")
        append("stationLogo=").append(stationLogo)
        append(", weatherLogo=").append(weatherLogo)
        append(", placeholder=").append(placeholder)
        append(", weatherIcons=").append(weatherIcons)
        append(", fastLogo=").append(fastLogo)
        append(")")
    }
}
