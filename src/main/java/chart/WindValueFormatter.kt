package chart

import app.model2.Observation
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * The label under a wind bar is the hour's wind direction ("NW"); the speed itself is drawn above
 * the bar, with the arrow, by the bar renderer. Entries carry their Observation as data; one without
 * a direction gets an empty label, which the renderer skips.
 */
class WindValueFormatter : ValueFormatter() {
    override fun getBarLabel(barEntry: BarEntry): String =
        (barEntry.data as? Observation)?.windDir.orEmpty()
}
