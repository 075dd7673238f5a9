/*
 * Caches a value computed from a lifecycle owner and discards it when that owner's lifecycle is
 * destroyed, so the next read recomputes it. For a Fragment, the owner used is its view lifecycle
 * owner, so the value lives only as long as the view. The getter runs the initializer, refuses a
 * lifecycle that is already destroyed, and registers for onDestroy. onDestroy then resets the
 * cache to the UninitializedValue sentinel.
 */
package com.cylara.news.core.extensions

import androidx.annotation.MainThread
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.Serializable
import util.UninitializedValue

@StabilityInferred(parameters = 0)
class LifecycleAwareLazy<T>(
    val owner: LifecycleOwner,
    val initializer: (LifecycleOwner) -> T
) : Lazy<T>, Serializable, DefaultLifecycleObserver {

    /**
     * Holds UninitializedValue until the first read; the sentinel lets a null result still count
     * as initialized.
     */
    private var cachedValue: Any? = UninitializedValue

    private fun resolveOwner(): LifecycleOwner {
        return if (owner is Fragment) {
            owner.viewLifecycleOwner
        } else {
            owner
        }
    }

    @get:MainThread
    override val value: T
        get() {
            if (cachedValue === UninitializedValue) {
                cachedValue = initializer(resolveOwner())

                if (resolveOwner().lifecycle.currentState == Lifecycle.State.DESTROYED)
                    throw IllegalStateException("Initialization failed because lifecycle has been destroyed!")

                resolveOwner().lifecycle.addObserver(this)
            }
            @Suppress("UNCHECKED_CAST")
            return cachedValue as T
        }

    override fun isInitialized(): Boolean = cachedValue !== UninitializedValue

    override fun toString(): String =
        if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        cachedValue = UninitializedValue
        resolveOwner().lifecycle.removeObserver(this)
    }
}
