/*
 * Identifies a weather location by ids, locale, state, postal and country codes and coordinates.
 * Every field is nullable, so latitude and longitude can each be missing on its own.
 */
package app.model2

import json.JsonKey as b_2

data class WeatherLocation(
    @field:b_2("placeId") val placeId: String? = null,
    @field:b_2("locId") val locId: String? = null,
    @field:b_2("locale") val locale: String? = null,
    @field:b_2("state") val state: String? = null,
    @field:b_2("postalCode") val postalCode: String? = null,
    @field:b_2("countryCode") val countryCode: String? = null,
    @field:b_2("latitude") val latitude: Double? = null,
    @field:b_2("longitude") val longitude: Double? = null
)
