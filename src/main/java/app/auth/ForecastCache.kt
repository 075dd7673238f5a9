package app.auth

import app.cache.MemoryCache
import app.model2.WeatherWidgetForecast

/**
 * One shared forecast cache, built with 0, whose onEntryAdded passes every entry on to putCached.
 */
object ForecastCache : MemoryCache<String, WeatherWidgetForecast>(0) {
    override fun onEntryAdded(key: String, value: WeatherWidgetForecast) {
        putCached(key, value)
    }
}
