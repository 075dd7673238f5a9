/*
 * Two bar-label formatters that round to the nearest whole number and add a percent sign.
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/** Precipitation chance bar labels: "20%". */
class PrecipValueFormatter : ValueFormatter() {
    /**
     * For example, 19.6 rounds to 20 and gives "20%".
     */
    override fun getFormattedValue(value: Float): String = "${value.roundToInt()}%"
}

/** Relative humidity bar labels: "65%". */
class HumidityValueFormatter : ValueFormatter() {
    /**
     * The same rounding: 64.5 gives "65%".
     */
    override fun getFormattedValue(value: Float): String = "${value.roundToInt()}%"
}
