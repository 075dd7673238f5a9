/*
 * Picks one of four branches by caseId, and each branch casts receiver and argument to its own
 * types. Cases 0 and 1 pass the pair to static methods. Case 2 completes a task source with the
 * value of messaging.a(), or with the exception it throws. The default branch loads the callback
 * model's URL into a WebView that is held weakly.
 */
package dispatch

import android.webkit.WebView
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.video.VideoRendererEventListener
import app.list.WebViewModelHolder
import com.google.firebase.messaging.FirebaseMessaging
import com.urbanairship.android.layout.view.WebViewView
import java.lang.ref.WeakReference
import tasks.WorkerComponentBuilder

/**
 * Runs one of several tasks, selected by [caseId], on [receiver] and [argument].
 */
class SwitchedRunnable(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (caseId) {
            0 -> {
                FragmentStrictMode.b(receiver as FragmentStrictMode.Policy, argument as Violation)
            }
            1 -> {
                VideoRendererEventListener.EventDispatcher.j(
                    receiver as VideoRendererEventListener.EventDispatcher,
                    argument as DecoderCounters
                )
            }
            2 -> {
                val messaging = receiver as FirebaseMessaging
                val taskCompletionSource = argument as WorkerComponentBuilder
                FirebaseMessaging.n
                // Any Exception from messaging.a() goes to setException, so the waiting task gets
                // either a value or the error.
                try {
                    taskCompletionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            else -> {
                val webViewReference = receiver as WeakReference<*>
                val callback = argument as WebViewView.b_2
                // If the WebView has already been collected, get returns null and no URL is
                // loaded.
                val webView = webViewReference.get() as WebView?
                if (webView != null) {
                    webView.loadUrl((callback as WebViewModelHolder).model.url)
                }
            }
        }
    }
}
