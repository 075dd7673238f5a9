/*
 * Checks the Dispatcher. A job from schedule runs only when the main looper is drained, and
 * reports done only after it has run. A job cancelled before the looper runs never runs and never
 * reports done. Connectivity changes go to the listeners registered at the time of the call.
 */
package appcore

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DispatcherTest {

    @Test
    fun aScheduledJobRunsOnTheMainLooperAndIsThenDone() {
        var runs = 0
        // The shared container's dispatcher is used here, while the other tests build their own;
        // both post to the main looper.
        val job = AppContainer.getInstance().dispatcher.schedule { runs++ }
        assertFalse(job.isDone)
        // The main looper stays paused until idled, which is why isDone was still false above.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, runs)
        assertTrue(job.isDone)
    }

    @Test
    fun aCancelledJobNeverRuns() {
        var runs = 0
        val job = Dispatcher().schedule { runs++ }
        job.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, runs)
        // A cancelled job is not reported as done.
        assertFalse(job.isDone)
    }

    @Test
    fun listenersHearConnectivityChangesUntilRemoved() {
        val dispatcher = Dispatcher()
        val heard = mutableListOf<Boolean>()
        val listener = Dispatcher.ConnectivityListener { heard += it }
        dispatcher.listeners.add(listener)
        // Delivery is synchronous: the listener has heard false before it is removed, with no
        // looper idling in between.
        dispatcher.dispatchConnectivityChanged(false)
        dispatcher.listeners.remove(listener)
        dispatcher.dispatchConnectivityChanged(true)
        assertEquals(listOf(false), heard)
    }
}
