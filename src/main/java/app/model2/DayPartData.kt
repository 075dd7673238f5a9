/*
 * Carries the readings for one day or night period: temperatures, icon codes, precipitation, wind,
 * thunder, cloud cover, humidity, UV and text phrases. Each property is tagged with b_2 and the
 * key it maps to. Every property is nullable with a null default, so a missing key leaves null
 * rather than zero or an empty string.
 */
package app.model2

import json.JsonKey as b_2

/**
 * The Kotlin name dayPartName differs in case from its key daypartName. windSpeed and uvIndex are
 * held as text, while windDirection is a whole number and qpf and qpfSnow are Float, so arithmetic
 * on the text fields needs parsing first.
 */
data class DayPartData(
    @field:b_2("dayOrNight") val dayOrNight: String? = null,
    @field:b_2("daypartName") val dayPartName: String? = null,
    @field:b_2("temperature") val temperature: Int? = null,
    @field:b_2("temperatureHeatIndex") val temperatureHeatIndex: Int? = null,
    @field:b_2("temperatureWindChill") val temperatureWindChill: Int? = null,
    @field:b_2("mappedIcon") val mappedIcon: String? = null,
    @field:b_2("iconCode") val iconCode: Int? = null,
    @field:b_2("iconCodeExtend") val iconCodeExtend: Int? = null,
    @field:b_2("qualifierCode") val qualifierCode: String? = null,
    @field:b_2("qualifierPhrase") val qualifierPhrase: String? = null,
    @field:b_2("precipType") val precipType: String? = null,
    @field:b_2("precipChance") val precipChance: Int? = null,
    @field:b_2("windSpeed") val windSpeed: String? = null,
    @field:b_2("windDirection") val windDirection: Int? = null,
    @field:b_2("windDirectionCardinal") val windDirectionCardinal: String? = null,
    @field:b_2("windPhrase") val windPhrase: String? = null,
    @field:b_2("thunderIndex") val thunderIndex: Int? = null,
    @field:b_2("thunderCategory") val thunderCategory: String? = null,
    @field:b_2("qpf") val qpf: Float? = null,
    @field:b_2("qpfSnow") val qpfSnow: Float? = null,
    @field:b_2("snowRange") val snowRange: String? = null,
    @field:b_2("narrative") val narrative: String? = null,
    @field:b_2("cloudCover") val cloudCover: Int? = null,
    @field:b_2("wxPhraseShort") val wxPhraseShort: String? = null,
    @field:b_2("wxPhraseLong") val wxPhraseLong: String? = null,
    @field:b_2("relativeHumidity") val relativeHumidity: Int? = null,
    @field:b_2("uvIndex") val uvIndex: String? = null,
    @field:b_2("uvDescription") val uvDescription: String? = null
)
