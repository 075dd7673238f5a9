package app.ui.listeners

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import playerviews.ClickHandler

// type 0: target is a DraggableView and nothing is updated; otherwise the ClickHandler's views are faded
class FadeViewsStepListener(val target: Any, val type: Int) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
            }

            else -> {
                // A nonzero type with any target other than a ClickHandler throws here.
                val clickHandler = target as ClickHandler
                // Needs a Float animator; the three views fade together to the same alpha.
                val offsetFloat = animation.animatedValue as Float
                clickHandler.firstView?.alpha = offsetFloat
                clickHandler.secondView?.alpha = offsetFloat
                clickHandler.thirdView?.alpha = offsetFloat
            }
        }
    }
}
