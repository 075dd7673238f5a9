/*
 * Checks that a handler on the main looper passes each message's what code to its listener in send
 * order, and that an exception thrown by the listener for one message does not stop delivery of
 * the next one.
 */
package app.location2

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationMessageHandlerTest {

    @Test
    fun messagesReachTheListenerAndAFailingOneDoesNotStopTheNext() {
        val seen = mutableListOf<Int>()
        val handler = LocationMessageHandler({ msg ->
            seen += msg.what
            if (msg.what == 1) throw IllegalStateException("listener failed")
        }, Looper.getMainLooper())

        handler.sendEmptyMessage(1)
        handler.sendEmptyMessage(2)
        // Robolectric holds posted messages on the main looper until idle runs them, so both
        // messages have been delivered before the assertion.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1, 2), seen)
    }
}
