package chart

import android.graphics.Canvas
import com.cylara.news.weather.forecast.hourly.BarChartCustomRenderer
import com.cylara.news.weather.forecast.hourly.LineChartCustomRenderer
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.renderer.DataRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * Draws a combined chart's data with one renderer per kind of data the chart holds, in the chart's
 * draw order (bars first when the order says so, so the line stays on top): the hourly bars through
 * BarChartCustomRenderer, the lines through LineChartCustomRenderer. The renderers are
 * made again whenever the chart's data changes (initBuffers), so a chart without bar data (or
 * without line data) gets no renderer for it.
 */
class CombinedChartRenderer(
    private val chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) : DataRenderer(animator, viewPortHandler) {

    private val renderers = ArrayList<DataRenderer>()

    init {
        createRenderers()
    }

    fun createRenderers() {
        renderers.clear()
        for (order in chart.drawOrder) {
            when (order) {
                CombinedChart.DrawOrder.BAR -> if (chart.barData != null) {
                    renderers.add(BarChartCustomRenderer(chart, mAnimator, mViewPortHandler))
                }
                CombinedChart.DrawOrder.LINE -> if (chart.lineData != null) {
                    renderers.add(LineChartCustomRenderer(chart, mAnimator, mViewPortHandler))
                }
                else -> Unit
            }
        }
    }

    fun getSubRenderers(): List<DataRenderer> = renderers

    override fun initBuffers() {
        createRenderers()
        renderers.forEach { it.initBuffers() }
    }

    override fun drawData(c: Canvas) {
        renderers.forEach { it.drawData(c) }
    }

    override fun drawValues(c: Canvas) {
        renderers.forEach { it.drawValues(c) }
    }

    override fun drawExtras(c: Canvas) {
        renderers.forEach { it.drawExtras(c) }
    }

    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        renderers.forEach { it.drawHighlighted(c, indices) }
    }
}
