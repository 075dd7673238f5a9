/*
 * Completes the delayed fade-out by hiding the ad, marking the container hidden so attachAd no
 * longer moves it, and notifying onHidden.
 */
package ads.container

import android.view.View
import android.view.animation.Animation

/** Simple callback for Ad animation events */
internal class FadeOutListener(private val adContainer: AdContainer) :
    Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // Not Applicable
    }

    /**
     * Only the end event acts; start and repeat are ignored.
     */
    override fun onAnimationEnd(animation: Animation) {
        adContainer.run {
            adView.visibility = View.GONE
            adHidden = true
            onHidden?.invoke()
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
        // Not Applicable
    }
}
