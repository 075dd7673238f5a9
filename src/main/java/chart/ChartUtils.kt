package chart

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.nbcuni.telemundostation.houston.R

/**
 * Helpers the hourly chart renderers share for the selected (highlighted) hour.
 */
object ChartUtils {

    /** Half the width of the highlight band, in x units (entries sit 1 apart). */
    private const val HIGHLIGHT_HALF_WIDTH = 0.5f

    private val highlightRect = RectF()

    /** True when the chart's current highlight is on this entry's x (any data set). */
    @JvmStatic
    fun isHighlightedEntry(chart: CombinedChart, entry: Entry): Boolean =
        chart.highlighted?.any { it.x == entry.x } == true

    /**
     * Draws the band behind the selected hour's column, across the whole content height; nothing
     * for an entry that is not highlighted. x is the entry's centre in pixels.
     */
    /** isHighlightedEntry under the name the line renderer calls. */
    @JvmStatic
    fun isEntryHighlighted(chart: CombinedChart, entry: Entry): Boolean = isHighlightedEntry(chart, entry)

    /** drawHighlight under the name the line renderer calls. */
    @JvmStatic
    fun drawEntryHighlight(chart: CombinedChart, entry: Entry, x: Float, c: Canvas) = drawHighlight(chart, entry, x, c)

    @JvmStatic
    fun drawHighlight(chart: CombinedChart, entry: Entry, x: Float, c: Canvas) {
        if (!isHighlightedEntry(chart, entry)) return
        val pts = floatArrayOf(entry.x - HIGHLIGHT_HALF_WIDTH, 0f, entry.x + HIGHLIGHT_HALF_WIDTH, 0f)
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(pts)
        val halfWidth = (pts[2] - pts[0]) / 2f
        val content = chart.viewPortHandler.contentRect
        highlightRect.set(x - halfWidth, content.top, x + halfWidth, content.bottom)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = chart.context.getColor(R.color.weather_chart_highlight)
        }
        c.drawRect(highlightRect, paint)
    }
}
