package app.config

import json.JsonKey

/** The precipitation alerts block of the notifications configuration, shaped like its siblings. */
data class PrecipitationAlerts(
    @JsonKey("type") val type: Int = 0,
    @JsonKey("maxRange") val maxRange: Int = 0,
    @JsonKey("subtype") val subtype: String? = null
)
