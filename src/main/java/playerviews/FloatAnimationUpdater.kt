/*
 * Forwards each frame of a float-valued ValueAnimator to overlay.applyAnimatedValue; an animator
 * producing another type fails the cast.
 */
package playerviews

import android.animation.ValueAnimator

class FloatAnimationUpdater : ValueAnimator.AnimatorUpdateListener {
  val overlay : ClickHandler
  override fun onAnimationUpdate(animation : ValueAnimator) {
    overlay.applyAnimatedValue(animation.animatedValue as Float)
  }
  constructor(overlay : ClickHandler) {
    this.overlay = overlay
  }
}
