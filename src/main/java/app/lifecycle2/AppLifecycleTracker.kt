/*
 * Keeps one process-wide foreground/background state driven by Android callbacks: any activity
 * resume moves it to FOREGROUND, and a trim-memory call at level 20 or above moves it to
 * BACKGROUND. Each real change goes to every listener in the queue. All state lives in the
 * companion object, so every instance shares the same fields, and `instance` gives a single object
 * to register for both activity and component callbacks.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import androidx.constraintlayout.core.state.e_2

import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.services.AppState

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Tracks [AppState] transitions between background and foreground.
 */
internal class AppLifecycleTracker : Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    companion object {
        /**
         * Starts as UNKNOWN, which makes no listener callback; volatile so a change made on one
         * thread is seen by the next check on another.
         */
        @Volatile
        private var currentState = AppState.UNKNOWN
        private val listeners = ConcurrentLinkedQueue<AppStateListener>()
        /**
         * Set by MobileCore when it is given the application; while set, each resumed activity's
         * launch info goes to MobileCore.
         */
        @JvmField
        var stateHolder: e_2? = null

        /**
         * This and the two references below are weak, so the tracker never keeps an application,
         * activity or context from being collected.
         */
        @Volatile
        private var applicationRef: WeakReference<Application>? = null

        @Volatile
        private var activityRef: WeakReference<Activity?>? = null

        @Volatile
        private var contextRef: WeakReference<Context?>? = null

        @JvmField
        val instance: AppLifecycleTracker = AppLifecycleTracker()

    }

    private fun updateAppState(newState: AppState) {

        // If the state hasn't changed then there is nothing to notify.
        if (currentState == newState) {
            // Example: two resumes in a row both ask for FOREGROUND; the second returns here, so
            // listeners hear it once.
            return
        }

        // set it first before notifying the listeners
        currentState = newState
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val appStateListener = iterator.next()
            // Only FOREGROUND and BACKGROUND make a callback; any other state passes through the
            // loop silently.
            if (currentState === AppState.FOREGROUND) {
                appStateListener.onForeground()
            } else if (currentState === AppState.BACKGROUND) {
                appStateListener.onBackground()
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Activity Lifecycle Callbacks
    // ---------------------------------------------------------------------------------------------
    override fun onActivityResumed(activity: Activity) {
        updateAppState(AppState.FOREGROUND)
        val stateHolder = stateHolder
        if (stateHolder != null) {
            MobileCore.a(activity)
        }
        // The latest resumed activity replaces any earlier one; pause and destroy leave it in
        // place.
        activityRef = WeakReference(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // No-op
    }

    override fun onActivityStarted(activity: Activity) {
        // No-op
    }

    override fun onActivityPaused(activity: Activity) {
        // No-op
    }

    override fun onActivityStopped(activity: Activity) {
        // No-op
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // No-op
    }

    override fun onActivityDestroyed(activity: Activity) {
        // No-op
    }

    fun getContext(): Context? {
        // Null when no context was stored or the stored one has been collected.
        return contextRef?.get()
    }

    // ---------------------------------------------------------------------------------------------
    // ComponentCallbacks2
    // ---------------------------------------------------------------------------------------------
    override fun onTrimMemory(level: Int) {
        // Lower levels leave the state unchanged; for example, level 5 does nothing, while level
        // 20 or 80 reports BACKGROUND.
        if (level >= 20) {
            updateAppState(AppState.BACKGROUND)
        }
    }

    override fun onLowMemory() {
        // No-op
    }

    override fun onConfigurationChanged(paramConfiguration: Configuration) {
        // No-op
    }
}
