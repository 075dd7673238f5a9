/*
 * Checks the labels and marks on the hourly weather chart. Each graph type's formatter labels a
 * point or a bar in its own unit, and the wind bars show the direction carried by the entry's
 * Observation. HourlyAxisFormatter labels only whole x positions that fall on an observation with
 * a time, and returns "" for everything else. ChartUtils tells whether an entry is the chart's
 * highlighted one and draws a single marker for it. A recording Canvas counts those markers.
 */
package chart

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.model2.Observation
import app.model2.Time
import com.cylara.news.weather.forecast.hourly.TemperatureValueFormatter
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HourlyChartLabelsTest {

    /**
     * A getter, so the application is looked up on each use, when the test is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Builds Time from JSON that holds only the keys given. For example, hour("03", "pm") parses
     * {"hour":"03","ampm":"pm"} and hour(null, null) parses {}, leaving both fields unset.
     */
    private fun hour(hour: String?, ampm: String?): Observation {
        val time = Gson().fromJson(
            listOfNotNull(hour?.let { "\"hour\":\"$it\"" }, ampm?.let { "\"ampm\":\"$it\"" }).joinToString(",", "{", "}"),
            Time::class.java
        )
        return Observation(time = time)
    }

    @Test
    fun eachGraphTypeLabelsItsValuesInItsOwnUnit() {
        // Values are rounded to whole degrees: 71.6 shows as 72.
        assertEquals("72°", TemperatureValueFormatter().getPointLabel(Entry(0f, 71.6f)))
        assertEquals("69°", FeelsLikeValueFormatter().getPointLabel(Entry(0f, 69.2f)))
        assertEquals("20%", PrecipValueFormatter().getBarLabel(BarEntry(0f, 20f)))
        // 64.5 shows as 65, so a half rounds up.
        assertEquals("65%", HumidityValueFormatter().getBarLabel(BarEntry(0f, 64.5f)))
        // The wind label is the direction from the entry's Observation, not the bar value.
        assertEquals("NW", WindValueFormatter().getBarLabel(BarEntry(0f, 12f, Observation(windSpeed = "12", windDir = "NW"))))
    }

    @Test
    fun windBarsWithoutADirectionGetNoLabel() {
        // With no direction, or no Observation attached at all, the label is empty rather than a
        // failure.
        assertEquals("", WindValueFormatter().getBarLabel(BarEntry(0f, 5f, Observation(windSpeed = "5"))))
        assertEquals("", WindValueFormatter().getBarLabel(BarEntry(0f, 5f)))
    }

    @Test
    fun axisLabelsAreTheObservationHoursAndThePaddingStaysBlank() {
        val formatter = HourlyAxisFormatter(context, listOf(hour("03", "pm"), hour("4", "PM"), hour(null, null)))

        // "03" and "pm" become "3 PM": the leading zero is dropped and the suffix is upper-cased.
        assertEquals("3 PM", formatter.getFormattedValue(0f))
        assertEquals("4 PM", formatter.getFormattedValue(1f))
        // no time, the half slot before the first hour, between hours, and the slots past the last
        assertEquals("", formatter.getFormattedValue(2f))
        assertEquals("", formatter.getFormattedValue(-0.5f))
        assertEquals("", formatter.getFormattedValue(0.5f))
        assertEquals("", formatter.getFormattedValue(3f))
    }

    /**
     * Draws into a real 400 by 300 bitmap while keeping every rectangle passed to drawRect.
     */
    private class RectCounter : Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
        val rects = mutableListOf<RectF>()
        override fun drawRect(rect: RectF, paint: Paint) {
            // Copied, because the caller may reuse and change the same RectF after the call.
            rects += RectF(rect)
            super.drawRect(rect, paint)
        }
    }

    @Test
    fun onlyTheHighlightedHourIsMarked() {
        val chart = CombinedChart(context)
        // Four bars at x 0 to 3 with values 0, 10, 20 and 30.
        val entries = (0 until 4).map { BarEntry(it.toFloat(), 10f * it) }
        chart.data = CombinedData().apply { setData(BarData(BarDataSet("Percip+", entries))) }
        // Highlights x 2, value 20, in data set 0, which is entries[2].
        chart.highlightValues(arrayOf(Highlight(2f, 20f, 0)))

        assertTrue(ChartUtils.isHighlightedEntry(chart, entries[2]))
        assertFalse(ChartUtils.isHighlightedEntry(chart, entries[1]))

        val canvas = RectCounter()
        // drawHighlight is called for all four entries but draws only for the highlighted one,
        // centered on the x passed in (100).
        entries.forEach { ChartUtils.drawHighlight(chart, it, 100f, canvas) }
        assertEquals(1, canvas.rects.size)
        assertEquals(100f, canvas.rects[0].centerX(), 0.01f)

        // Once the highlights are cleared, no entry counts as highlighted.
        chart.highlightValues(arrayOf())
        assertFalse(ChartUtils.isHighlightedEntry(chart, entries[2]))
    }
}
