package com.cylara.news

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * Compose's UI dispatcher (AndroidUiDispatcher.Main) is one per JVM. It posts its dispatch message
 * and frame callback only while it marks none as posted; when one is posted and Robolectric then
 * drops it with the main looper's queue, the marks stay set, and nothing dispatched there runs
 * again, so no later test's Compose content is composed. Robolectric empties that queue when a
 * test ends and once more while it sets the next test up, and an earlier test's flows and requests
 * still resume on this dispatcher from their own threads (a Room query's result, an HTTP response)
 * at any time in between. A new process has nothing posted: [clearMarks] clears the marks when a
 * test starts the app's components ([StartPath.startSdkComponents]), after all of Robolectric's
 * setup, and the next dispatch posts anew and runs what is waiting.
 */
object ComposeUiDispatcherReset {
    fun clearMarks() {
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        val main = field("Main\$delegate").get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = (main.value as CoroutineContext)[ContinuationInterceptor] as AndroidUiDispatcher
        synchronized(field("lock").get(dispatcher)!!) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
    }
}
