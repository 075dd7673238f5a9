/*
 * Draws a combined chart's hourly lines with custom value labels, icons, fading segments around
 * the first visible entry and an animated dot. The overrides e (labels and icons), j (segments and
 * dot) and k (line segments) each get the dataset's transformer from the data provider and map
 * entry coordinates to pixels through it. Both j and k end by calling drawBreathingDot, which
 * places the dot half an entry to the right of the lowest visible x. Paint colors switch on
 * whether a dataset's color equals primaryColor, so the shared paints are reassigned per dataset
 * before each use. interpolatePoint returns one shared PointF, so each result must be read before
 * the next call.
 */
package com.cylara.news.weather.forecast.hourly

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import androidx.annotation.FloatRange
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.LineDataSet
import com.nbcuni.telemundostation.houston.R
import e6.a_2
import i6.l_2
import m6.d_2
import o6.i_2
import p6.f_2
import p6.g_2
import chart.ChartUtils as ChartExtensions
import app.util2.Utils

class LineChartCustomRenderer(val chart: CombinedChart, animator: a_2?, viewPortHandler: g_2?) : i_2(chart, animator, viewPortHandler) {
    /**
     * Datasets whose color equals this value get the feels-like selected color, and their labels
     * are placed at finalDrawY rather than otherDrawY.
     */
    private val primaryColor = chart.context.getColor(R.color.blue50)
    private val feelsLikeCircleColor = chart.context.getColor(R.color.feels_like_circle)
    private val tempCircleColor = chart.context.getColor(R.color.temp_circle)
    private val feelsLikeSelectedColor = chart.context.getColor(R.color.feels_like_selected)
    private val tempSelectedColor = chart.context.getColor(R.color.temp_selected)
    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val circleFillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        circlePaint.apply {
            color = tempCircleColor
            style = Paint.Style.FILL
        }
        circleFillPaint.apply {
            color = tempCircleColor
            // Alpha 50 of 255 makes the fill translucent; it is set after color because assigning
            // a color also replaces the alpha.
            alpha = 50
            style = Paint.Style.FILL
        }
    }

    /**
     * Built on first access as a copy of paint e's attributes at that moment; later changes to e
     * do not reach it.
     */
    private val highlightedPaint: Paint by lazy {
        Paint(e).apply {
            color = tempSelectedColor
            textAlign = Paint.Align.CENTER
        }
    }
    private val textOffset = Utils.dpToPx(10).toFloat()
    private val dotRadius = Utils.dpToPx(5).toFloat()
    /**
     * Starts with 4 floats and is replaced by a larger array in k when a mode needs more room.
     */
    private var lineBuffer = kotlin.FloatArray(4)
    /**
     * The animator gets this same circleFillPaint object, so the color changes made in j also show
     * in the animated dot.
     */
    private val breathingAnimator = BreathingDotAnimator(chart, circleFillPaint, dotRadius, textOffset)
    /**
     * interpolatePoint overwrites this one instance on every call instead of allocating a new
     * PointF.
     */
    private val reusablePoint = PointF()

    /**
     * After the superclass step, the highlight paint takes the dataset's typeface and text size;
     * its color follows the primaryColor test, so e calls this before drawing each dataset's
     * labels.
     */
    override fun a(set: d_2<*>) {
        super.a(set)
        getHighlightPaint().apply {
            typeface = set.n()
            textSize = set.I()
            color = if (set.getColor() == primaryColor) feelsLikeSelectedColor else tempSelectedColor
        }
    }

    override fun e(c: Canvas) {
        val dataProvider = h
        if (g(dataProvider)) {
            val dataSets = dataProvider.getLineData().i
            for (i in 0 until dataSets.size) {
                val dataSet: m6.e_2 = dataSets[i] as m6.e_2
                // Datasets whose Y() is below MIN_DATA_SIZE are skipped entirely.
                if (o6.c_2.i(dataSet) && dataSet.Y() >= MIN_DATA_SIZE) {
                    a(dataSet)
                    val trans = dataProvider.a(dataSet.w())
                    // Example: K() of 4 gives valOffset 7 and, through integer division, a halved
                    // offset of 3; a0() picks the full 7 instead.
                    val valOffset = (dataSet.K() * 1.75f).toInt()
                    val eightyPercentVOffset = valOffset / 2.toInt()
                    val eightyPercentVOffsetFinal = if (dataSet.a0()) valOffset else eightyPercentVOffset
                    val f = this.f
                    f.a(dataProvider, dataSet)
                    val positions = trans.a(dataSet, f.a, f.b)
                    val valueFormatter = dataSet.k()
                    val iconsOffset = p6.c_2.c(dataSet.Z())
                    iconsOffset.b = f_2.c(iconsOffset.b)
                    iconsOffset.c = f_2.c(iconsOffset.c)
                    var j = 0
                    // positions holds x,y pairs, so j steps by 2 and the entry index is j/2 plus
                    // f.a.
                    while (j < positions.size) {
                        val x = positions[j]
                        val y = positions[j + 1]
                        // The first x rejected by f ends the loop for this dataset, while points
                        // failing the e/i checks are only skipped.
                        if (!(a_5 as g_2).f(x)) {
                            break
                        }
                        if ((a_5 as g_2).e(x) && (a_5 as g_2).i(y)) {
                            val entry: l_2 = dataSet.l(j / 2 + f.a)
                            val isDrawValues = dataSet.u()
                            val highlighted = chart.getHighlighted()
                            if (isDrawValues) {
                                val formattedValue: String = valueFormatter.a(entry.a())
                                val valueTextColor = dataSet.o(j / 2)
                                var valuePaint: Paint = e
                                valuePaint.color = valueTextColor
                                // A value counts as highlighted when some highlight's a equals the
                                // entry's b() and its b equals the entry's a().
                                val isHighlighted = highlighted.find { it.a == entry.b() && it.b == entry.a() } != null
                                if (isHighlighted) {
                                    valuePaint = getHighlightPaint()
                                }
                                val isDrawBarChart = chart.getBarData() != null
                                val projectedY = y - eightyPercentVOffsetFinal
                                // The extra entry highlight is drawn only on a pure line chart and
                                // only for values not drawn in primaryColor.
                                if (!isDrawBarChart && valueTextColor != primaryColor) {
                                    ChartExtensions.drawEntryHighlight(chart, entry, x, c)
                                }

                                val textHeight = f_2.a(valuePaint, formattedValue)
                                //NOTE why not use paint.ascent() and paint.descent()
                                val valueOffset = (textOffset + textHeight * 2)
                                // Example: with textOffset 30px and text height 20px, drawAbove is
                                // 32px plus 2dp above projectedY and drawBelow is 70px below it.
                                val drawAbove = projectedY - textOffset - Utils.dpToPx(2)
                                val drawBelow = projectedY + valueOffset

                                val dataSets = dataProvider.getLineData().i
                                var otherDrawY = drawAbove
                                // With two datasets the two labels go on opposite sides. If the
                                // first dataset's value at this x is larger (say 75 against 70),
                                // primary labels go above and the others below; otherwise primary
                                // labels go below and the others stay above. With a single
                                // dataset, primary labels go below.
                                val finalDrawY = if (dataSets.size > 1) {
                                    val mainDataSet = dataSets[0] as m6.e_2
                                    val mainEntry = mainDataSet.l(entry.b().toInt())
                                    val secondaryDataSet = dataSets[1] as m6.e_2
                                    val secondaryEntry = secondaryDataSet.l(entry.b().toInt())
                                    if (mainEntry.a() > secondaryEntry.a()) {
                                        otherDrawY = drawBelow
                                        drawAbove
                                    } else {
                                        drawBelow
                                    }
                                } else {
                                    drawBelow
                                }

                                if (valueTextColor == primaryColor) {
                                    c.drawText(formattedValue, x, finalDrawY, valuePaint)
                                } else {
                                    c.drawText(formattedValue, x, otherDrawY, valuePaint)
                                }
                            }
                            if (entry.c != null && dataSet.D()) {
                                val icon = entry.c

                                val isHighlighted = ChartExtensions.isEntryHighlighted(chart, entry)
                                // Highlighted icons are fully opaque and the rest are drawn at
                                // alpha 158.
                                icon.setAlpha(if (isHighlighted) 255 else 158)
                                f_2.d(
                                    c, icon,
                                    (x + iconsOffset.b).toInt(),
                                    (y + iconsOffset.c).toInt(),
                                    icon.intrinsicWidth,
                                    icon.intrinsicHeight
                                )
                            }
                        }
                        j += 2
                    }
                    p6.c_2.d(iconsOffset)
                }
            }
        }
    }

    /**
     * Colors the circle paints by dataset label, then draws short segments around the entry only
     * when the first highlight's index equals startIndex, and always finishes with the breathing
     * dot.
     */
    override fun j(c: Canvas, pX: Float, pY: Float, dataSet: m6.e_2) {
        val x1 = chart.getLowestVisibleX()
        val minX = chart.getXAxis().B
        // Example: a lowest visible x of 2.3 that differs from minX gives startIndex 3, the next
        // whole entry.
        val startIndex = if (x1 == minX) chart.getLowestVisibleX().toInt() else (chart.getLowestVisibleX() + 1).toInt()

        val enabled = dataSet.h() == "FeelsLike+"
        if (enabled) {
            circlePaint.color = feelsLikeCircleColor
            circleFillPaint.color = feelsLikeCircleColor
        } else {
            circlePaint.color = tempCircleColor
            circleFillPaint.color = tempCircleColor
        }
        // Assigning the colors above reset the fill alpha, so it is restored to 50 here.
        circleFillPaint.alpha = 50
        val paint = this.c
        paint.color = if (dataSet.getColor() == primaryColor) feelsLikeSelectedColor else tempSelectedColor

        val highlights = chart.getHighlighted()
        // Only the first highlight is considered; with none, no segments are drawn.
        val highlightIndex = highlights.firstOrNull()?.a?.toInt()

        val trans = h.a(dataSet.w())

        // Draw a small fading segment at the first visible hourly point for each line.
        highlightIndex?.takeIf { it == startIndex }?.let { mainIndex ->
            val fadeDistance = mainIndex - x1
            // Example: mainIndex 3 with lowest visible x 2.3 gives a distance of 0.7, which is
            // inside the band, so alpha is 76. A distance of 0.9 is outside the band and gives
            // 255.
            val alpha = if (fadeDistance <= FADE_START_THRESHOLD && fadeDistance >= FADE_IN_MIN_THRESHOLD) {
                ((1 - fadeDistance) * 255).toInt()
            } else {
                255
            }
            // This alpha stays on the shared paint until its color is next assigned, as k does for
            // every segment.
            paint.alpha = alpha

            val currentPoint = dataSet.l(mainIndex)
            val currentPos = trans.b(currentPoint.b(), currentPoint.a())

            // Draw line to previous point if not at first point
            if (mainIndex != 0) {
                val previousPoint = dataSet.l(mainIndex - 1)
                // A fraction of 0.65 puts the start point 65% of the way from the previous entry,
                // so the segment covers the last 35% before the current entry. The shared point is
                // read on the next line before any other interpolation.
                val maskLine = interpolatePoint(LERP_TO_PREV, previousPoint, currentPoint)
                val prevPos = trans.b(maskLine.x, maskLine.y)

                paint.let { paint ->
                    c.drawLine(prevPos.b.toFloat(), prevPos.c.toFloat(), currentPos.b.toFloat(), currentPos.c.toFloat(), paint)
                }
            }

            // Draw line to next point if not at last point
            if (mainIndex < dataSet.Y() - 1) {
                val nextPoint = dataSet.l(mainIndex + 1)
                val maskLine = interpolatePoint(LERP_TO_NEXT, currentPoint, nextPoint)
                val nextPos = trans.b(maskLine.x, maskLine.y)
                c.drawLine(currentPos.b.toFloat(), currentPos.c.toFloat(), nextPos.b.toFloat(), nextPos.c.toFloat(), paint)
            }
        }
        // Unlike k, this path draws the dot even when something is highlighted.
        drawBreathingDot(c, dataSet)
    }

    /**
     * Draws the line one entry pair at a time into lineBuffer, transforming each pair and drawing
     * it only if it passes the viewport checks.
     */
    override fun k(c: Canvas, dataSet: m6.e_2) {
        val entryCount: Int = dataSet.Y()
        val isDrawSteppedEnabled: Boolean = dataSet.M() === LineDataSet.Mode.STEPPED
        // A stepped line needs two segments per pair (4 points), and a plain line needs one (2
        // points).
        val pointsPerEntryPair = if (isDrawSteppedEnabled) 4 else 2
        val trans = h.a(dataSet.w())
        val phaseX = b.a
        val phaseY = b.b
        dataSet.e()
        val f = this.f

        f.a(h, dataSet)
        val path = dataSet.L()

        // Example: a plain line replaces the initial 4-float buffer with 8 floats, and a stepped
        // line replaces an 8-float buffer with 16.
        if (lineBuffer.size <= pointsPerEntryPair * 2) lineBuffer =
            kotlin.FloatArray(pointsPerEntryPair * 4)
        var j = f.a
        while (j <= f.c + f.a) {
            val e: l_2? = dataSet.l(j)
            if (e != null) {
                lineBuffer[0] = e.b()
                lineBuffer[1] = e.a() * phaseY
                // Once j reaches f.b, the entry has no successor, so it gets a zero-length segment
                // back to itself.
                if (j < f.b) {
                    val e1: l_2 = dataSet.l(j + 1)
                    if (isDrawSteppedEnabled) {
                        // A stepped pair draws horizontally to the next x at the current y, then
                        // vertically to the next y.
                        lineBuffer[2] = e1.b()
                        lineBuffer[3] = lineBuffer[1]
                        lineBuffer[4] = lineBuffer[2]
                        lineBuffer[5] = lineBuffer[3]
                        lineBuffer[6] = e1.b()
                        lineBuffer[7] = e1.a() * phaseY
                    } else {
                        lineBuffer[2] = e1.b()
                        lineBuffer[3] = e1.a() * phaseY
                    }
                } else {
                    lineBuffer[2] = lineBuffer[0]
                    lineBuffer[3] = lineBuffer[1]
                }
                trans.g(lineBuffer)
                if (!(a_5 as g_2).f(lineBuffer[0])) break
                if ((a_5 as g_2).e(lineBuffer[2])
                    && ((a_5 as g_2).g(lineBuffer[1])
                            || (a_5 as g_2).d(lineBuffer[3]))
                ) {
                    // The color is reassigned for every segment, which also clears any alpha left
                    // on the paint by j.
                    this.c.color = dataSet.getColor()
                    c.drawLines(lineBuffer, 0, pointsPerEntryPair * 2, this.c)
                }
            }
            j += 1
        }
        val highlighted = chart.getHighlighted()
        // The dot is drawn here only when nothing is highlighted.
        if (highlighted.isEmpty()) {
            drawBreathingDot(c, dataSet)
        }
        this.c.pathEffect = null
    }

    /**
     * Example: a lowest visible x of 2.3 gives a targetX of 2.8, so y is interpolated 80% of the
     * way from entry 2 to entry 3. At the last entry, both ends are the same entry, so y stays
     * flat.
     */
    fun drawBreathingDot(c: Canvas, dataSet: m6.g_2<*>) {
        val trans = h.a(dataSet.w())
        val targetX = chart.getLowestVisibleX() + 0.5f
        val targetXInt = targetX.toInt()
        val fraction = targetX % 1
        val currentEntry = dataSet.l(targetXInt)
        val nextEntry = if (targetXInt < (dataSet.Y() - 1)) dataSet.l(targetXInt + 1) else dataSet.l(targetXInt)
        val interpolatedPoint = interpolatePoint(fraction, currentEntry, nextEntry)

        // The dot's x is targetX itself; only the y comes from the interpolated point.
        val point = trans.b(targetX, interpolatedPoint.y)
        breathingAnimator.draw(c, point.b.toFloat(), point.c.toFloat())
        getHighlightPaint().color = if (dataSet.getColor() == primaryColor) feelsLikeSelectedColor else tempSelectedColor
        c.drawCircle(point.b.toFloat(), point.c.toFloat(), dotRadius, getHighlightPaint())
    }

    fun getHighlightPaint(): Paint = highlightedPaint

    /**
     * Linear interpolation with x taken from b() and y from a(). Example: fraction 0.25 between x
     * values 2 and 3 gives 2.25. The returned PointF is overwritten by the next call.
     */
    fun interpolatePoint(@FloatRange(from = 0.0, to = 1.0) fraction: Float, start: l_2, end: l_2): PointF {
        val xLerp = (start.b() * (1 - fraction)) + (end.b() * fraction)
        val yLerp = (start.a() * (1 - fraction)) + (end.a() * fraction)
        return reusablePoint.apply { set(xLerp, yLerp) }
    }

    private companion object {
        const val MIN_DATA_SIZE = 1
        /**
         * FADE_START_THRESHOLD and FADE_IN_MIN_THRESHOLD bound the fade band used in j;
         * LERP_TO_PREV and LERP_TO_NEXT set how far each segment reaches toward its neighbors.
         */
        const val FADE_START_THRESHOLD = 0.85f
        const val FADE_IN_MIN_THRESHOLD = 0.51f
        const val LERP_TO_PREV = 0.65f
        const val LERP_TO_NEXT = 0.35f
    }
}
