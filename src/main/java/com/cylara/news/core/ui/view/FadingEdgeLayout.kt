/*
 * Fades the edges of its children to transparent by drawing them into an offscreen layer and then
 * masking chosen edge strips with alpha gradients. The enabled edges and their strip lengths are
 * fixed at construction from styled attributes, with 80dp as the default length. Each strip has
 * its own Paint, Rect and LinearGradient shader. dispatchDraw rebuilds a strip's rect and shader
 * only when that strip's bit in dirtyFlags is set, then clears the bit, while onSizeChanged and
 * setPadding set those bits. A view with no enabled edge, no size or GONE visibility draws its
 * children directly.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

import app.util2.ViewStyleables

@StabilityInferred(parameters = 0)
class FadingEdgeLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Which edges fade. These are fixed for the life of the view, since they are read once from
     * the bit mask in init.
     */
    private val topFadeEnabled: Boolean
    private val bottomFadeEnabled: Boolean
    private val leftFadeEnabled: Boolean
    private val rightFadeEnabled: Boolean

    /**
     * Requested strip depth in pixels for each edge. dispatchDraw clamps it to the padded content
     * size, and a value of 0 stops that edge from being drawn even when it is enabled.
     */
    private val topFadeLength: Int
    private val bottomFadeLength: Int
    private val leftFadeLength: Int
    private val rightFadeLength: Int

    /**
     * Bit set, using the DIRTY_FLAGS_* bits, of strips whose rect and shader must be rebuilt
     * before the next draw. Bits are set here, by onSizeChanged and by setPadding, and
     * dispatchDraw clears them one strip at a time.
     */
    private var dirtyFlags = 0

    /**
     * One paint per edge, so each can hold its own gradient shader; init gives all four the same
     * DST_IN transfer mode.
     */
    private val topPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val leftPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rightPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Reused bounds of each strip, valid only once that strip's dirty bit has been processed.
     */
    private val topRect = Rect()
    private val leftRect = Rect()
    private val bottomRect = Rect()
    private val rightRect = Rect()

    init {
        // Fallback strip length of 80dp in pixels, for example 160 px at a display density of 2.
        val defaultLength = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            80f,
            resources.displayMetrics
        ).toInt()

        val a = context.obtainStyledAttributes(attrs, ViewStyleables.FadingEdgeLayout, 0, 0)

        // Edge bit mask matched against TOP, BOTTOM, LEFT and RIGHT. It is 0 when the attribute is
        // absent, which enables no edge, while a value of 0x05 enables top and left.
        val fadingFlags = a.getInt(0, 0)

        topFadeEnabled = (fadingFlags and TOP) == TOP
        bottomFadeEnabled = (fadingFlags and BOTTOM) == BOTTOM
        leftFadeEnabled = (fadingFlags and LEFT) == LEFT
        rightFadeEnabled = (fadingFlags and RIGHT) == RIGHT

        topFadeLength = a.getDimensionPixelSize(4, defaultLength)
        bottomFadeLength = a.getDimensionPixelSize(1, defaultLength)
        leftFadeLength = a.getDimensionPixelSize(2, defaultLength)
        rightFadeLength = a.getDimensionPixelSize(3, defaultLength)

        // Only strips that are enabled and have a positive length start dirty, so the first draw
        // builds their shaders.
        if (topFadeEnabled && topFadeLength > 0) dirtyFlags = dirtyFlags or DIRTY_FLAGS_TOP
        if (leftFadeEnabled && leftFadeLength > 0) dirtyFlags = dirtyFlags or DIRTY_FLAGS_LEFT
        if (bottomFadeEnabled && bottomFadeLength > 0) dirtyFlags = dirtyFlags or DIRTY_FLAGS_BOTTOM
        if (rightFadeEnabled && rightFadeLength > 0) dirtyFlags = dirtyFlags or DIRTY_FLAGS_RIGHT

        a.recycle()

        // DST_IN keeps the pixels already in the layer and scales their alpha by the gradient's
        // alpha, so black leaves content visible and transparent erases it.
        val xferMode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

        topPaint.xfermode = xferMode
        bottomPaint.xfermode = xferMode
        leftPaint.xfermode = xferMode
        rightPaint.xfermode = xferMode
    }

    override fun dispatchDraw(canvas: Canvas) {
        val width = width
        val height = height

        val rightFadeEnabled = rightFadeEnabled
        val leftFadeEnabled = leftFadeEnabled
        val bottomFadeEnabled = bottomFadeEnabled
        val topFadeEnabled = topFadeEnabled

        val anyFadeEnabled = topFadeEnabled || bottomFadeEnabled || leftFadeEnabled || rightFadeEnabled

        // don't use the "canvas-in-canvas" technique when unnecessary
        if (visibility == GONE || width == 0 || height == 0 || !anyFadeEnabled) {
            super.dispatchDraw(canvas)
            return
        }

        // Snapshot of the dirty bits taken before any strip clears its own bit in the field, so
        // every check below tests the state at the start of this draw.
        val dirtyFlags = dirtyFlags

        val topPaint = topPaint
        val colors = clearToOpaqueColors
        val topRect = topRect
        val topFadeLength = topFadeLength

        // The top strip spans the padded width and runs down from paddingTop by the clamped
        // length. With height 300, 10 px top and bottom padding and a length of 400, the content
        // height is 280 and the strip covers y 10 to 290. Its gradient runs from transparent to
        // black downward, so content fades out toward the top edge.
        if (dirtyFlags and DIRTY_FLAGS_TOP == DIRTY_FLAGS_TOP) {
            this.dirtyFlags = this.dirtyFlags and DIRTY_FLAGS_TOP.inv()

            val currentMaxHeight = height - paddingTop - paddingBottom
            val fadeLength = if (topFadeLength > currentMaxHeight) currentMaxHeight else topFadeLength

            val left = paddingLeft
            val top = paddingTop
            val right = width - paddingRight
            val bottom = top + fadeLength

            topRect.set(left, top, right, bottom)

            val shader = LinearGradient(
                left.toFloat(), top.toFloat(),
                left.toFloat(), bottom.toFloat(),
                colors, null,
                Shader.TileMode.CLAMP
            )

            topPaint.shader = shader
        }

        val leftPaint = leftPaint
        val leftRect = leftRect
        val leftFadeLength = leftFadeLength

        // The left strip mirrors the top one horizontally. It is clamped to the padded width and
        // runs rightward from paddingLeft with the same transparent-to-black gradient.
        if (dirtyFlags and DIRTY_FLAGS_LEFT == DIRTY_FLAGS_LEFT) {
            this.dirtyFlags = this.dirtyFlags and DIRTY_FLAGS_LEFT.inv()

            val currentMaxWidth = width - paddingLeft - paddingRight

            val fadeLength = if (leftFadeLength > currentMaxWidth) currentMaxWidth else leftFadeLength

            val left = paddingLeft
            val top = paddingTop
            val right = left + fadeLength
            val bottom = height - paddingBottom

            leftRect.set(left, top, right, bottom)

            val shader = LinearGradient(
                left.toFloat(), top.toFloat(),
                right.toFloat(), top.toFloat(),
                colors, null,
                Shader.TileMode.CLAMP
            )

            leftPaint.shader = shader
        }

        val bottomPaint = bottomPaint
        val bottomRect = bottomRect
        val bottomFadeLength = bottomFadeLength

        // The bottom strip ends at the bottom padding. With a content height of 280, paddingTop 10
        // and a length of 80, top is 10 + 280 - 80 = 210 and bottom is 290. Its
        // black-to-transparent gradient fades content out toward the bottom edge.
        if (dirtyFlags and DIRTY_FLAGS_BOTTOM == DIRTY_FLAGS_BOTTOM) {
            this.dirtyFlags = this.dirtyFlags and DIRTY_FLAGS_BOTTOM.inv()

            val currentMaxHeight = height - paddingTop - paddingBottom
            val fadeLength = if (bottomFadeLength > currentMaxHeight) currentMaxHeight else bottomFadeLength

            val left = paddingLeft
            val top = paddingTop + currentMaxHeight - fadeLength
            val right = width - paddingRight
            val bottom = top + fadeLength

            bottomRect.set(left, top, right, bottom)

            val shader = LinearGradient(
                left.toFloat(), top.toFloat(),
                left.toFloat(), bottom.toFloat(),
                opaqueToClearColors, null,
                Shader.TileMode.CLAMP
            )

            bottomPaint.shader = shader
        }

        val rightPaint = rightPaint
        val rightRect = rightRect
        val rightFadeLength = rightFadeLength

        // The right strip ends at the right padding, with left computed as in the bottom case and
        // a black-to-transparent gradient running rightward.
        if (dirtyFlags and DIRTY_FLAGS_RIGHT == DIRTY_FLAGS_RIGHT) {
            this.dirtyFlags = this.dirtyFlags and DIRTY_FLAGS_RIGHT.inv()

            val currentMaxWidth = width - paddingLeft - paddingRight

            val fadeLength = if (rightFadeLength > currentMaxWidth) currentMaxWidth else rightFadeLength

            val left = paddingLeft + currentMaxWidth - fadeLength
            val top = paddingTop
            val right = left + fadeLength
            val bottom = height - paddingBottom

            rightRect.set(left, top, right, bottom)

            val shader = LinearGradient(
                left.toFloat(), top.toFloat(),
                right.toFloat(), top.toFloat(),
                opaqueToClearColors, null,
                Shader.TileMode.CLAMP
            )

            rightPaint.shader = shader
        }

        // Children are drawn into an offscreen layer covering the view, so the DST_IN strips erase
        // only their pixels and not what lies beneath this view on the canvas.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        super.dispatchDraw(canvas)

        // Strips are drawn under the same enabled-and-positive-length test used in init, so a
        // disabled edge is never drawn even when a size change has rebuilt its shader.
        if (topFadeEnabled && topFadeLength > 0) {
            canvas.drawRect(topRect, topPaint)
        }

        if (bottomFadeEnabled && bottomFadeLength > 0) {
            canvas.drawRect(bottomRect, bottomPaint)
        }

        if (leftFadeEnabled && leftFadeLength > 0) {
            canvas.drawRect(leftRect, leftPaint)
        }

        if (rightFadeEnabled && rightFadeLength > 0) {
            canvas.drawRect(rightRect, rightPaint)
        }

        // Restoring the layer composites the masked children back onto the canvas.
        canvas.restoreToCount(layer)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Any size change rebuilds every strip, since each strip's bounds depend on both width and
        // height.
        if (w != oldw || h != oldh) {
            dirtyFlags = dirtyFlags or DIRTY_FLAGS_LEFT or DIRTY_FLAGS_RIGHT or
                DIRTY_FLAGS_TOP or DIRTY_FLAGS_BOTTOM
        }
    }

    /**
     * Marks dirty the strip on each side whose padding changed, then applies the padding. The
     * comparison has to run before super.setPadding, because afterwards the padding getters
     * already return the new values.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        if (paddingLeft != left) {
            dirtyFlags = dirtyFlags or DIRTY_FLAGS_LEFT
        }

        if (paddingTop != top) {
            dirtyFlags = dirtyFlags or DIRTY_FLAGS_TOP
        }

        if (paddingRight != right) {
            dirtyFlags = dirtyFlags or DIRTY_FLAGS_RIGHT
        }

        if (paddingBottom != bottom) {
            dirtyFlags = dirtyFlags or DIRTY_FLAGS_BOTTOM
        }

        super.setPadding(left, top, right, bottom)
    }

    companion object {
        /**
         * Gradient color pairs shared by all instances. Under DST_IN only alpha matters, so black
         * means fully kept and transparent means fully removed.
         */
        private val opaqueToClearColors = intArrayOf(Color.BLACK, Color.TRANSPARENT)
        private val clearToOpaqueColors = intArrayOf(Color.TRANSPARENT, Color.BLACK)

        /**
         * Public edge bits, tested against the attribute mask.
         */
        const val TOP = 0x01
        const val BOTTOM = 0x02
        const val LEFT = 0x04
        const val RIGHT = 0x08

        /**
         * Bits for dirtyFlags. Their values equal the edge bits, but in this file they are only
         * tested against dirtyFlags.
         */
        const val DIRTY_FLAGS_TOP = 0x01
        const val DIRTY_FLAGS_BOTTOM = 0x02
        const val DIRTY_FLAGS_LEFT = 0x04
        const val DIRTY_FLAGS_RIGHT = 0x08
    }
}
