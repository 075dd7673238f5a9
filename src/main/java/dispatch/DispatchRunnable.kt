package dispatch

import android.graphics.drawable.Drawable
import android.widget.ImageView
import imageloader.ImageLoadRequest

/**
 * Work posted to the main thread, chosen by [kind]: kind 3 sets a loaded image (first) on the
 * ImageView (second) of its ImageLoadRequest (target). The app posts no other kind.
 */
class DispatchRunnable(
    val target: Any?,
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val request = target as ImageLoadRequest
                val drawable = first as Drawable
                val view = second as ImageView
                // A cancel that arrives while this waits in the queue still stops the image: the
                // view may have been given to another request by then.
                if (!synchronized(request.state) { request.state.cancelled }) {
                    view.setImageDrawable(drawable)
                }
            }
        }
    }
}
