/*
 * Holds the alert and school-closing link strings, each null when absent.
 */
package app.model2

import json.JsonKey as b_2

data class WeatherLinks(
    @field:b_2("weather_alerts") val weatherAlerts: String? = null,
    @field:b_2("school_closings") val schoolClosings: String? = null
)
