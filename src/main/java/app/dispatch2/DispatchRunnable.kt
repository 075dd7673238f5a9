/*
 * Runs one of several unrelated deferred actions chosen by kind, casting target, first and second
 * to the types that kind expects. Kinds 0 to 3 are handled below, and every other kind goes to
 * AirshipWebView.a. Arguments of the wrong type fail with a ClassCastException only when run()
 * executes.
 */
package app.dispatch2

import android.content.Intent
import channels.ChannelCache
import channels.ChannelLoadTask
import com.google.firebase.perf.v1.ApplicationProcessState
import com.cylara.news.nbcsports.scores.ui.ScoresFragment
import com.urbanairship.webkit.AirshipWebView
import app.config.TopNavItem
import perf.PerfLogger
import results.PermissionSubject

internal class DispatchRunnable(
    private val target: Any?,
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val backgroundExecutor = target as BackgroundExecutor
                val runnable = first as Runnable
                val task = second as ThreadPool.Task2
                // Wraps the runnable and task together and hands them to the background executor,
                // so run() returns without waiting for them.
                backgroundExecutor.executor.execute(androidx.media3.exoplayer.offline.a_2(3, runnable, task))
            }
            1 -> {
                val perfLogger = target as PerfLogger
                val perfMetric = first as com.google.firebase.perf.v1.f_2
                val currentState = second as ApplicationProcessState
                // A new builder is made on each run, filled with the metric, and logged under the
                // given process state.
                val builder = com.google.firebase.perf.v1.g_2.G()
                builder.m()
                com.google.firebase.perf.v1.g_2.B(builder.b, perfMetric)
                perfLogger.logMetric(builder, currentState)
            }
            2 -> {
                val scoresFragment = target as ScoresFragment
                val topNav = first as List<TopNavItem>
                val data = second as Intent?
                var current = 0
                // Does nothing unless the fragment is shown. Otherwise it selects the page of the
                // first nav item whose uri equals the intent's data, or page 0 if there is none.
                // For example, uris [a, b, c] with data b select page 1, while a null intent or no
                // match selects page 0.
                if (scoresFragment.isShown) {
                    val uri = data?.data
                    if (uri != null) {
                        val item = topNav.firstOrNull { it.uri == uri.toString() }
                        if (item != null) {
                            current = topNav.indexOf(item)
                        }
                    }
                    scoresFragment.binding!!.pager.currentItem = current
                }
            }
            3 -> {
                val cache = target as ChannelCache
                val keySet = first as Collection<String>
                val operation = second as PermissionSubject
                for (key in keySet) {
                    // The lock is held only for this check and for the store below, not while
                    // loading, so two runs can load the same key and the later store wins.
                    val cached = synchronized(cache.lock) {
                        cache.channels.containsKey(key)
                    }
                    if (cached) {
                        continue
                    }
                    val messageCenterList = cache.loader.loadLists(key)
                    val updatedChannelList = cache.loader.loadChannels(listOf(key))
                    // Anything other than exactly one channel ends the run with a null result, and
                    // keys stored earlier in the loop stay cached.
                    if (updatedChannelList.size != 1) {
                        operation.setResult(null)
                        return
                    }
                    synchronized(cache.lock) {
                        cache.channels[key] = updatedChannelList[0]
                        cache.lists[key] = messageCenterList
                    }
                }
                operation.setResult(ChannelLoadTask(cache, keySet))
            }
            else -> AirshipWebView.a(target as AirshipWebView, first as String, second as Map<*, *>)
        }
    }
}
