/*
 * A FrameLayout the user drags with a finger inside its parent, clamped to stored margins. On
 * release it snaps to the nearest parent edge on the axes the sticky mode selects, animating over
 * 250 ms. onInterceptTouchEvent records starting positions and takes the gesture from child views
 * once the finger passes the touch slop. onTouchEvent then makes the view follow the finger, and
 * on release snaps it and treats a near-stationary gesture as a click.
 */
package com.cylara.news.core.ui.view

import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import app.ui.listeners.DraggableViewAnimationListener
import app.ui.listeners.DraggableViewFrameListener
import app.ui.listeners.DraggableViewPulseListener
import app.ui.listeners.DraggableViewStepListener
import app.ui.listeners.DraggableViewTickListener
import app.ui.listeners.FadeViewsStepListener
import app.ui.listeners.FadeViewsUpdateListener
import app.ui2.AlphaAnimatorListener
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@StabilityInferred(parameters = 0)
class DraggableView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0) {

    /**
     * View position at ACTION_DOWN, compared with the position on release to tell a tap from a
     * drag.
     */
    private var startX = 0f
    private var startY = 0f

    /**
     * Offset from the finger's raw screen position to the view's position, so the view keeps its
     * grip point instead of jumping under the finger. E.g. x 100 with rawX 130 gives -30, and a
     * move to rawX 200 puts x at 170.
     */
    private var offsetX = 0f
    private var offsetY = 0f

    /**
     * When false, both touch handlers return false, so the view neither takes nor handles the
     * gesture.
     */
    private var dragEnabled = true

    /**
     * Raw finger position at ACTION_DOWN, used only to measure movement against the touch slop.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var stickyAxis = Mode.STICKY_X
    private val touchSlop: Int

    /**
     * Bounds for clamping and snapping; they stay 0 unless layoutParams are already
     * MarginLayoutParams when the constructor runs.
     */
    private var leftMargin = 0f
    private var topMargin = 0f
    private var rightMargin = 0f
    private var bottomMargin = 0f
    private val animated: Boolean

    init {
        animated = true
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            leftMargin = it.marginStart.toFloat()
            rightMargin = it.marginEnd.toFloat()
            topMargin = it.topMargin.toFloat()
            bottomMargin = it.bottomMargin.toFloat()
        }
    }

    /**
     * Returns false on ACTION_DOWN so children still receive the press. The offsets are recorded
     * here too because, when a child consumes the down, onTouchEvent never sees it and first
     * receives the intercepted moves.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!dragEnabled) return false

        return when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps ancestors such as scrolling containers from taking the gesture until
                // ACTION_UP or ACTION_CANCEL releases it.
                parent.requestDisallowInterceptTouchEvent(true)
                touchDownX = ev.rawX
                touchDownY = ev.rawY
                offsetX = x - ev.rawX
                offsetY = y - ev.rawY
                startX = x
                startY = y
                false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = abs(ev.rawX - touchDownX)
                val deltaY = abs(ev.rawY - touchDownY)
                // && binds tighter than ||, so this reads deltaX > slop || (deltaY > slop &&
                // dragEnabled). With a slop of 8, a 10 px horizontal move starts intercepting.
                deltaX > touchSlop || deltaY > touchSlop && dragEnabled
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                false
            }
            else -> {
                false
            }
        }
    }

    /**
     * Overrides nothing, so it reacts to no animator event; only the right-edge snap in STICKY_X
     * attaches it.
     */
    class DragSnapListener : AnimatorListenerAdapter()

    interface OnDragListener

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragEnabled) return false

        val parentView: View = parent as View
        val parentHeight: Int = parentView.height
        val parentWidth: Int = parentView.width

        // Largest x that keeps the view and its right margin inside the parent, e.g. parent 1080,
        // width 200 and right margin 16 give 864. halfWidth uses integer division, giving 540.
        val maxWidth = parentWidth - width - rightMargin
        val halfWidth = parentWidth / 2
        val maxHeight = parentHeight - height - bottomMargin
        val halfHeight = parentHeight / 2

        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                offsetX = x - event.rawX
                offsetY = y - event.rawY
                startX = x
                startY = y
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // Clamps to the range from leftMargin to maxWidth; if the view is wider than the
                // space, min wins and x lands on maxWidth.
                x = min(maxWidth, max(leftMargin, (event.rawX + offsetX)))
                y = min(maxHeight, max(topMargin, (event.rawY + offsetY)))
                true
            }
            MotionEvent.ACTION_UP -> {
                // The side comes from the finger's raw position, not the view's: with halfWidth
                // 540, releasing at rawX 600 snaps to maxWidth and releasing at 500 snaps to
                // leftMargin. NON_STICKY leaves the view where it was dropped, and ACTION_CANCEL,
                // handled by the outer else, never snaps.
                when (stickyAxis) {
                    Mode.STICKY_X -> {
                        if (event.rawX >= halfWidth) {
                            if (animated) {
                                animate()
                                    .x(maxWidth)
                                    .setDuration(250)
                                    .setUpdateListener(DraggableViewAnimationListener(this))
                                    .setListener(DragSnapListener())
                                    .start()
                            } else {
                                x = maxWidth
                            }
                        } else {
                            if (animated) {
                                animate()
                                    .x(leftMargin)
                                    .setDuration(250)
                                    .setUpdateListener(DraggableViewTickListener(this))
                                    .start()
                            } else {
                                x = leftMargin
                            }
                        }
                    }
                    Mode.STICKY_Y -> {
                        if (event.rawY >= halfHeight) {
                            if (animated) {
                                animate()
                                    .y(maxHeight)
                                    .setDuration(250)
                                    .setUpdateListener(FadeViewsUpdateListener(this, 0))
                                    .start()
                            } else {
                                y = maxHeight
                            }
                        } else {
                            if (animated) {
                                animate()
                                    .y(topMargin)
                                    .setDuration(250)
                                    .setUpdateListener(FadeViewsStepListener(this, 0))
                                    .start()
                            } else {
                                y = topMargin
                            }
                        }
                    }
                    Mode.STICKY_XY -> {
                        if (event.rawX >= halfWidth) {
                            if (animated) {
                                animate()
                                    .x(maxWidth)
                                    .setDuration(250)
                                    .setUpdateListener(DraggableViewFrameListener(this))
                                    .start()
                            } else {
                                x = maxWidth
                            }
                        } else {
                            if (animated) {
                                animate()
                                    .x(leftMargin)
                                    .setDuration(250)
                                    .setUpdateListener(DraggableViewStepListener(this))
                                    .start()
                            } else {
                                x = leftMargin
                            }
                        }

                        if (event.rawY >= halfHeight) {
                            if (animated) {
                                animate()
                                    .y(maxHeight)
                                    .setDuration(250)
                                    .setUpdateListener(AlphaAnimatorListener(this, 1))
                                    .start()
                            } else {
                                y = maxHeight
                            }
                        } else {
                            if (animated) {
                                animate()
                                    .y(topMargin)
                                    .setDuration(250)
                                    .setUpdateListener(DraggableViewPulseListener(this))
                                    .start()
                            } else {
                                y = topMargin
                            }
                        }
                    }
                    else -> Unit
                }

                // A release within 25 px of the start on both axes counts as a tap. In the
                // non-animated branches, x and y already hold the snapped position here, so the
                // snap distance counts toward that limit.
                if (abs(x - startX) <= 25 && abs(y - startY) <= 25) {
                    performClick()
                }
                true
            }
            else -> false
        }
    }

    enum class Mode {
        NON_STICKY,
        STICKY_X,
        STICKY_Y,
        STICKY_XY
    }

    fun setStickyAxis(mode: Mode) {
        stickyAxis = mode
    }

    fun setListener(listener: OnDragListener) {
        // The listener is not retained.
    }
}
