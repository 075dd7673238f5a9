/*
 * Resizes the owner's content view whenever the visible window height changes, shrinking it above
 * an open keyboard.
 */
package app.keyboard

import android.graphics.Rect
import android.view.ViewTreeObserver

class GlobalLayoutListener(private val owner: KeyboardResizeWorkaround) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        val contentView = owner.contentView
        contentView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.bottom - rect.top
        // visibleHeight starts at 0, so the first layout always runs this; later layouts with an
        // unchanged height skip it.
        if (visibleHeight != owner.visibleHeight) {
            val screenHeight = contentView.rootView.height
            val keypadHeight = screenHeight - visibleHeight
            val layoutParams = owner.contentLayoutParams
            // The keyboard counts as shown once it covers more than a quarter of the screen
            if (keypadHeight > screenHeight / 4) {
                // This equals visibleHeight. With a 2000 screen and 1200 visible, the keypad is
                // 800, above 500, so the height is 1200; with 1900 visible, the keypad is 100, so
                // the height stays the full 2000.
                layoutParams.height = screenHeight - keypadHeight
            } else {
                layoutParams.height = screenHeight
            }
            contentView.requestLayout()
            owner.visibleHeight = visibleHeight
        }
    }
}
