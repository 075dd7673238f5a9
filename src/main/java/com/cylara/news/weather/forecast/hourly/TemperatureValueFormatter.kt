/*
 * Formats each chart value as rounded whole degrees.
 */
package com.cylara.news.weather.forecast.hourly

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/** Temperature line labels: "72°". */
class TemperatureValueFormatter : ValueFormatter() {
    /**
     * Rounds to the nearest integer, ties upward: 71.5 gives "72°".
     */
    override fun getFormattedValue(value: Float): String = "${value.roundToInt()}°"
}
