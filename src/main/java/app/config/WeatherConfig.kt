/*
 * Holds weather service settings read from JSON: a numeric client ID, a language, an SDK key, two
 * endpoints and three nested sections. All properties default to null, so any subset of the keys
 * may be present.
 */
package app.config

import json.JsonKey

/**
 * clientId reads the key clientID, and its value must fit an Int.
 */
data class WeatherConfig(
    @JsonKey("clientID") val clientId: Int? = null,
    @JsonKey("language") val language: String? = null,
    @JsonKey("sdkKey") val sdkKey: String? = null,
    @JsonKey("searchEndpoint") val searchEndpoint: String? = null,
    @JsonKey("dataEndpoint") val dataEndpoint: String? = null,
    @JsonKey("defaultLocation") val defaultLocation: DefaultLocation? = null,
    @JsonKey("notifications") val notifications: Notifications? = null,
    @JsonKey("interactiveRadar") val interactiveRadar: InteractiveRadar? = null,
) {
    /**
     * Appends all eight fields in declaration order. Nested sections print through their own
     * toString, and missing values print as null.
     */
    override fun toString(): String {
        return buildString {
            append("Weather(clientID=").append(clientId)
            append(", language=").append(language)
            append(", sdkKey=").append(sdkKey)
            append(", searchEndpoint=").append(searchEndpoint)
            append(", dataEndpoint=").append(dataEndpoint)
            append(", defaultLocation=").append(defaultLocation)
            append(", notifications=").append(notifications)
            append(", interactiveRadar=").append(interactiveRadar)
            append(")")
        }
    }
}
