/*
 * Checks both outcomes of an AsyncTimeout. If the deadline passes before exit, timedOut runs and
 * exit wraps the given cause in an InterruptedIOException whose message is timeout. If exit comes
 * first, exit returns false and timedOut never runs.
 */
package okio.buffer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AsyncTimeoutTest {
    @Test
    fun timesOutOnlyWhenNotExitedInTime() {
        val fired = CountDownLatch(1)
        val slow = object : AsyncTimeout() {
            override fun timedOut() = fired.countDown()
        }
        slow.timeout(50, TimeUnit.MILLISECONDS)
        slow.enter()
        // Waits up to 2 s for the 50 ms deadline, so a slow watchdog thread does not make the test
        // flaky.
        assertTrue(fired.await(2, TimeUnit.SECONDS))
        val e = slow.exit(IOException("read failed"))
        assertTrue(e is InterruptedIOException)
        assertEquals("timeout", e.message)

        val quick = object : AsyncTimeout() {
            // Any timeout on this instance throws and fails the test.
            override fun timedOut() = throw AssertionError("should not time out")
        }
        quick.timeout(5, TimeUnit.SECONDS)
        quick.enter()
        assertFalse(quick.exit())
    }
}
