package com.cylara.news.weather.forecast

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.WeatherBinding
import app.binding.WeatherRadarBinding
import app.model2.Observation
import app.prefs.SettingsStore
import com.google.android.gms.ads.AdSize

// The forecast sheet's code reads some views and values under other names than the classes that
// hold them; these are the same views and values.

/** The forecast sheet view of fragment_weather_forecast (the binding's forecastView). */
val WeatherRadarBinding.weatherForecastView: WeatherForecastView get() = forecastView

/** The sheet may change its views: it is added and still has its view. */
fun Fragment.isActive(): Boolean = isAdded && view != null

/** The maps & radar strip of layout_weather_forecast_view (the binding's dailyList slot). */
val WeatherBinding.mapsRadarRecyclerView: RecyclerView get() = dailyList

/** The title over the maps & radar strip (the binding's feelsLikeText slot). */
val WeatherBinding.txtMapRadarTitle: TextView get() = feelsLikeText

/** @id/weather_video_card: the forecast video card (the binding's rootLayout slot). */
val WeatherBinding.weatherVideoCard: View get() = rootLayout

/** The current temperature text of the conditions block. */
val CurrentConditionsView.temperatureText: TextView get() = temperatureView

/** The current condition icon. */
val CurrentConditionsView.conditionIcon: com.cylara.news.news.ui.atoms.ThumbnailView get() = temperatureIconView

/** The current condition phrase. */
val CurrentConditionsView.conditionText: TextView get() = temperatureDescriptionView

/** The second name/value row of the conditions block (@id/precip), which shows the humidity. */
val CurrentConditionsView.humidityView: NameValueView get() = precipView

/** Sizes the custom ad of the conditions block may fill: a medium rectangle or a banner. */
val CurrentConditionsView.adSizes: Array<AdSize> get() = arrayOf(AdSize.MEDIUM_RECTANGLE, AdSize.BANNER)

// The forecast sheet shows the "metric" values when the temperature setting
// (SettingsStore.isFahrenheit) is on, and the settings screen turns it on with its
// Fahrenheit button; so the "metric" names are the Fahrenheit values, as the chart reads them.

/** Temperature in Fahrenheit, shown when the Fahrenheit setting is on. */
val Observation.metricTemperature: String? get() = tempF

/** Temperature in Celsius. */
val Observation.temperature: String? get() = tempC

/** The condition phrase. */
val Observation.description: String? get() = phrase

/** Feels-like temperature in Fahrenheit, shown when the Fahrenheit setting is on. */
val Observation.metricFeelsLike: String? get() = feelsLikeF

/** Feels-like temperature in Celsius. */
val Observation.feelsLike: String? get() = feelsLikeC

/** Stores the hourly chart's graph type name (the weather hourly graph type setting). */
fun SettingsStore.setCLVPreviousSaveLoginSource(graphType: String) {
    weatherHourlyGraphType = graphType
}

/** The icon URL of a weather icon code (the config's weather icon template); null without a code or template. */
fun com.cylara.news.config.ConfigUtils.getWeatherIconUrl(iconCode: String?): String? =
    iconCode?.let { getThemeIconUrl(it) }
