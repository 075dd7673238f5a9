/*
 * A text view that draws a small legend glyph over its own text: two side-by-side bars when
 * chartType is 1, and otherwise a two-color zigzag line. The constructor reads chartType, bar size
 * and both colors from styled attributes by index. The setters only store a value and invalidate,
 * because onDraw reconfigures both paints from the stored fields on every draw. onMeasure reserves
 * room for the glyph, and setText hides the whole view when there is no text.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import app.util2.Utils
import app.util2.ViewStyleables

class NbcChartLegendView : AppCompatTextView {

    private var normalColor: Int = Color.BLACK
    private var selectedColor: Int = Color.BLACK
    private lateinit var  normalPaint: Paint
    private lateinit var  selectedPaint: Paint
    private var chartType = 0
    private val barWidth: Int
    private val barHeight: Int
    private val linePath: Path by lazy { Path() }
    private val legendSpacing: Float

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // Attribute indices map as follows: 0 is chartType, 1 is bar height, 2 is bar width, 3 is
        // the normal color and 4 is the selected color. Missing ones keep the defaults shown,
        // which is 0 for the sizes.
        val array = context.obtainStyledAttributes(attrs, ViewStyleables.NbcChartLegendView, 0, 0)
        normalPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        chartType = array.getInt(0, chartType)
        barWidth = array.getDimensionPixelSize(2, 0)
        barHeight = array.getDimensionPixelSize(1, 0)
        normalColor = array.getColor(3, normalColor)
        selectedColor = array.getColor(4, selectedColor)
        array.recycle()
        legendSpacing = Utils.dpToPx(2).toFloat()
    }

    private fun getBarHeight(): Int {
        return barHeight
    }

    /**
     * Splits the bar width into two bars with the spacing between them. Example: a 30px width with
     * 4px spacing gives two 13px bars.
     */
    private fun getBarWidth(): Float {
        return (barWidth - legendSpacing) / 2f
    }

    private fun getPath(): Path {
        return linePath
    }

    private fun setBarPaintProperties(paint: Paint) {
        paint.strokeWidth = 0f
        paint.style = Paint.Style.FILL
    }

    private fun setLinePaintProperties(paint: Paint) {
        paint.strokeWidth = Utils.dpToPx(2).toFloat()
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.MITER
        paint.strokeCap = Paint.Cap.BUTT
    }

    private fun setupPaint(chartType: Int) {
        normalPaint.color = normalColor
        selectedPaint.color = selectedColor
        // chart type 1 draws the bar legend, anything else the line legend
        if (chartType == 1) {
            setBarPaintProperties(normalPaint)
            setBarPaintProperties(selectedPaint)
        } else {
            setLinePaintProperties(normalPaint)
            setLinePaintProperties(selectedPaint)
        }
    }

    /**
     * In bar mode, a full-height bar in the selected color sits at the padded top-left. Next to
     * it, after the spacing, is a half-height bar in the normal color aligned to the same bottom
     * edge.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        setupPaint(chartType)
        val chartType = chartType
        val labelPaint = normalPaint
        val valuePaint = selectedPaint
        if (chartType == 1) {
            canvas.save()
            canvas.translate(paddingStart.toFloat(), paddingTop.toFloat())
            canvas.drawRect(0f, 0f, getBarWidth(), barHeight.toFloat(), valuePaint)
            canvas.restore()
            canvas.save()
            canvas.translate(
                paddingStart + getBarWidth() + legendSpacing,
                paddingTop + barHeight.toFloat()
            )
            canvas.drawRect(0f, -barHeight / 2.0f, getBarWidth(), 0f, labelPaint)
            canvas.restore()
        } else {

            // In line mode, the path is reused for two polylines that meet at (10dp, 8dp): the
            // first is drawn in the selected color and the second in the normal color.
            getPath().reset()
            getPath().moveTo(
                paddingStart + Utils.dpToPx(1).toFloat(),
                paddingTop + Utils.dpToPx(12).toFloat()
            )
            getPath().lineTo(
                paddingStart + Utils.dpToPx(6).toFloat(),
                paddingTop + Utils.dpToPx(4).toFloat()
            )
            getPath().lineTo(
                paddingStart + Utils.dpToPx(10).toFloat(),
                paddingTop + Utils.dpToPx(8).toFloat()
            )
            canvas.drawPath(getPath(), valuePaint)

            getPath().reset()
            getPath().moveTo(
                paddingStart + Utils.dpToPx(10).toFloat(),
                paddingTop + Utils.dpToPx(8).toFloat()
            )
            getPath().lineTo(
                paddingStart + Utils.dpToPx(14).toFloat(),
                paddingTop + Utils.dpToPx(12).toFloat()
            )
            getPath().lineTo(
                paddingStart + Utils.dpToPx(22).toFloat(),
                paddingTop + Utils.dpToPx(1).toFloat()
            )
            canvas.drawPath(getPath(), labelPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var measuredWidth = measuredWidth
        // The bar height is added on top of the text height, and the width is raised to at least
        // the bar width, so the glyph fits.
        val measuredHeight = measuredHeight + barHeight
        if (measuredWidth < barWidth) {
            measuredWidth = barWidth
        }
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    fun setChartType(chartType: Int) {
        this.chartType = chartType
        invalidate()
    }

    fun setNormalColor(@ColorInt color: Int) {
        normalColor = color
        invalidate()
    }

    fun setSelectedColor(@ColorInt color: Int) {
        selectedColor = color
        invalidate()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        // Null or empty text makes the view GONE, so it takes no layout space; any other text
        // makes it VISIBLE again.
        visibility = if (text.isNullOrEmpty()) GONE else VISIBLE
    }
}
