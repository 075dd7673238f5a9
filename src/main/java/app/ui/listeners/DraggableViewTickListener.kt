package app.ui.listeners

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.cylara.news.core.ui.view.DraggableView

/**
 * Keeps a reference to the view without reading or changing it.
 */
class DraggableViewTickListener(val view: DraggableView) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // No per-frame update is applied to the view
    }
}
