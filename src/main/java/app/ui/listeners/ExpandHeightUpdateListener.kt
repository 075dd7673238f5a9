/*
 * On each animation frame, writes the animator's Int value into the text view's layout height and
 * reassigns layoutParams so the view lays out again.
 */
package app.ui.listeners

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.cylara.news.core.ui.view.ExpandableTextView

class ExpandHeightUpdateListener(val textView: ExpandableTextView) : AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Int
        val layoutParams = textView.layoutParams
        layoutParams.height = animatedValue
        textView.layoutParams = layoutParams
    }
}
