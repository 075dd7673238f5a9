/*
 * Tests two static helpers on BranchUtils: host normalization and the debug-logging switch.
 * tearDown resets loggingEnabled, so a test that turns it on does not leave debug logging on for
 * the next test.
 */
package app.branch

import android.util.Log
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BranchUtilsTest {
    @After
    fun tearDown() {
        BranchUtils.loggingEnabled = false
    }

    @Test
    fun normalizeHostCanonicalizesIpv6AndIdnAndRejectsBadHosts() {
        // IPv6 hosts lose their brackets and are written in compressed form, with the longest zero
        // run becoming "::". For example, 1:0:0:0:2:0:0:3 gives 1::2:0:0:3, and the later two-zero
        // run stays as written.
        assertEquals("::1", BranchUtils.normalizeHost("[::1]"))
        assertEquals("::1", BranchUtils.normalizeHost("0:0:0:0:0:0:0:1"))
        assertEquals("1::2:0:0:3", BranchUtils.normalizeHost("1:0:0:0:2:0:0:3"))
        assertEquals("1:2:3:4:5:6:7:0", BranchUtils.normalizeHost("1:2:3:4:5:6:7::"))
        // Two "::" or nine groups make the address invalid, which gives null rather than an
        // exception.
        assertNull(BranchUtils.normalizeHost("1::2::3"))
        assertNull(BranchUtils.normalizeHost("1:2:3:4:5:6:7:8:9"))
        // Names are lower-cased, and non-ASCII labels become xn-- punycode; a space makes the host
        // invalid.
        assertEquals("example.com", BranchUtils.normalizeHost("Example.COM"))
        assertEquals("xn--bcher-kva.example", BranchUtils.normalizeHost("bücher.example"))
        assertNull(BranchUtils.normalizeHost("a b.example"))
    }

    @Test
    fun debugLinesNeedLoggingEnabledButInfoLinesDoNot() {
        // Clears captured log lines, so only this test's output is read.
        ShadowLog.clear()
        BranchUtils.logDebug("hidden")
        BranchUtils.logInfo("shown")
        BranchUtils.logInfo("")
        BranchUtils.loggingEnabled = true
        BranchUtils.logDebug("now shown")
        BranchUtils.logDebug(null)

        val lines = ShadowLog.getLogsForTag("BranchSDK").map { it.type to it.msg }
        // The first debug line is dropped because logging was off, and the empty info message and
        // the null debug message are dropped as well.
        assertEquals(listOf(Log.INFO to "shown", Log.DEBUG to "now shown"), lines)
    }
}
