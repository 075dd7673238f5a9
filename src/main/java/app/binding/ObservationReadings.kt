package app.binding

import app.model2.Observation

/*
 * The readings HourlyForecastBindingImpl shows for the selected hour, read from the hour's
 * Observation in the form the binding calls them (imperial values, as its mph and inches labels
 * say). Numbers the binding treats as text come as their string form; a reading the observation
 * does not carry, or cannot be read as the number the binding needs, is null, which the binding
 * shows as "-" (and 0 on a progress bar).
 */

internal fun Observation.sunrise(): String? = sunrise

internal fun Observation.sunset(): String? = sunset

internal fun Observation.humidity(): String? = humidity

internal fun Observation.visibility(): Float? = visibility

internal fun Observation.dewPoint(): String? = dewPoint?.toString()

internal fun Observation.uvIndex(): String? = uvIndex?.toString()

internal fun Observation.pressure(): String? = pressure?.toString()

/** The moon phase, when the feed gives it as a number. */
internal fun Observation.moon(): Int? = moonPhase?.trim()?.toIntOrNull()

internal fun Observation.feelsLike(): String? = feelsLikeF

internal fun Observation.highTemp(): String? = hiTempF

internal fun Observation.lowTemp(): Int? = loTempF?.trim()?.toIntOrNull()

internal fun Observation.wind(): String? = windSpeed

internal fun Observation.gust(): Int? = windGust

internal fun Observation.snow(): String? = hourlySnow?.toString()

/** The hourly observation carries no air quality reading. */
internal fun Observation.airQuality(): String? = null

internal fun Observation.cloud(): Int? = cloudCover

internal fun Observation.precipitation(): String? = precip
