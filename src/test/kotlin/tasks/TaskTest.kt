/*
 * Checks that the Task wrapper passes a Play services task's success or failure to its listeners.
 * Each test completes a TaskCompletionSource and then idles Robolectric's main looper, so the
 * listeners run on the main thread before the asserts read what they collected.
 */
package tasks

import android.os.Looper
import com.google.android.gms.tasks.TaskCompletionSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TaskTest {
    @Test
    fun completionListenerGetsTheTaskWithItsOutcome() {
        val source = TaskCompletionSource<String>()
        val task = Task(source.task)
        val seen = mutableListOf<Task<String>>()
        task.addOnCompleteListener { seen.add(it) }
        source.setResult("token")
        // Without idling the main looper the listener has not run yet, so seen would be empty and
        // single() would throw.
        shadowOf(Looper.getMainLooper()).idle()
        // assertSame shows the listener receives this very wrapper, not a new wrapper around the
        // same task.
        assertSame(task, seen.single())
        assertTrue(seen.single().isSuccessful)
        assertEquals("token", seen.single().result)
    }

    @Test
    fun failureReachesFailureListener() {
        val source = TaskCompletionSource<String>()
        val failures = mutableListOf<Exception>()
        // The wrapper returned by addOnFailureListener is what the asserts below read its state
        // from.
        val task = Task(source.task).addOnFailureListener(object : FailureListener {
            override fun onFailure(e: Exception) {
                failures.add(e)
            }
        })
        source.setException(IllegalStateException("no network"))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(task.isSuccessful)
        assertEquals("no network", failures.single().message)
        // The listener and the task report the same exception instance, not a copy.
        assertSame(failures.single(), task.exception)
    }
}
