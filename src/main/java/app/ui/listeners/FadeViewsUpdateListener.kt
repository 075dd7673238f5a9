/*
 * Fades up to three views of a ClickHandler in step with an animation by copying the animator's
 * current value into each view's alpha.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import playerviews.ClickHandler

// type 0: target is a DraggableView and nothing is updated; otherwise the ClickHandler's views are faded
class FadeViewsUpdateListener(val target: Any, val type: Int) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
            }

            else -> {
                val clickHandler = target as ClickHandler
                // The animator must emit Float values, so for example ofFloat(0f, 1f) fades the
                // views in, and null views are skipped.
                val offsetFloat = animation.animatedValue as Float
                clickHandler.firstView?.alpha = offsetFloat
                clickHandler.secondView?.alpha = offsetFloat
                clickHandler.thirdView?.alpha = offsetFloat
            }
        }
    }
}
