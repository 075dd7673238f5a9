/*
 * Observes a Lifecycle and sends one Firebase Analytics event named fragment_lifecycle per
 * lifecycle event, with a bundle mapping the event name, such as ON_START, to the owner's class
 * name. On ON_DESTROY it removes itself from the constructor's lifecycle, so it must be added to
 * that same lifecycle.
 */
package com.cylara.news.utils

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

/**
 * FragmentLifecycleAnalytics is a lifecycle aware observer
 * that is able to log changes to the lifecycle events
 */
class FragmentLifecycleAnalytics(private val lifecycle: Lifecycle) : LifecycleEventObserver {

    /**
     * Firebase.analytics is fetched on the first event, not at construction.
     */
    private val analytics by lazy { Firebase.analytics }

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        analytics.logEvent(
            "fragment_lifecycle",
            bundleOf(event.name to source::class.java.name)
        )
        when (event) {
            Lifecycle.Event.ON_DESTROY -> lifecycle.removeObserver(this)
            else -> return
        }
    }
}
