/*
 * Renders a small CombinedChart whose x axis is drawn by CustomXAxisRender onto a canvas that
 * records each text with its paint color, then checks which hour labels were drawn and in what
 * color. hourlyChart sets the data, axis range and formatter, calls notifyDataSetChanged, swaps in
 * the renderer and lays the chart out, in that order. Each test then highlights an entry or
 * nothing and draws.
 */
package com.cylara.news.weather.forecast.hourly

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CustomXAxisRenderTest {

    /**
     * Records each drawn text with its paint's color and still draws it onto the 400 by 300
     * bitmap.
     */
    private class RecordingCanvas : Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
        val texts = mutableListOf<Pair<String, Int>>()
        override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
            texts += text to paint.color
            super.drawText(text, x, y, paint)
        }
    }

    private fun hourlyChart(): CombinedChart {
        val context = RuntimeEnvironment.getApplication()
        val chart = CombinedChart(context)
        // Six bars at x 0 to 5, each twice its index high: 0, 2, 4, 6, 8, 10.
        val entries = (0 until 6).map { BarEntry(it.toFloat(), (it * 2).toFloat()) }
        chart.data = CombinedData().apply { setData(BarData(BarDataSet("Percip+", entries))) }
        with(chart.xAxis) {
            granularity = 1f
            // Half a step past each end with granularity 1 gives one label per bar, at x 0 through
            // 5, formatted 0h to 5h.
            axisMinimum = -0.5f
            axisMaximum = 5.5f
            valueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float) = "${value.toInt()}h"
            }
        }
        chart.notifyDataSetChanged()
        chart.setXAxisRenderer(
            CustomXAxisRender(chart, chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT))
        )
        // A real size matching the canvas, so the viewport has room to place the labels.
        chart.layout(0, 0, 400, 300)
        return chart
    }

    @Test
    fun drawsEveryHourLabelAndGreysTheFirstWhileAnEntryIsHighlighted() {
        val chart = hourlyChart()
        // Highlights the bar at x 3, whose height is 3 times 2, that is 6, in data set 0.
        chart.highlightValues(arrayOf(Highlight(3f, 6f, 0)))
        val canvas = RecordingCanvas()
        chart.draw(canvas)

        assertEquals(listOf("0h", "1h", "2h", "3h", "4h", "5h"), canvas.texts.map { it.first })
        val grey = chart.context.getColor(R.color.greyscale010)
        // While a highlight is active, the first label takes the greyscale010 color and the second
        // keeps another color.
        assertEquals(grey, canvas.texts[0].second)
        assertNotEquals(grey, canvas.texts[1].second)
    }

    @Test
    fun withNothingHighlightedTheFirstLabelKeepsTheAxisPaint() {
        val chart = hourlyChart()
        // An empty array leaves no entry highlighted.
        chart.highlightValues(arrayOf())
        val canvas = RecordingCanvas()
        chart.draw(canvas)

        assertEquals(6, canvas.texts.size)
        // With no highlight, the first label's color matches the second's.
        assertEquals(canvas.texts[1].second, canvas.texts[0].second)
    }
}
