/*
 * Hooks a global layout listener onto the activity's first content child so that the view is
 * resized when the keyboard appears.
 */
package app.keyboard

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.FrameLayout

@SuppressLint("StaticFieldLeak")
class KeyboardResizeWorkaround(activity: Activity) {
    var visibleHeight: Int = 0
    val contentView: View =
        activity.findViewById<FrameLayout>(android.R.id.content).getChildAt(0)!!

    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutListener(this))
    }

    object Extensions {
        fun Activity.attachWorkaround() {
            // The instance is not kept here; the listener holds it, and the view tree holds the
            // listener.
            KeyboardResizeWorkaround(this)
        }
    }

    /**
     * The cast fails unless the content child has FrameLayout params.
     */
    val contentLayoutParams = contentView.layoutParams as FrameLayout.LayoutParams
}
