/*
 * Suspends until a Task finishes and returns its result as Any?.
 */
package tasks

import completion.ContinuationOnComplete
import kotlinx.coroutines.suspendCancellableCoroutine
import m8.Task
import java.util.concurrent.CancellationException

suspend fun Task<*>.awaitTask(): Any? = when {
    // When n() is true the outcome is decided at once: a non-null j() is thrown, otherwise m()
    // leads to a CancellationException, otherwise k() is returned. When n() is false, the listener
    // registered through b resumes the coroutine.
    n() -> {
        val error = j()
        when {
            error != null -> throw error
            m() -> throw CancellationException("Task $this was cancelled normally.")
            else -> k()
        }
    }
    else -> suspendCancellableCoroutine<Any?> { cont ->
        b(ListenerExecutor, ContinuationOnComplete(cont))
    }
}
