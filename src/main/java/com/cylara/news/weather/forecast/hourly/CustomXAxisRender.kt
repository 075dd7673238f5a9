/*
 * Draws the x-axis labels for a combined chart and gives the first axis label its own colour while
 * the chart has any highlighted entry. drawLabels converts the axis entry values to pixel x
 * positions and draws each label whose position falls inside the viewport.
 */
package com.cylara.news.weather.forecast.hourly

import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.internal.StabilityInferred
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.nbcuni.telemundostation.houston.R

@StabilityInferred(parameters = 0)
class CustomXAxisRender(
    private val chart: CombinedChart,
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    trans: Transformer?
) : XAxisRenderer(viewPortHandler, xAxis, trans) {
    override fun drawLabels(c: Canvas, pos: Float, anchor: MPPointF?) {

        // Interleaved x, y pairs as the transformer expects; only the x slots are filled, and the
        // y slots stay 0 and are not read back.
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        for (i in positions.indices step 2) {
            positions[i] = mXAxis.mEntries[i / 2]
        }

        mTrans.pointValuesToPixel(positions)

        for (i in positions.indices step 2) {
            val xPos = positions[i]
            val x = mViewPortHandler.isInBoundsX(xPos)

            if (x) {
                // The !! requires the formatter to return a label for every axis entry.
                val label = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2])!!
                // "First" means mEntries[0], the first computed axis entry. If that entry is
                // off-screen it is skipped, and no other label takes the highlight colour.
                val isFirstValue = i / 2 == 0
                val paint =  if (isFirstValue && chart.highlighted.isNotEmpty()) {
                    highlightedLabelPaint
                } else {
                    mAxisLabelPaint
                }
                // The angle 0 draws labels unrotated.
                Utils.drawXAxisValue(
                    c,
                    label,
                    xPos,
                    pos,
                    paint,
                    anchor,
                    0f
                )
            }
        }
    }

    /*
    * Label paint for the first label while an entry is highlighted
    */
    private val highlightedLabelPaint: Paint by lazy {
        // Copied from the axis label paint on first use, so only the colour differs.
        Paint(mAxisLabelPaint).apply {
            color = chart.context.getColor(R.color.greyscale010)
        }
    }

}
