/*
 * Turns chart values into whole-degree labels for the feels-like line.
 */
package chart

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

/** Feels-like line labels: "71°". */
class FeelsLikeValueFormatter : ValueFormatter() {
    /**
     * Ties round up: 70.5 gives "71°".
     */
    override fun getFormattedValue(value: Float): String = "${value.roundToInt()}°"
}
