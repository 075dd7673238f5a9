/*
 * Scales a loaded ad so it fills the width of a CurrentConditionsView, then unregisters itself so
 * the resize runs once.
 */
package com.cylara.news.weather.forecast

import android.view.ViewTreeObserver
import com.cylara.news.core.ui.view.NbcAdView

class AdLayoutListener(val adView: NbcAdView, val conditionsView: CurrentConditionsView) :
    ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val scaleValue = adView.originalAdWidth
        // While the ad reports a zero original width, the listener stays registered and retries on
        // later layout passes instead of dividing by zero.
        if (scaleValue != 0f) {
            // For example, a 1080px conditions view and an original width of 320 give a scale of
            // 3.375.
            val adjustedScale = conditionsView.measuredWidth.toFloat() / scaleValue
            val adManagerView = adView.adManagerView
            adManagerView?.let {
                // Dividing by the current scale recovers the unscaled size, for example 300
                // measured at scale 1.5 gives 200.
                val originalWidth = it.measuredWidth / it.scaleX
                val originalHeight = it.measuredHeight / it.scaleY
                it.scaleX = adjustedScale
                it.scaleY = adjustedScale
                it.layoutParams.width = (originalWidth * adjustedScale).toInt()
                it.layoutParams.height = (originalHeight * adjustedScale).toInt()
            }
            adView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
