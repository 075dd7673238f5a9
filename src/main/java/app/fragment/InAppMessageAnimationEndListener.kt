/*
 * Turns the in-app message view's highlight off whenever the watched animation ends, whether it
 * finished or was canceled.
 */
package app.fragment

import androidx.dynamicanimation.animation.DynamicAnimation
import com.cylara.news.news.topnews.InAppMessageView

internal class InAppMessageAnimationEndListener(
    private val messageView: InAppMessageView
) : DynamicAnimation.OnAnimationEndListener {
    override fun onAnimationEnd(
        animation: DynamicAnimation<*>?,
        canceled: Boolean,
        value: Float,
        velocity: Float
    ) {
        messageView.applyHighlight(false)
    }
}
