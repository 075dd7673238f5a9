/*
 * Holds one weather reading or forecast period as read from JSON: temperatures in both Fahrenheit
 * and Celsius, icons, precipitation, wind, sun and moon times, and text phrases. Most values are
 * kept as strings. windGust, uvIndex, dewPoint and cloudCover are Ints, and visibility, pressure
 * and hourlySnow are Floats. Every field is nullable and defaults to null, so any missing value
 * stays null.
 */
package app.model2

import json.JsonKey as b_2

/**
 * Most keys match their property names, but feelsLikeC uses the key "feelsLike_c" and dayPart uses
 * "daypart". time and dayPart hold nested objects rather than plain values.
 */
data class Observation(
    @b_2("tempF") val tempF: String? = null,
    @b_2("tempC") val tempC: String? = null,
    @b_2("feelsLikeF") val feelsLikeF: String? = null,
    @b_2("feelsLike_c") val feelsLikeC: String? = null,
    @b_2("hiTempF") val hiTempF: String? = null,
    @b_2("hiTempC") val hiTempC: String? = null,
    @b_2("loTempF") val loTempF: String? = null,
    @b_2("loTempC") val loTempC: String? = null,
    @b_2("mappedIcon") val mappedIcon: String? = null,
    @b_2("icon") val icon: String? = null,
    @b_2("iconCode") val iconCode: String? = null,
    @b_2("iconCodeDay") val iconCodeDay: String? = null,
    @b_2("iconCodeNight") val iconCodeNight: String? = null,
    @b_2("sky") val sky: String? = null,
    @b_2("precip") val precip: String? = null,
    @b_2("precipQty") val precipQty: String? = null,
    @b_2("precipNight") val precipNight: String? = null,
    @b_2("phraseDay") val phraseDay: String? = null,
    @b_2("humidity") val humidity: String? = null,
    @b_2("windSpeed") val windSpeed: String? = null,
    @b_2("windDir") val windDir: String? = null,
    @b_2("windAngle") val windAngle: String? = null,
    @b_2("windGust") val windGust: Int? = null,
    @b_2("sunrise") val sunrise: String? = null,
    @b_2("sunset") val sunset: String? = null,
    @b_2("visibility") val visibility: Float? = null,
    @b_2("uvIndex") val uvIndex: Int? = null,
    @b_2("dewPoint") val dewPoint: Int? = null,
    @b_2("pressure") val pressure: Float? = null,
    @b_2("hourlySnow") val hourlySnow: Float? = null,
    @b_2("moonrise") val moonrise: String? = null,
    @b_2("moonset") val moonset: String? = null,
    @b_2("moonPhase") val moonPhase: String? = null,
    @b_2("cloudCover") val cloudCover: Int? = null,
    @b_2("dayOfWk") val dayOfWk: String? = null,
    @b_2("time") val time: Time? = null,
    @b_2("dayOrNight") val dayOrNight: String? = null,
    @b_2("daypart") val dayPart: DayPart? = null,
    @b_2("narrative") val narrative: String? = null,
    @b_2("phrase") val phrase: String? = null
)
