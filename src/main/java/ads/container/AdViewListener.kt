/*
 * Turns ad results into the container's hide behaviour: a loaded ad fades out after a delay, and a
 * failed ad is hidden at once. Both paths leave the view gone, adHidden set and onHidden invoked,
 * the loaded path through FadeOutListener.
 */
package ads.container

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import com.cylara.news.core.ui.view.NbcAdView

/** Simple callback for Ad events */
internal class AdViewListener(private val container: AdContainer) :
    NbcAdView.NbcAdCallback {

    /**
     * Initialize Fade Out Animation
     */
    override fun onAdLoaded(adView: NbcAdView) {
        container.let {
            val fadeOut = AlphaAnimation(1f, 0f)
            fadeOut.interpolator = DecelerateInterpolator()
            val rasterRadarAdTimeout = it.configUtils.featureConfig
                ?.weatherInteractiveRadarAdTimeout
            // The config value is in seconds, so 5 gives a 5000 ms delay; with no value the delay
            // is 3000 ms, and the 300 ms fade follows it.
            fadeOut.startOffset =
                if (rasterRadarAdTimeout != null)
                    rasterRadarAdTimeout * 1000L else 3000L
            fadeOut.duration = 300L
            fadeOut.setAnimationListener(
                FadeOutListener(it)
            )
            it.adView.animation = fadeOut
        }
    }

    /**
     * Skips the animation and hides the ad at once, with the same three steps FadeOutListener runs
     * at its end.
     */
    override fun onAdFailed(adView: NbcAdView) {
        container.run {
            this.adView.visibility = View.GONE
            adHidden = true
            onHidden?.invoke()
        }
    }
}
