/*
 * Checks SessionTracker's rule for accepting a session id. It reads "init" until a session is set.
 * The source that set the session may replace it at any time. A different source is ignored until
 * more than five minutes have passed since lastUpdateTime, which the test moves back instead of
 * waiting.
 */
package app.tracking

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SessionTrackerTest {

    @Test
    fun noSessionReadsInitThenTheFirstSourceSetsIt() {
        val tracker = SessionTracker()
        assertEquals("init", tracker.getSessionId())
        tracker.updateSession("s1", "server")
        assertEquals("s1", tracker.getSessionId())
        // The same source replaces the id at once, with no wait.
        tracker.updateSession("s2", "server")
        assertEquals("s2", tracker.getSessionId())
    }

    @Test
    fun anotherSourceIsIgnoredWithinFiveMinutesAndTakenAfter() {
        val tracker = SessionTracker()
        tracker.updateSession("s1", "server")
        tracker.updateSession("c1", "client")
        assertEquals("s1", tracker.getSessionId())
        assertEquals("server", tracker.sessionSource)

        // Backdating by 300000 plus 1000 ms puts the last update 301 seconds ago, just past the
        // five-minute window.
        tracker.lastUpdateTime = System.currentTimeMillis() - 5 * 60 * 1000 - 1000
        tracker.updateSession("c1", "client")
        assertEquals("c1", tracker.getSessionId())
        assertEquals("client", tracker.sessionSource)
    }
}
