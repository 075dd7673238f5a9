/*
 * Shimmer placeholder view that builds its shimmer in init with a duration of 1500, a faint base
 * alpha and a bright highlight alpha, and pairs starting or stopping the animation with showing or
 * hiding itself.
 */
package com.cylara.news.core.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.transition.TransitionManager
import shimmer.Attributes2
import shimmer.Shimmer

@StabilityInferred(parameters = 0)
class NbcShimmerView(context: Context, attrs: AttributeSet?) : Attributes2(context, attrs, 0, 0) {

    init {
        val shimmer = Shimmer.DefaultBuilder()
                .setDuration(1500)
                .setBaseAlpha(0.1f)
                .setHighlightAlpha(0.8f)
                .build()

        // Called after the builder, so the built shimmer replaces any previously set one.
        setShimmer(shimmer)
    }

    fun showShimmer() {
        startShimmer()
        visibility = VISIBLE
    }

    fun hideShimmer() {
        stopShimmer()
        // The delayed transition is started on the parent before going GONE, so the parent
        // animates the resulting layout change instead of jumping.
        TransitionManager.beginDelayedTransition(parent as ViewGroup)
        visibility = GONE
    }
}
