package appcore

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's main-thread dispatcher: runs scheduled jobs on the main looper and tells its
 * listeners when the network comes and goes.
 */
class Dispatcher(private val handler: Handler = Handler(Looper.getMainLooper())) {

    /** Told of every change of the network's reachability. */
    fun interface ConnectivityListener {
        fun onConnectivityChanged(isConnected: Boolean)
    }

    /** A job posted to the main looper: done once it has run, and it never runs once cancelled. */
    class ScheduledJob internal constructor(private val handler: Handler, private val task: () -> Unit) : Runnable {
        @Volatile
        var isDone = false
            private set

        @Volatile
        var isCancelled = false
            private set

        override fun run() {
            if (isCancelled) return
            try {
                task()
            } finally {
                isDone = true
            }
        }

        fun cancel() {
            isCancelled = true
            handler.removeCallbacks(this)
        }
    }

    val listeners: MutableList<ConnectivityListener> = CopyOnWriteArrayList()

    /** Posts [task] to run on the main looper after [delayMillis] (next turn of the loop by default). */
    fun schedule(delayMillis: Long = 0L, task: () -> Unit): ScheduledJob =
        ScheduledJob(handler, task).also { handler.postDelayed(it, delayMillis) }

    /** Hands the network's new state to every listener. */
    fun dispatchConnectivityChanged(isConnected: Boolean) {
        listeners.forEach { it.onConnectivityChanged(isConnected) }
    }
}
