package app.ui.listeners

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.cylara.news.core.ui.view.DraggableView

/**
 * Holds the view but never changes it, so attaching it has no visible effect.
 */
class DraggableViewAnimationListener(val view: DraggableView) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // No per-frame update is applied to the view
    }
}
