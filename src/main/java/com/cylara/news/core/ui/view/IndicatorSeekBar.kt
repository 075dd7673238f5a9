/*
 * Extends the AppCompat seek bar to draw an optional marker drawable at a chosen step and a
 * rounded text label floating above the thumb. The view registers itself as its own change
 * listener and forwards each callback to a separately stored external listener. Starting and
 * stopping a drag switches the label between a normal and an active text appearance and vertical
 * offset. Colors, paddings, offsets, both appearances and the marker come from styled attributes
 * in init. setIndicatorText and setNowIndex store their values and invalidate, and onDraw paints
 * the marker, then the stock seek bar, then the label.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.runtime.internal.StabilityInferred

import logging.Logger2

import app.util2.ViewStyleables

import util.KeyboardUtils

@StabilityInferred(parameters = 0)
class IndicatorSeekBar(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : AppCompatSeekBar(context, attrs, defStyleAttr), OnSeekBarChangeListener {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.seekBarStyle)

    /**
     * True from the start to the end of a touch drag, and decides which appearance
     * applyTextAppearance uses.
     */
    private var isTracking = false

    /**
     * External listener, kept separately because the superclass listener slot holds this view.
     */
    private var userSeekBarListener: OnSeekBarChangeListener? = null

    /**
     * Inner spacing of the label box around the text bounds, in pixels, and 0 when unset.
     */
    private var indicatorPaddingLeft: Int = 0
    private var indicatorPaddingTop: Int = 0
    private var indicatorPaddingRight: Int = 0
    private var indicatorPaddingBottom: Int = 0

    /**
     * Gap between the thumb top and the label bottom in each state. Both fall back to the bottom
     * padding when their attribute is absent.
     */
    private var normalTextOffset: Int = 0
    private var activeTextOffset: Int = 0

    private var indicatorVerticalOffset: Int = 0

    private val normalAppearance: TextAppearanceAttributes
    private val activeAppearance: TextAppearanceAttributes

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Label text. When it is empty, no label is drawn.
     */
    private var indicatorText: String = ""

    /**
     * Step at which the marker is drawn; a negative value hides it.
     */
    private var nowIndex: Int = -1
    private val markerDrawable: Drawable?

    private val textBounds = Rect()
    /**
     * Reused label geometry. textBounds is refilled on each draw before the width and height
     * getters read it.
     */
    private val indicatorRect = RectF()

    init {
        val defaultLabelColor = context.getColor(com.nbcuni.telemundostation.houston.R.color.labelColorLink)
        val defaultTextColor = context.getColor(com.nbcuni.telemundostation.houston.R.color.greyscale001)

        val b = context.obtainStyledAttributes(attrs, ViewStyleables.IndicatorSeekBar, defStyleAttr, 0)

        indicatorPaddingLeft = b.getDimensionPixelSize(10, indicatorPaddingLeft)
        indicatorPaddingTop = b.getDimensionPixelSize(11, indicatorPaddingTop)
        indicatorPaddingRight = b.getDimensionPixelSize(9, indicatorPaddingRight)
        indicatorPaddingBottom = b.getDimensionPixelSize(8, indicatorPaddingBottom)

        normalTextOffset = b.getDimensionPixelSize(7, indicatorPaddingBottom)
        activeTextOffset = b.getDimensionPixelSize(6, indicatorPaddingBottom)

        val bgColor = b.getColor(5, defaultLabelColor)
        val txtColor = b.getColor(14, defaultTextColor)

        var a: TypedArray

        // Each text appearance is read from the style resource whose id is stored in the outer
        // array, using the same styleable, and is recycled straight away.
        a = context.obtainStyledAttributes(b.getResourceId(13, -1), ViewStyleables.IndicatorSeekBar)
        normalAppearance = TextAppearanceAttributes(a)
        a.recycle()

        a = context.obtainStyledAttributes(b.getResourceId(12, -1), ViewStyleables.IndicatorSeekBar)
        activeAppearance = TextAppearanceAttributes(a)
        a.recycle()

        markerDrawable = b.getDrawable(16)

        b.recycle()

        backgroundPaint.color = bgColor
        textPaint.color = txtColor

        // Applies the normal appearance, because isTracking is still false at this point.
        applyTextAppearance()

        // Registered through super, because this class's own override would only store the
        // listener.
        super.setOnSeekBarChangeListener(this)
    }

    /**
     * Label box size is the text bounds plus padding. Text of 40 by 12 with padding 8 on each side
     * and 4 top and bottom gives 56 by 20.
     */
    private val indicatorHeight: Int
        get() = textBounds.height() + indicatorPaddingTop + indicatorPaddingBottom

    private val indicatorWidth: Int
        get() = textBounds.width() + indicatorPaddingLeft + indicatorPaddingRight

    /**
     * Copies the chosen appearance's size, letter spacing, feature settings and typeface into
     * textPaint and sets the matching vertical offset. It runs from init and whenever tracking
     * starts or stops.
     */
    private fun applyTextAppearance() {
        with(textPaint) {
            if (isTracking) {
                activeAppearance?.let {
                    textSize = it.textSize.toFloat()
                    letterSpacing = it.letterSpacing
                    fontFeatureSettings = it.fontFeatureSettings
                    typeface = it.fontTypeface
                }
                indicatorVerticalOffset = activeTextOffset
            } else {
                normalAppearance?.let {
                    textSize = it.textSize.toFloat()
                    letterSpacing = it.letterSpacing
                    fontFeatureSettings = it.fontFeatureSettings
                    typeface = it.fontTypeface
                }
                indicatorVerticalOffset = normalTextOffset
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        KeyboardUtils.update(this, false)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        KeyboardUtils.update(this, true)
    }

    override fun onDraw(canvas: Canvas) {
        // The marker is drawn before super.onDraw, so the track and thumb paint over it.
        if (nowIndex >= 0 && markerDrawable != null) {
            val intrinsicWidth = markerDrawable.intrinsicWidth
            val intrinsicHeight = markerDrawable.intrinsicHeight

            // When a drawable has no intrinsic size (-1), the half-size falls back to 1, giving
            // 2x2 bounds centred on the origin.
            val drawableHalfWidth = if (intrinsicWidth >= 0) intrinsicWidth / 2 else 1
            val drawableHalfHeight = if (intrinsicHeight >= 0) intrinsicHeight / 2 else 1

            markerDrawable.setBounds(-drawableHalfWidth, -drawableHalfHeight, drawableHalfWidth, drawableHalfHeight)

            // Pixels per progress step across the padded track. Width 520, paddings of 10 and max
            // 10 give 50, so step 3 is drawn at x = 10 + 150 = 160, at mid-height.
            val factor: Float = 1f * (width - paddingStart - paddingEnd) / max

            val count = canvas.save()

            canvas.translate(paddingStart + factor * nowIndex, (height / 2).toFloat())
            markerDrawable.draw(canvas)
            canvas.restoreToCount(count)
        }

        super.onDraw(canvas)

        if (indicatorText.isEmpty()) return

        // Label anchor. x is the thumb centre plus paddingStart minus half the thumb width, and y
        // sits the vertical offset plus half a thumb height above the thumb centre.
        val tX = (thumb.bounds.exactCenterX() + paddingStart - thumb.bounds.width() / 2).toFloat()
        val tY = (thumb.bounds.exactCenterY() - indicatorVerticalOffset - thumb.bounds.height() / 2).toFloat()

        // This must run before indicatorWidth and indicatorHeight are read below, since both are
        // derived from textBounds.
        textPaint.getTextBounds(indicatorText, 0, indicatorText.length, textBounds)

        // Box centred on tX with its bottom edge at tY; the integer halves of the box width round
        // down.
        indicatorRect.set(
            tX - indicatorWidth / 2,
            tY - indicatorHeight,
            tX + indicatorWidth / 2,
            tY
        )

        // The corner radius equals the full box height, more than half of it, so the short ends
        // come out fully rounded.
        canvas.drawRoundRect(
            indicatorRect,
            indicatorHeight.toFloat(),
            indicatorHeight.toFloat(),
            backgroundPaint
        )

        // The text baseline sits the bottom padding above the box bottom, centred horizontally on
        // tX.
        canvas.drawText(
            indicatorText,
            tX - textBounds.width() / 2,
            tY - indicatorPaddingBottom,
            textPaint
        )
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        userSeekBarListener?.onProgressChanged(seekBar, progress, fromUser)
    }

    /**
     * Switches to the active appearance before the external listener is told about the drag.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
        isTracking = true
        applyTextAppearance()
        userSeekBarListener?.onStartTrackingTouch(seekBar)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        isTracking = false
        applyTextAppearance()
        userSeekBarListener?.onStopTrackingTouch(seekBar)
    }

    fun setIndicatorText(text: String?) {
        indicatorText = text ?: ""
        invalidate()
    }

    fun setNowIndex(index: Int) {
        nowIndex = index
        invalidate()
    }

    /**
     * Stores the listener instead of registering it, so this view keeps receiving callbacks and
     * can forward them.
     */
    override fun setOnSeekBarChangeListener(l: OnSeekBarChangeListener?) {
        userSeekBarListener = l
    }

    /**
     * Text settings read from one appearance style. applyTextAppearance reads textSize,
     * letterSpacing, fontFeatureSettings and fontTypeface from it.
     */
    class TextAppearanceAttributes(a: TypedArray) {

        var textSize: Int = -1
        var fontFamily: String? = null
        var fontTypeface: Typeface? = null
        var typefaceIndex: Int = -1
        var textStyle = 0
        var includeFontPadding: Boolean = false
        var letterSpacing: Float = 0f
        var lineHeight: Int = 0
        var fontFeatureSettings: String? = null

        init {
            textSize = a.getDimensionPixelSize(
                0, textSize
            )
            letterSpacing = a.getFloat(
                3, letterSpacing
            )
            includeFontPadding = a.getBoolean(
                1, includeFontPadding
            )
            lineHeight = a.getDimensionPixelSize(
                15, lineHeight
            )
            fontFeatureSettings = a.getString(4)
            fontFamily = a.getString(2)
            // textStyle is still 0 here, so the typeface is created in normal style, and a null
            // family gives the default family.
            fontTypeface = Typeface.create(fontFamily, textStyle)

            // Logs every field once each time an appearance is read.
            Logger2.instance.log("%s", toString())
        }

        override fun toString(): String {
            return "TextAppearanceAttributes(" +
                    "textSize=$textSize, " +
                    "fontFamily=$fontFamily, " +
                    "fontTypeface=$fontTypeface, " +
                    "typefaceIndex=$typefaceIndex, " +
                    "textStyle=$textStyle, " +
                    "includeFontPadding=$includeFontPadding, " +
                    "letterSpacing=$letterSpacing, " +
                    "lineHeight=$lineHeight, " +
                    "fontFeatureSettings=$fontFeatureSettings" +
                    ")"
        }
    }
}
