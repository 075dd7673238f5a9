package com.cylara.news.weather.forecast.hourly

import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.internal.StabilityInferred
import com.github.mikephil.charting.charts.CombinedChart

/**
 * Each run grows the radius by 1 up to maxRadius, then shrinks it by 2 down to minRadius, and
 * invalidates the chart. For example, min 4 and max 10 take 6 steps out and 3 back.
 */
@StabilityInferred(parameters = 0)
class BreathingDotAnimator(
    private val chart: CombinedChart,
    private val dotPaint: Paint,
    private val minRadius: Float,
    private val maxRadius: Float
) : Runnable {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var currentRadius = minRadius
    private var phase = 0 // 0 = expanding, 1 = contracting
    private var redrawPending = false

    override fun run() {
        when (phase) {
            0 -> {
                currentRadius += 1f
                if (currentRadius >= maxRadius) {
                    currentRadius = maxRadius
                    phase = 1
                }
            }
            1 -> {
                currentRadius -= 2f
                if (currentRadius <= minRadius) {
                    currentRadius = minRadius
                    phase = 0
                }
            }
        }

        chart.invalidate()
        redrawPending = false
    }

    /**
     * Draws the dot at x, y in its current radius and asks for the next step of the breath, once
     * per drawn frame (a step already pending is not asked for again).
     */
    fun draw(canvas: Canvas, x: Float, y: Float) {
        canvas.drawCircle(x, y, currentRadius, dotPaint)
        if (!redrawPending) {
            redrawPending = true
            handler.postDelayed(this, STEP_DELAY_MS)
        }
    }

    private companion object {
        /** The time between two steps of the breath. */
        const val STEP_DELAY_MS = 50L
    }
}
