package tasks

import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException

/**
 * A future that the task running its work completes: the work's value through [set], its failure
 * through [setException]. Only the first completion counts. [RunningTask] is the handle a running
 * piece of work keeps on the future it reports to ([owner]); app.dispatch.ActionRunnable (case 3)
 * reports a failure of the work it runs to that owner before rethrowing.
 */
open class TaskFuture<V> {
    private val done = CountDownLatch(1)
    @Volatile
    private var value: V? = null
    @Volatile
    private var failure: Throwable? = null

    val isDone: Boolean
        get() = done.count == 0L

    @Synchronized
    fun set(result: V?): Boolean {
        if (isDone) return false
        value = result
        done.countDown()
        return true
    }

    @Synchronized
    fun setException(error: Throwable): Boolean {
        if (isDone) return false
        failure = error
        done.countDown()
        return true
    }

    /** Waits for completion; a failure comes back wrapped in an ExecutionException. */
    fun get(): V? {
        done.await()
        failure?.let { throw ExecutionException(it) }
        return value
    }

    /** A piece of work handed to an executor on behalf of a future. */
    interface Task2

    /** Work that is running for [owner]. */
    class RunningTask(val owner: TaskFuture<*>) : Task2
}
