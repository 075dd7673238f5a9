/*
 * Wraps the nullable data payload of a weather location search, typed as a WeatherPayload of
 * WeatherLocation, and prints only that field.
 */
package app.model2

import app.model.AppConfigInfo
import json.JsonKey

data class WeatherLocationSearchResult(@JsonKey("data") val data: WeatherPayload<WeatherLocation>?) :
    AppConfigInfo() {

    override fun toString(): String {
        return "WeatherLocationSearch(data=$data)"
    }
}
