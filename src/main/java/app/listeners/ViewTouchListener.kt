/*
 * A touch listener whose action depends on type. Type 0 records taps on a TapTracker and flags
 * whether a tap follows the previous one within 300 ms. Any other type handles touches on a
 * TextInputView. It always returns false, so the view's own touch handling still runs.
 */
package app.listeners

import android.view.MotionEvent
import android.view.View
import com.urbanairship.android.layout.util.d
import com.urbanairship.android.layout.view.TextInputView

class ViewTouchListener(
    val target: Any,
    val type: Int
) : View.OnTouchListener {
    
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (type) {
            0 -> {
                val tapTracker = target as TapTracker
                if (event!!.action == MotionEvent.ACTION_UP) {
                    // A negative difference, as when the clock moves back, is also outside 0..300
                    // and clears the repeat flag.
                    val timeDiff = System.currentTimeMillis() - tapTracker.lastTapTime

                    // A tap more than 300 ms after the previous one is not a repeat tap
                    if (timeDiff !in 0L..300L) {
                        tapTracker.tappedRecently = false
                    }

                    // onTap runs before tappedRecently is set to true, so it sees whether the
                    // previous tap was within 300 ms.
                    tapTracker.onTap()

                    tapTracker.tappedRecently = true
                    tapTracker.lastTapTime = System.currentTimeMillis()
                }
            }
            else -> {
                val textInputView = target as TextInputView
                // The parent is stopped from intercepting the gesture. When d returns true for the
                // event, interception is allowed again and a Unit is sent on the view's channel a.
                v!!.parent.requestDisallowInterceptTouchEvent(true)
                if (d(event!!)) {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    textInputView.a.trySend(Unit)
                }
            }
        }
        return false
    }
}
