/*
 * Tests AnalyticsFactory: apply builds a media3 DefaultAnalyticsCollector from a clock, and
 * onResult logs one line per result under the Audience/AudienceExtension tag and closes it.
 */
package androidx.compose.animation

import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import services.HttpResult

@RunWith(RobolectricTestRunner::class)
class AnalyticsFactoryTest {
    /**
     * Fake HTTP result that counts its close calls, so the test can see onResult closes each
     * result exactly once.
     */
    private class Result(private val code: Int) : HttpResult {
        var closed = 0
        override fun responseCode() = code
        override fun close() {
            closed++
        }
    }

    @Test
    fun buildsACollectorFromAClock() {
        assertTrue(AnalyticsFactory().apply(Clock.DEFAULT) is DefaultAnalyticsCollector)
    }

    @Test
    fun logsTheOutcomeAndClosesTheResult() {
        ShadowLog.clear()
        val ok = Result(200)
        val failed = Result(503)
        AnalyticsFactory().onResult(ok)
        AnalyticsFactory().onResult(failed)
        // A null result adds no log line; the assertion below expects only the two from the real
        // results.
        AnalyticsFactory().onResult(null)
        val logs = ShadowLog.getLogsForTag("Audience/AudienceExtension").map { it.msg }
        assertEquals(listOf("Successfully forwarded 'dest'.", "Failed to process dest - connection status \"503\"."), logs)
        assertEquals(1, ok.closed)
        assertEquals(1, failed.closed)
    }
}
