package app.ui2

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

/**
 * Per-frame listener of DraggableView's snap animation. Like the view's other snap listeners
 * (app.ui.listeners.DraggableView*Listener) it holds the target and the type but applies no
 * per-frame change: the animation itself moves the view.
 */
class AlphaAnimatorListener(val target: Any, val type: Int) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // No per-frame update is applied to the target
    }
}
