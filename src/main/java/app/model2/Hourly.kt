/*
 * One hour's Fahrenheit and Celsius temperatures, time and icon, all nullable strings keyed for
 * JSON.
 */
package app.model2

import json.JsonKey

data class Hourly
constructor(@JsonKey("tempF")
            val tempF: String? = null,
            @JsonKey("tempC")
            val tempC: String? = null,
            @JsonKey("time")
            val time: String? = null,
            @JsonKey("icon")
            val icon: String? = null)
