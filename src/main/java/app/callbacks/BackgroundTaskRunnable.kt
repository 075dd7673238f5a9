/*
 * Runs one of several unrelated deferred actions on a target object, chosen by the action code
 * given at construction. The target must be of the type that branch casts to, or the cast throws.
 * Branches restore a consent search query, dispatch the next queued item, switch a scheme's active
 * ranges, set up a discover screen's list layout, or refresh views.
 */
package app.callbacks

import androidx.media3.exoplayer.analytics.b_2
import androidx.room.AutoCloser
import androidx.room.QueryInterceptorStatement
import app.consent.banner.ConsentFragment
import app.model2.PlaybackQueueManager
import com.cylara.news.news.detail.DetailActivity
import com.cylara.news.news.discover.DiscoverFragment
import app.callbacks.PerfLogger
import app.binding.MainScreenBinding
import app.decor.SpacingItemDecoration
import com.cylara.news.videoplayer.view.PlayerControlView
import com.google.android.flexbox.FlexboxLayoutManager
import tv.freewheel.extension.skippablead.SkippableAdExtension

class BackgroundTaskRunnable(val target: Any, val action: Int) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                val binding = (target as ConsentFragment).viewBinding!!
                // Re-applies the query stored in the view model and submits it (the true
                // argument), so the list filters again after the view is rebuilt.
                binding.binding.searchView.setQuery(target.getViewModel().query, true)
            }
            1 -> AutoCloser.a(target as AutoCloser)
            2 -> QueryInterceptorStatement.u(target as QueryInterceptorStatement)
            3 -> {
                val manager = target as PlaybackQueueManager
                // peek only reads the head of the queue; the item is passed to the handler
                // together with a callback built from the manager and that item.
                val next = manager.queue.peek()
                if (next == null) {
                    // Nothing left in the queue: mark it idle
                    manager.isRunning.set(false)
                } else {
                    val callback = b_2(2, manager, next)
                    manager.handler.handle(next, callback)
                }
            }
            4 -> {
                val logger = target as PerfLogger
                val scheme = logger.scheme
                val enabled = logger.isEnabled
                // Switch both entries between their enabled and disabled values
                val primary = scheme.primary
                // Each entry is updated under its own lock, so code synchronized on it sees start
                // and end switched together. Example: with enabled true, primary's active pair
                // becomes enabledStart and enabledEnd.
                synchronized(primary) {
                    primary.activeStart = if (enabled) primary.enabledStart else primary.disabledStart
                    primary.activeEnd = if (enabled) primary.enabledEnd else primary.disabledEnd
                }
                val secondary = scheme.secondary
                synchronized(secondary) {
                    secondary.activeStart = if (enabled) secondary.enabledStart else secondary.disabledStart
                    secondary.activeEnd = if (enabled) secondary.enabledEnd else secondary.disabledEnd
                }
            }
            5 -> (target as DetailActivity).expandBottomSheet()
            6 -> {
                val fragment = target as DiscoverFragment
                // Setup runs only once the fragment reports its view ready; otherwise the binding
                // could be null and the !! would throw.
                if (fragment.isViewReady) {
                    val binding = fragment.binding!! as MainScreenBinding
                    val manager = FlexboxLayoutManager(fragment.requireContext())
                    val view = binding.recyclerView
                    view.layoutManager = manager
                    view.addItemDecoration(SpacingItemDecoration(0, 0, 24, 24))
                    // Content is refreshed only after the flexbox layout manager and the spacing
                    // decoration are in place.
                    fragment.refreshContent()
                }
            }
            7 -> (target as PlayerControlView).refreshControls()
            else -> SkippableAdExtension.a(target as SkippableAdExtension)
        }
    }
}
