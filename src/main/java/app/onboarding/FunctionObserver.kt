/*
 * Wraps a plain callback as a LiveData Observer whose identity is the callback. equals and
 * hashCode use the wrapped function, so two wrappers of the same lambda compare equal.
 */
package app.onboarding

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Converts lambda/function into an Observer<T>
 */
internal class FunctionObserver<T>(private val callback: (t: T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun onChanged(p: T) {
        callback.invoke(p)
    }

    override fun equals(other: Any?): Boolean {
        // Also equal to any other Observer that is a FunctionAdapter with the same delegate
        // function.
        return other is Observer<*> && other is FunctionAdapter && callback == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = callback
}
