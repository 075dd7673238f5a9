/*
 * A LifecycleEventObserver whose onStateChanged throws NullPointerException whenever it is called,
 * whatever the source or event.
 */
package com.cylara.news.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleAnalytics : LifecycleEventObserver {

    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        throw NullPointerException()
    }
}
