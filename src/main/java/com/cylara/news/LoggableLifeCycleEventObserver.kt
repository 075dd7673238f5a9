/*
 * A lifecycle observer that ignores every event; it is open so subclasses can override
 * onStateChanged.
 */
package com.cylara.news

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

open class LoggableLifeCycleEventObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}
