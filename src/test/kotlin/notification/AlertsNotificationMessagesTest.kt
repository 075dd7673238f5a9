/*
 * Feeds NotificationMessages hand-built bundles to pin down which missing or malformed fields make
 * a localized or NWS message come out null, and which input makes the call throw.
 */
package notification

import android.os.Bundle
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AlertsNotificationMessagesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun localizedMessageWithoutAliasIsNullAndABadStartMinuteThrows() {
        val noAlias = Bundle().apply {
            putString("locKey", "minutes_ago_formatted_text")
            putInt("startMin", 5)
        }
        // locKey and startMin are present, but with no locAlias the formatter gives null.
        assertNull(NotificationMessages.formatLocalizedMessage(app, noAlias))

        val badMinutes = Bundle().apply {
            putString("locKey", "minutes_ago_formatted_text")
            putString("locAlias", "Houston")
            // startMin is a non-numeric string here; the call is expected to throw
            // NumberFormatException instead of returning null.
            putString("startMin", "soon")
        }
        try {
            NotificationMessages.formatLocalizedMessage(app, badMinutes)
            // Reached only when no exception escaped, so a silent null result fails the test.
            throw AssertionError("expected NumberFormatException")
        } catch (expected: NumberFormatException) {
        }
    }

    @Test
    fun nwsMessageNeedsBothEndFields() {
        val bundle = Bundle().apply {
            putString("locKey", "LG_D")
            // Only endDate is set, so the message lacks one of the two end fields and comes out
            // null; an empty bundle also gives null.
            putString("endDate", "12/16")
        }
        assertNull(NotificationMessages.parseNwsMessage(app, "KHGX", bundle))
        assertNull(NotificationMessages.parseNwsMessage(app, "KHGX", Bundle()))
    }
}
