package imageloader

import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.lang.ref.WeakReference

/**
 * One image load into an ImageView: ActionRunnable (kind 2) posts the loaded image to the view on
 * the main thread and reports the end through [onLoadFinished]; a cancelled request sets nothing.
 * [listener] hears, on the main thread, whether the image was set.
 */
class ImageLoadRequest(
    imageView: ImageView,
    private val listener: ((ImageView, Boolean) -> Unit)? = null,
) {
    /** The request's cancel flag; the state is also the lock it is read and written under. */
    class State {
        @JvmField
        var cancelled = false
    }

    val state = State()

    /** The view is held weakly, so a load that outlives its screen does not keep the screen. */
    val viewRef = WeakReference(imageView)

    /** The main thread's handler: the view is changed only there. */
    val handler = Handler(Looper.getMainLooper())

    /**
     * The load is over: [imageSet] is true when the image was posted to the view. The listener is
     * told on the main thread, after the image (posted before this) is on the view.
     */
    fun onLoadFinished(imageView: ImageView, imageSet: Boolean) {
        val listener = listener ?: return
        handler.post { listener(imageView, imageSet) }
    }
}
