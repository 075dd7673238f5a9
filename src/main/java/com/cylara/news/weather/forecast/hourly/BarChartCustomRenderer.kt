/*
 * Draws the bars, the labels under the chart and the wind arrows for a combined MPAndroidChart
 * chart, overriding the library's bar renderer. drawDataSet fills each data set's bar buffer and
 * converts it to pixels, four floats per bar (left, top, right, bottom). drawValues and drawExtras
 * then read those same pixel rectangles, so they depend on the data pass having run first in the
 * frame. Labels for data sets named "Wind+", "Percip+" and "Humidity+" are drawn below the content
 * area, and highlighted entries use a separate paint. Wind bars also get a bitmap arrow rotated by
 * the observation's wind angle.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.internal.StabilityInferred
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import chart.ChartUtils
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import app.model2.Observation
import com.nbcuni.telemundostation.houston.R
import display.DisplayUtils

@StabilityInferred(parameters = 0)
class BarChartCustomRenderer(
    private val chart: CombinedChart,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler,
) : BarChartRenderer(chart, animator, viewPortHandler) {

    /**
     * Loaded on first use; drawableToBitmap throws for an unsupported resource, so such a failure
     * shows up while drawing, not at construction.
     */
    private val precipitationIcon: Bitmap? by lazy {
        drawableToBitmap(R.drawable.ic_precipitation, chart.context)
    }

    private val windDirectionIcon: Bitmap? by lazy {
        drawableToBitmap(R.drawable.ic_wind_direction, chart.context)
    }

    /**
     * Corner radius in pixels (1 dp), used for both bars and shadows.
     */
    private val cornerRadius = DisplayUtils.dpToPx(1).toFloat()
    private val barRect = RectF()
    private val labelColor = chart.context.getColor(R.color.labelColorSecondary)
    /**
     * Pixel distance (30 dp) from the bottom of the content rect down to the baseline of the
     * under-chart labels.
     */
    private val labelOffset = DisplayUtils.dpToPx(30)
    /**
     * Reused for every wind arrow and reset before each use, so no matrix is allocated per bar.
     */
    private val iconMatrix = Matrix()
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Draws a wind arrow and wind-speed text for each visible bar. The outer loop only checks that
     * a data set labelled "Wind+" is present; the inner loop then walks every data set by index
     * and pairs data set i with mBarBuffers[i].
     */
    override fun drawExtras(c: Canvas) {
        val dataSets = mChart.barData.dataSets
        for (dataSet in dataSets) {
            if (dataSet.label == "Wind+") {
                val dataSets = mChart.barData.dataSets

                val addHeight = Utils.convertDpToPixel(4.5f)

                val inverted = mChart.isDrawValueAboveBarEnabled

                val size = mChart.barData.dataSetCount
                for (i in 0 until size) {
                    val dataSets = dataSets[i]

                    if (!shouldDrawValues(dataSets)) {
                        continue
                    }

                    // Sets mValuePaint's text size and typeface for this data set, so it must come
                    // before the text height is measured.
                    applyValueTextStyle(dataSets)

                    val lineHeightSpace = Utils.calcTextHeight(mValuePaint, "8")

                    // With values above bars (the flag is named inverted here), text on a positive
                    // bar sits 4.5 dp above its top. Otherwise it sits one text height plus 4.5 dp
                    // below the top. Example at 13.5 px and 20 px: top − 13.5 or top + 33.5.
                    // Negative bars measure from the bottom edge instead.
                    val posYDrawIcon = if (inverted) -addHeight else addHeight + lineHeightSpace
                    val negYDrawIcon = if (inverted) addHeight + lineHeightSpace else -addHeight

                    val buffer = mBarBuffers[i]

                    var index = 0
                    // Each bar takes four floats, so during the entry animation only the phaseX
                    // share of the buffer is visited; index / 4 is the entry index.
                    while (index < buffer.size() * mAnimator.phaseX) {

                        val x = (buffer.buffer[index] + buffer.buffer[index + 2]) / 2f

                        // Bars are in ascending x order, so the first centre past the right edge
                        // ends the loop, while bars off the left or outside y are skipped.
                        if (!mViewPortHandler.isInBoundsRight(x)) {
                            break
                        }

                        val y = buffer.buffer[index + 1]

                        if (!mViewPortHandler.isInBoundsY(y) || !mViewPortHandler.isInBoundsLeft(x)) {
                            index += 4
                            continue
                        }

                        val entry = dataSets.getEntryForIndex(index / 4)
                        val value = entry.y
                        val textY = if (value >= 0) y + posYDrawIcon else buffer.buffer[index + 3] + negYDrawIcon
                        // The cast requires every entry of these data sets to carry an
                        // Observation; a missing wind speed is measured and drawn as empty text.
                        val observation = entry.data as Observation
                        val paint = getValuePaint(entry)
                        val textHeight = Utils.calcTextHeight(paint, observation.windSpeed ?: "")
                        val bitMap = windDirectionIcon
                        if (bitMap != null) {
                            // px works out to the bar's right edge: left 100 and right 120 give x
                            // 110 and px 120. py puts the arrow's centre one bitmap height plus
                            // half the text height above the text baseline.
                            val px = (buffer.buffer[index + 2] - buffer.buffer[index]) * 0.5f + x
                            val py = textY - bitMap.height - textHeight * 0.5f
                            // Rotates about the bitmap's centre. It first moves the centre to the
                            // origin, then rotates by windAngle degrees (0 when missing or not a
                            // number), then moves it to px, py.
                            iconMatrix.reset()
                            iconMatrix.postTranslate(-bitMap.width / 2f, -bitMap.height / 2f)
                            iconMatrix.postRotate(
                                observation.windAngle?.toFloatOrNull() ?: 0f
                            )
                            iconMatrix.postTranslate(px, py)
                            c.drawBitmap(bitMap, iconMatrix, null)
                        }
                        val text = observation.windSpeed ?: ""
                        c.drawText(text, x, textY, paint)
                        index += 4
                    }
                }
            }
        }
    }

    /**
     * Follows the library's value pass but hands each label to drawValue, which draws it below the
     * chart at the bar's centre x. posOffset and negOffset here only place entry icons.
     */
    override fun drawValues(c: Canvas?) {

        if (!isDrawingValuesAllowed(mChart)) {
            return
        }

        val dataSets = mChart.barData.dataSets

        val valueOffsetPlus = Utils.convertDpToPixel(4.5f)
        val drawValueAboveBar = mChart.isDrawValueAboveBarEnabled

        val size = mChart.barData.dataSetCount
        for (i in 0 until size) {
            val dataSets = dataSets[i]

            if (!shouldDrawValues(dataSets)) {
                continue
            }

            applyValueTextStyle(dataSets)

            val isInverted = mChart.isInverted(dataSets.axisDependency)

            // calculate the correct offset depending on the draw position of
            // the value
            val valueTextHeight = Utils.calcTextHeight(mValuePaint, "8").toFloat()
            // With values above bars, an icon on a positive bar sits 4.5 dp above its top;
            // otherwise it sits one text height plus 4.5 dp below it. Negative bars mirror this
            // from the bottom edge.
            val posOffset = (if (drawValueAboveBar) -valueOffsetPlus else valueTextHeight + valueOffsetPlus
                    )
            val negOffset = (if (drawValueAboveBar) valueTextHeight + valueOffsetPlus else -valueOffsetPlus
                    )
            val buffer = mBarBuffers[i]

            val formatter = dataSets.valueFormatter

            // A pooled point, converted from dp to pixels, that is returned to the pool at the end
            // of this data set's pass.
            val iconsOffset = MPPointF.getInstance(dataSets.iconsOffset)
            iconsOffset.x = Utils.convertDpToPixel(iconsOffset.x)
            iconsOffset.y = Utils.convertDpToPixel(iconsOffset.y)

            var icon: Drawable? = null

            // Walks the pixel buffer four floats per bar; j / 4 is both the entry index and the
            // value-colour index.
            if (!dataSets.isStacked) {
                var j = 0
                while (j < buffer.buffer.size * mAnimator.phaseX) {
                    val x = (buffer.buffer[j] + buffer.buffer[j + 2]) / 2f

                    if (!mViewPortHandler.isInBoundsRight(x)) {
                        break
                    }
                    if (!mViewPortHandler.isInBoundsY(buffer.buffer[j + 1]) || !mViewPortHandler.isInBoundsLeft(x)) {
                        j += 4
                        continue
                    }

                    val entry = dataSets.getEntryForIndex(j / 4)

                    val val0 = entry.y
                    if (dataSets.isDrawValuesEnabled) {
                        drawValue(
                            c!!,
                            formatter.getBarLabel(entry),
                            x,
                            dataSets.getValueTextColor(j / 4),
                            entry
                        )
                    }

                    // draw the dataSet's icons
                    if (entry.icon != null && dataSets.isDrawIconsEnabled) {
                        icon = entry.icon

                        val px: Float = x + iconsOffset.x
                        val py = if (val0 >= 0) (buffer.buffer[j + 1] + posOffset) else (buffer.buffer[j + 3] + negOffset)
                        Utils.drawImage(
                            c,
                            icon,
                            px.toInt(),
                            (py + iconsOffset.y).toInt(),
                            icon.intrinsicWidth,
                            icon.intrinsicHeight
                        )
                    }

                    j += 4
                }
            } else {

                // Advances the buffer by four floats per entry, which keeps bufferIndex equal to
                // index × 4.
                val trans = mChart.getTransformer(dataSets.axisDependency)

                var bufferIndex = 0
                var index = 0

                while (index < dataSets.entryCount * mAnimator.phaseX) {
                    val entry = dataSets.getEntryForIndex(index)

                    val x = (buffer.buffer[bufferIndex] + buffer.buffer[bufferIndex + 2]) / 2f
                    // get the color that is specified for this position from the DataSet
                    val color = dataSets.getValueTextColor(index)

                    if (!mViewPortHandler.isInBoundsRight(x)) {
                        break
                    }

                    if (!mViewPortHandler.isInBoundsY(buffer.buffer[bufferIndex + 1]) || !mViewPortHandler.isInBoundsLeft(x)) {
                        bufferIndex += 4
                        index++
                        continue
                    }

                    if (dataSets.isDrawValuesEnabled) {
                        drawValue(
                            c!!,
                            formatter.getBarLabel(entry),
                            x,
                            color,
                            entry
                        )
                    }

                    if (entry.icon != null && dataSets.isDrawIconsEnabled) {
                        icon = entry.icon

                        val px: Float = x + iconsOffset.x
                        // The icon's y starts from the bar's top for both signs and is shifted by
                        // posOffset or negOffset according to the entry's sign.
                        var py = buffer.buffer[bufferIndex + 1]
                        py += if (entry.y >= 0) posOffset else negOffset

                        Utils.drawImage(
                            c,
                            icon,
                            px.toInt(),
                            (py + iconsOffset.y).toInt(),
                            icon.intrinsicWidth,
                            icon.intrinsicHeight
                        )
                    }

                    bufferIndex += 4
                    index++
                }
            }
            // Runs once for each getInstance above; data sets skipped earlier never took a point.
            MPPointF.recycleInstance(iconsOffset)
        }
    }

    /**
     * Draws optional full-height shadows first, then the bars, both as rounded rectangles.
     */
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        val trans = mChart.getTransformer(dataSet.axisDependency)

        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(0f)

        val drawBorder = dataSet.barBorderWidth > 0f

        val phaseX = mAnimator.phaseX

        // draw the bar shadows with rounded corners
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor

            val barWidthHalf = mChart.barData.barWidth / 2f
            // Counts the animated share of entries, rounding up and capping at entryCount: 10
            // entries at phaseX 0.55 give 6.
            val count = minOf(
                Math.ceil((dataSet.entryCount * phaseX).toDouble()).toInt(),
                dataSet.entryCount
            )

            for (i in 0 until count) {
                val x = dataSet.getEntryForIndex(i).x

                // Only left and right come from the entry x. Top and bottom are set to the content
                // rect after the transform, so shadows span the whole plot height.
                barRect.left = x - barWidthHalf
                barRect.right = x + barWidthHalf

                trans.rectValueToPixel(barRect)

                // Shadows fully off the left are skipped, and the first one past the right edge
                // ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right)) {
                    continue
                }

                if (!mViewPortHandler.isInBoundsRight(barRect.left)) {
                    break
                }

                barRect.top = mViewPortHandler.contentRect.top
                barRect.bottom = mViewPortHandler.contentRect.bottom

                c.drawRoundRect(barRect, cornerRadius, cornerRadius, mShadowPaint)
            }
        }

        // initialize the buffer
        val buffer = mBarBuffers[index]
        // Phases are fixed at 1, so bars are built at full size whatever the animator's phase;
        // only the value and wind passes scale with phaseX.
        buffer.setPhases(1f, 1f)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        // From here the buffer holds pixel rectangles, which drawValues and drawExtras reuse for
        // the same data set index.
        trans.pointValuesToPixel(buffer.buffer)

        val isSingleColor = dataSet.colors.size == 1

        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
        }

        var j = 0
        while (j < buffer.size()) {
            // Skips bars whose right edge is left of the viewport and stops at the first bar whose
            // left edge is past the right.
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }

            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) {
                break
            }

            if (!isSingleColor) {
                // Set the color for the currently drawn value. If the index
                // is out of bounds, reuse colors.
                mRenderPaint.color = dataSet.getColor(j / 4)
            }

            c.drawRoundRect(
                buffer.buffer[j],
                buffer.buffer[j + 1], buffer.buffer[j + 2],
                buffer.buffer[j + 3],
                cornerRadius,
                cornerRadius,
                mRenderPaint
            )

            j += 4
        }
    }

    /**
     * Calls ChartUtils.drawHighlight for the entry, then draws the label on a baseline below the
     * content rect at the bar's centre x. It loops over all data sets and draws the passed text
     * once for each one whose label is one of the three handled names; other labels draw nothing.
     */
    private fun drawValue(
        c: Canvas,
        valueText: String,
        x: Float,
        color: Int,
        entry: BarEntry
    ) {
        mValuePaint.color = color

        ChartUtils.drawHighlight(chart, entry, x, c)

        for (abstractDataSet in mChart.barData.dataSets) {

            when (abstractDataSet.label) {
                "Wind+" -> {
                    val labelY = mViewPortHandler.contentRect.bottom + labelOffset
                    if (valueText.isNotEmpty())
                        c.drawText(
                            valueText,
                            x,
                            labelY,
                            getValuePaint(entry)
                        )
                }
                "Percip+" -> {
                    // Two dp in pixels plus half a pixel: 6.5 px at density 3.
                    val iconPadding = Resources.getSystem().displayMetrics.density * 2f + 0.5f // Padding between icon and text
                    val paint = getValuePaint(entry)
                    val iconWidth = (precipitationIcon?.width ?: 0) + iconPadding
                    val textWidth = Utils.calcTextWidth(paint, valueText)
                    // Icon and text are centred on x as one group. An icon 24 px wide, padding 6.5
                    // and text 20 px give totalWidth 50.5, so the icon starts at x − 25.25 and the
                    // text at x + 5.25.
                    val totalWidth = iconWidth + textWidth

                    val labelY = mViewPortHandler.contentRect.bottom + labelOffset

                    precipitationIcon?.let { icon ->
                        iconPaint.alpha = if (ChartUtils.isHighlightedEntry(chart, entry)) {
                            255
                        } else {
                            158
                        }
                        // The icon top is height / 1.25 above the baseline, so 80% of it rises
                        // above the text line: a 40 px icon spans labelY − 32 to labelY + 8.
                        c.drawBitmap(
                            icon,
                            (x - totalWidth / 2),
                            labelY - icon.height / 1.25f,
                            iconPaint
                        )
                    }

                    // Drawn even when valueText is empty, unlike the other two labels.
                    c.drawText(
                        valueText,
                        x - totalWidth / 2 + iconWidth,
                        labelY,
                        paint
                    )
                }

                "Humidity+" -> {
                    val labelY = mViewPortHandler.contentRect.bottom + labelOffset
                    if (valueText.isNotEmpty())
                        c.drawText(
                            valueText,
                            x,
                            labelY,
                            getValuePaint(entry)
                        )
                }
            }
        }
    }

    /**
     * Highlighted entries get highlightPaint; all others share mValuePaint, whose colour drawValue
     * sets just before.
     */
    private fun getValuePaint(entry: BarEntry): Paint {
        return if (ChartUtils.isHighlightedEntry(chart, entry)) {
            highlightPaint
        } else {
            mValuePaint
        }
    }

    /**
     * Copies mValuePaint once, at the first highlighted label, so it keeps the text size and style
     * mValuePaint had then; later changes to mValuePaint do not reach it.
     */
    private val highlightPaint: Paint by lazy {
        Paint(mValuePaint).apply {
            color = labelColor
            textAlign = Paint.Align.CENTER
        }
    }

    companion object {
        /**
         * Returns a BitmapDrawable's own bitmap, or draws a vector drawable at its intrinsic size
         * into a new ARGB_8888 bitmap. A missing resource or any other drawable type throws
         * IllegalArgumentException.
         */
        private fun drawableToBitmap(@DrawableRes resId: Int, context: Context): Bitmap? {
            return when (
                val drawable = AppCompatResources.getDrawable(context, resId)
                    ?: throw IllegalArgumentException("unsupported drawable type")
            ) {
                is BitmapDrawable -> drawable.bitmap
                is VectorDrawableCompat, is VectorDrawable -> {
                    val bitmap = Bitmap.createBitmap(
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    // Bounds must cover the bitmap; a drawable whose bounds are left empty draws
                    // nothing.
                    drawable.setBounds(0, 0, canvas.width, canvas.height)
                    drawable.draw(canvas)
                    bitmap
                }

                else -> throw IllegalArgumentException("unsupported drawable type")
            }
        }
    }
}
