package playerviews

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import com.cylara.news.videoplayer.view.PlayerControlView
import com.nbcuni.telemundostation.houston.R

/**
 * Shows and hides the bars of the app's player control view: the bottom bar, the centre
 * controls and the control background fade in and out together, and after the control view's
 * show timeout the bars hide again. It also tracks which optional buttons are shown and switches
 * to a compact layout when the controls no longer fit (see PlayerLayoutListener).
 *
 * UX states (bottomBarWrapperCurrentVisibility), numbered as the control view reads them (its
 * show() acts unless the bars are shown or being shown, and without animation sets state 2):
 * 0 nothing visible, 1 only the progress bar, 2 all bars visible, 3 animating the show,
 * 4 animating the hide.
 */
class ClickHandler(val playerControlView: PlayerControlView) {

    /** The view whose size decides between the regular and the compact layout. */
    val controlView: View get() = playerControlView

    var isAnimationEnabled = true

    /** Optional buttons currently shown (setShowButton with true). */
    val shownButtons: MutableList<View> = ArrayList()

    var bottomBarWrapperCurrentVisibility = UX_STATE_ALL_VISIBLE
        private set

    /** True while the controls use the compact layout. */
    var isCompactMode = false

    val bottomBar: View? get() = playerControlView.findViewById(R.id.exo_bottom_bar)
    val centerControls: View? get() = playerControlView.findViewById(R.id.exo_center_controls)
    val leadingView: View? get() = playerControlView.findViewById(R.id.exo_rew)
    val trailingView: View? get() = playerControlView.findViewById(R.id.exo_ffwd)

    /** The three views faded together: background, centre controls and bottom bar. */
    val firstView: View? get() = playerControlView.findViewById(R.id.exo_controls_background)
    val secondView: View? get() = centerControls
    val thirdView: View? get() = bottomBar

    val layoutChangeListener: View.OnLayoutChangeListener = PlayerLayoutListener(this)

    private val hideAction = Runnable { hide() }

    val showAllBarsAnimator: AnimatorSet = fade(0f, 1f, UX_STATE_ANIMATING_SHOW, UX_STATE_ALL_VISIBLE)
    val showMainBarAnimator: AnimatorSet = fade(0f, 1f, UX_STATE_ANIMATING_SHOW, UX_STATE_ALL_VISIBLE)
    private val hideAllBarsAnimator: AnimatorSet = fade(1f, 0f, UX_STATE_ANIMATING_HIDE, UX_STATE_NONE_VISIBLE)

    private fun fade(from: Float, to: Float, during: Int, after: Int): AnimatorSet {
        val animator = ValueAnimator.ofFloat(from, to)
        animator.addUpdateListener(FloatAnimationUpdater(this))
        val set = AnimatorSet()
        set.duration = ANIMATION_DURATION_MS
        set.play(animator)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (to > 0f) playerControlView.visibility = View.VISIBLE
                setUxState(during)
            }

            override fun onAnimationEnd(animation: Animator) {
                setUxState(after)
            }
        })
        return set
    }

    /** Sets the alpha of the faded views (an animation step). */
    fun applyAnimatedValue(value: Float) {
        firstView?.alpha = value
        secondView?.alpha = value
        thirdView?.alpha = value
    }

    fun setUxState(state: Int) {
        val previous = bottomBarWrapperCurrentVisibility
        bottomBarWrapperCurrentVisibility = state
        if (state == UX_STATE_NONE_VISIBLE) {
            playerControlView.visibility = View.GONE
        } else if (previous == UX_STATE_NONE_VISIBLE) {
            playerControlView.visibility = View.VISIBLE
        }
        if (state == UX_STATE_ALL_VISIBLE) {
            applyAnimatedValue(1f)
            resetHideCallbacks()
        }
    }

    /** Hides the bars now, animated when animations are enabled. */
    fun hide() {
        if (bottomBarWrapperCurrentVisibility == UX_STATE_NONE_VISIBLE ||
            bottomBarWrapperCurrentVisibility == UX_STATE_ANIMATING_HIDE
        ) {
            return
        }
        removeHideCallbacks()
        if (!isAnimationEnabled) {
            setUxState(UX_STATE_NONE_VISIBLE)
        } else {
            hideAllBarsAnimator.start()
        }
    }

    fun removeHideCallbacks() {
        playerControlView.removeCallbacks(hideAction)
    }

    /** Restarts the show timeout; a timeout of 0 or less keeps the controls shown. */
    fun resetHideCallbacks() {
        removeHideCallbacks()
        val timeout = playerControlView.getShowTimeoutMs()
        if (timeout > 0 && bottomBarWrapperCurrentVisibility == UX_STATE_ALL_VISIBLE) {
            playerControlView.postDelayed(hideAction, timeout.toLong())
        }
    }

    fun setShowButton(button: View?, showButton: Boolean) {
        if (button == null) return
        if (!showButton) {
            button.visibility = View.GONE
            shownButtons.remove(button)
            return
        }
        // In the compact layout the seek buttons stay hidden even when asked for.
        if (isCompactMode && (button === leadingView || button === trailingView)) {
            button.visibility = View.INVISIBLE
        } else {
            button.visibility = View.VISIBLE
        }
        if (!shownButtons.contains(button)) shownButtons.add(button)
    }

    /** Re-applies the shown buttons after the layout switched between regular and compact. */
    fun applySizeChange() {
        for (button in shownButtons.toList()) {
            setShowButton(button, true)
        }
        (centerControls as? ViewGroup)?.requestLayout()
    }

    /** The width changed in the regular layout: the bottom bar is laid out again. */
    fun onWidthChanged() {
        bottomBar?.requestLayout()
    }

    /** A click on the control surface shows the bars, or hides them when they are shown. */
    fun handleClick(v: View) {
        resetHideCallbacks()
        if (bottomBarWrapperCurrentVisibility == UX_STATE_ALL_VISIBLE) {
            hide()
        } else {
            playerControlView.show()
        }
    }

    companion object {
        const val UX_STATE_NONE_VISIBLE = 0
        const val UX_STATE_ONLY_PROGRESS_VISIBLE = 1
        const val UX_STATE_ALL_VISIBLE = 2
        const val UX_STATE_ANIMATING_SHOW = 3
        const val UX_STATE_ANIMATING_HIDE = 4
        private const val ANIMATION_DURATION_MS = 250L

        /** Width of a view including its horizontal margins; 0 for no view. */
        fun getViewWidth(v: View?): Int {
            if (v == null) return 0
            val params = v.layoutParams as? ViewGroup.MarginLayoutParams
            return v.width + (params?.leftMargin ?: 0) + (params?.rightMargin ?: 0)
        }

        /** Height of a view including its vertical margins; 0 for no view. */
        fun getViewHeight(v: View?): Int {
            if (v == null) return 0
            val params = v.layoutParams as? ViewGroup.MarginLayoutParams
            return v.height + (params?.topMargin ?: 0) + (params?.bottomMargin ?: 0)
        }
    }
}
