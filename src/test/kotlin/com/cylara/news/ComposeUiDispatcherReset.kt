package com.cylara.news

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Compose's UI dispatcher (AndroidUiDispatcher.Main) is one per JVM. It posts its dispatch message
 * and frame callback only while it marks none as posted; when a test ends with them posted,
 * Robolectric drops them with the main looper's queue, the marks stay set, and nothing dispatched
 * there runs again, so no later test's Compose content is composed. A new process has nothing
 * posted: the marks are cleared before the next test's application starts, and the next dispatch
 * posts anew and runs what is waiting.
 *
 * Robolectric empties the main looper's queue once more after this plugin has run, while it sets
 * the next test up. An earlier test's flows and requests still resume on this dispatcher from
 * their own threads (a Room query's result, an HTTP response), and one that lands between the
 * two is dropped again with its marks set; so [clearMarks] runs again when the test starts the
 * app's components ([StartPath.startSdkComponents]), after all of Robolectric's setup.
 */
class ComposeUiDispatcherReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = clearMarks()

    companion object {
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
}
