/*
 * Runs around a height animation of an ExpandableTextView: at start it picks the direction from
 * isCollapsed() and records it in the view's expanded flag, and at end it reads that flag to
 * settle the view at two lines with appendReadMore.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup.LayoutParams
import com.cylara.news.core.ui.view.ExpandableTextView

class ExpandableTextAnimatorListener(val textView: ExpandableTextView) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {

        if (textView.isCollapsed()) {

            textView.expanded = false

            // change maxLines to expand the text
            textView.maxLines = Int.MAX_VALUE

            textView.appendReadLess()

            return
        }
        textView.expanded = true

        // change maxLines while the animation runs
        textView.maxLines = 2
    }

    override fun onAnimationEnd(animation: Animator) {
        // True only if start took the non-collapsed branch and the view is still not collapsed, so
        // an expand keeps its full text and read-less.
        if (!this.textView.isCollapsed() && this.textView.expanded) {
            this.textView.maxLines = 2
            this.textView.appendReadMore()
            this.textView.expanded = false
        }

        // reset height to wrap_content
        val lp = textView.layoutParams
        lp.height = LayoutParams.WRAP_CONTENT
        textView.layoutParams = lp
    }
}
