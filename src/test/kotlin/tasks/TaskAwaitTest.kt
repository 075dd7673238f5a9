/*
 * Checks that awaitTask on a Task wrapping a Play services task returns the result of a task that
 * is already complete and of one completed later, and rethrows the exception of a failed task.
 * Each case drives the task through a TaskCompletionSource inside runBlocking.
 */
package tasks

import com.google.android.gms.tasks.TaskCompletionSource
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import m8.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaskAwaitTest {
    @Test
    fun awaitsResultOfPendingAndCompletedTasks() = runBlocking {
        val done = TaskCompletionSource<String>().apply { setResult("now") }
        assertEquals("now", Task(done.task).awaitTask())

        val later = TaskCompletionSource<String>()
        // async only schedules the await on the runBlocking thread. The yield below lets it run
        // until it suspends, so the isCompleted check sees a pending await rather than one that
        // has not started.
        val waiting = async { Task(later.task).awaitTask() }
        yield()
        assertFalse(waiting.isCompleted)
        later.setResult("later")
        assertEquals("later", waiting.await())
    }

    @Test
    fun failedTaskThrowsItsException() = runBlocking {
        val failed = TaskCompletionSource<String>().apply { setException(IllegalStateException("nope")) }
        try {
            Task(failed.task).awaitTask()
            // Reached only if awaitTask returned instead of throwing. fail() throws an
            // AssertionError, which the catch below does not take, so the test fails.
            fail()
        } catch (e: IllegalStateException) {
            assertEquals("nope", e.message)
        }
    }
}
