/*
 * Animates a shared element's clipping between a rounded card shape and square corners, in either
 * direction, as an Android Transition. The from and to states are stored as the start and end
 * values, and createAnimator turns each into a corner radius in pixels. A ValueAnimator then
 * writes each frame's radius into a custom outline provider and invalidates the outline so it is
 * redrawn. The view stays clipped to that outline after the animation ends.
 */
package transitions

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Outline
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import states.TransitionState

/**
 * Shared-element transition between the list card ([TransitionState.Start], rounded corners) and the detail
 * page ([TransitionState.End], square corners): the element's outline corner radius is animated from the
 * [from] state's radius to the [to] state's.
 */
class StateTransition(private val from: TransitionState, private val to: TransitionState) : Transition() {

    override fun captureStartValues(transitionValues: TransitionValues) {
        // The stored values ignore the view's actual state: both come from the constructor, so the
        // framework sees a change only when from and to differ.
        transitionValues.values[PROP_STATE] = from
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        transitionValues.values[PROP_STATE] = to
    }

    override fun getTransitionProperties(): Array<String> = arrayOf(PROP_STATE)

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?,
    ): Animator? {
        // Only the end view is animated; with no end values there is nothing to clip, and no
        // animator is made.
        val view = endValues?.view ?: return null
        val startState = startValues?.values?.get(PROP_STATE) as? TransitionState ?: from
        val endState = endValues.values[PROP_STATE] as? TransitionState ?: to
        if (startState == endState) return null
        // For example, at density 2.75 the Start radius is 8 × 2.75 = 22 px, and End gives 0, so
        // Start to End animates from 22 to 0.
        val density = view.resources.displayMetrics.density
        val startRadius = radiusOf(startState, density)
        val endRadius = radiusOf(endState, density)
        val outline = RadiusOutline(startRadius)
        // The provider is installed and clipping switched on before the animator starts, so the
        // first frame is already clipped at the start radius.
        view.outlineProvider = outline
        view.clipToOutline = true
        return ValueAnimator.ofFloat(startRadius, endRadius).apply {
            addUpdateListener {
                outline.radius = it.animatedValue as Float
                view.invalidateOutline()
            }
        }
    }

    private class RadiusOutline(var radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }

    companion object {
        private const val PROP_STATE = "transitions:StateTransition:state"
        private const val CARD_RADIUS_DP = 8f

        /**
         * Only Start is rounded; any other state gives square corners.
         */
        private fun radiusOf(state: TransitionState, density: Float): Float =
            if (state == TransitionState.Start) CARD_RADIUS_DP * density else 0f
    }
}
