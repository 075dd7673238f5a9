package imageloader

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import app.async.ActionRunnable
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URL
import java.util.concurrent.Executors

/**
 * One image load into an ImageView. [execute] fetches the image at [url] on the loader's
 * background thread and hands the result to ActionRunnable (kind 2), which posts it to the view on
 * the main thread and reports the end through [onLoadFinished]. [cancel] stops a load whose view
 * has been given to another image; [listener] hears, on the main thread, whether the image was set.
 */
class ImageLoadRequest(
    imageView: ImageView,
    val url: String,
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

    fun cancel() {
        synchronized(state) { state.cancelled = true }
    }

    /** Starts the load; nothing is fetched for a request already cancelled or whose view is gone. */
    fun execute() {
        LOADER.execute {
            if (synchronized(state) { state.cancelled }) return@execute
            val drawable = fetch()
            val view = viewRef.get() ?: return@execute
            ActionRunnable(this, drawable, 2, view).run()
        }
    }

    /** The image as a drawable, or null when it cannot be read or decoded. */
    private fun fetch(): Drawable? {
        val bitmap = try {
            URL(url).openStream().use { BitmapFactory.decodeStream(it) }
        } catch (e: IOException) {
            null
        } ?: return null
        return BitmapDrawable(viewRef.get()?.resources, bitmap)
    }

    /**
     * The load is over: [imageSet] is true when the image was posted to the view. The listener is
     * told on the main thread, after the image (posted before this) is on the view.
     */
    fun onLoadFinished(imageView: ImageView, imageSet: Boolean) {
        val listener = listener ?: return
        handler.post { listener(imageView, imageSet) }
    }

    companion object {
        /** One background thread for all loads, in the order they were started. */
        private val LOADER = Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "ImageLoadRequest").apply { isDaemon = true }
        }
    }
}
