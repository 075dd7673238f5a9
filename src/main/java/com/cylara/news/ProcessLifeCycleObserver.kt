/*
 * Polls the remote config on the main-thread Handler while the app is in the foreground. ON_CREATE
 * triggers an immediate fetch. ON_START schedules the next fetch from the time left before the
 * last sync expires. Each fetch callback schedules the following run one cacheTimeout later, but
 * only while isStarted is true. ON_STOP clears the flag and cancels any pending run, which ends
 * the loop.
 */
package com.cylara.news

import app.prefs.SettingsStore
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.config.ConfigUtils
import app.analytics2.AnalyticsTracker
import timber.log.Timber
import app.config2.ConfigFetchListener
import java.util.Calendar
import javax.inject.Inject

class ProcessLifeCycleObserver @Inject constructor(
    private val configFetchHandler: ConfigFetchHandler,
    private val preferenceStorage: SettingsStore,
    private val reviewPrompter: AnalyticsTracker,
    private val configUtils: ConfigUtils
) : LoggableLifeCycleEventObserver() {
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Used only to log the last sync time after a fetch that changed the config.
     */
    private val lastUpdateCalendar = Calendar.getInstance()

    /**
     * Shared between the lifecycle events and the fetch callback; while false, the callback does
     * not reschedule.
     */
    private var isStarted = false

    // Fetches the remote config; the callback schedules the next run
    private val pollRunnable: Runnable = Runnable {
        configFetchHandler.fetchWithCallback(configUpdateCallback)
    }

    private val configUpdateCallback = object : ConfigFetchListener {
        override fun onFetchComplete(isConfigUpdated: Boolean) {
            // The last-update time is refreshed only on an actual update, but the next poll is
            // always scheduled while the app is started.
            if (isConfigUpdated) {
                lastUpdateCalendar.timeInMillis = preferenceStorage.lastSyncTime
                Timber.d("Last config update time %s", lastUpdateCalendar.time.toString())
            }

            val cacheExpirationSeconds = configUtils.cacheTimeout
            // The pending run is removed before posting, so a completed fetch leaves at most one
            // run scheduled from here.
            handler.removeCallbacks(pollRunnable)
            if (isStarted) {
                handler.postDelayed(pollRunnable, cacheExpirationSeconds)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        super.onStateChanged(source, event)

        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                // Posting with delay 0 puts the first fetch on the main queue right away, and
                // removing any pending run first avoids a duplicate.
                handler.removeCallbacks(pollRunnable)
                handler.postDelayed(pollRunnable, 0)
            }
            Lifecycle.Event.ON_START -> {
                isStarted = true
                val remoteLastSyncTime = preferenceStorage.lastSyncTime
                // A negative lastSyncTime skips scheduling on start, so the next fetch then comes
                // only from the fetch callback.
                if (remoteLastSyncTime >= 0) {
                    val elapsedTimeSinceLastSync = System.currentTimeMillis() - remoteLastSyncTime
                    val cacheExpirationTimeSeconds = configUtils.cacheTimeout
                    // For example, with cacheTimeout 3,600,000 and a last sync 1,000,000 ms ago,
                    // the wait is 2,600,000 ms. If the last sync was 5,000,000 ms ago, the result
                    // is negative and is clamped to 0 below, so the fetch runs at once.
                    var nextRunWaitingTime = cacheExpirationTimeSeconds - elapsedTimeSinceLastSync
                    nextRunWaitingTime = if (nextRunWaitingTime < 0) 0 else nextRunWaitingTime

                    handler.postDelayed(pollRunnable, nextRunWaitingTime)
                    Timber.d("Next call will be on $nextRunWaitingTime")
                }
                reviewPrompter.trackVideoPause()
            }
            Lifecycle.Event.ON_STOP -> {
                Timber.d("OnStop")
                isStarted = false
                // Cancels the pending poll; a fetch already in flight still reaches the callback,
                // but because isStarted is now false it does not reschedule.
                handler.removeCallbacks(pollRunnable)
                preferenceStorage.installTime = System.currentTimeMillis()
            }
            else -> {
            }
        }
    }
}
