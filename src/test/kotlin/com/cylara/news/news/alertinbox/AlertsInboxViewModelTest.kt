/*
 * Checks how the alert inbox view model turns fetched messages into the feed items it posts to
 * `alerts`. Per these tests, today's unseen alerts come newest first, then an ad, then an "Older
 * messages" header, then older alerts. Seen messages are dropped, and so is one 50 hours old. Each
 * test feeds one list through `fetched` and reads back the single list it yields.
 */
package com.cylara.news.news.alertinbox

import android.os.Bundle
import android.os.Looper
import app.article.AdItem
import app.article.AlertHeader
import app.article.AlertMessage
import app.article.FeedItem
import messages.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AlertsInboxViewModelTest {
    private val now = System.currentTimeMillis()

    /**
     * Ages count back from `now`, which is read once per test instance, so every message in a test
     * shares one reference time. Each carries a "breaking" tag, and the seen flag is set after the
     * message is built.
     */
    private fun message(id: String, ageMillis: Long, seen: Boolean = false) =
        Message(id, "alert $id", now - ageMillis, Bundle().apply { putString("tag", "breaking") })
            .apply { isSeen = seen }

    /**
     * The observer is attached before `onMessagesFetched` so the first posted list is caught. The
     * loop then polls for up to 5 seconds, idling the main looper every 10 ms so posts to the main
     * thread get delivered. If nothing arrives in time, `result!!` throws.
     */
    private fun fetched(viewModel: AlertInboxViewModel, messages: List<Message>): List<FeedItem> {
        var result: List<FeedItem>? = null
        viewModel.alerts.observeForever { result = it }
        viewModel.onMessagesFetched(messages)
        val deadline = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return result!!
    }

    @Test
    fun todaysAlertsComeNewestFirstThenTheAdThenOlderOnes() {
        val viewModel = AlertInboxViewModel(RuntimeEnvironment.getApplication())
        val items = fetched(viewModel, listOf(
            message("two-minutes", TimeUnit.MINUTES.toMillis(2)),
            message("yesterday", TimeUnit.HOURS.toMillis(30)),
            message("one-minute", TimeUnit.MINUTES.toMillis(1)),
            message("seen", TimeUnit.MINUTES.toMillis(3), seen = true),
            message("too-old", TimeUnit.HOURS.toMillis(50))
        ))

        // Of the five inputs, "seen" and "too-old" are dropped. That leaves two of today's alerts,
        // the ad, the header and "yesterday": 5 items.
        assertEquals(5, items.size)
        assertEquals(listOf("one-minute", "two-minutes"), items.take(2).map { (it as AlertMessage).id })
        assertEquals("1 min ago", (items[0] as AlertMessage).relativeTime)
        // With only two alerts from today, the ad comes right after them, at index 2.
        assertTrue(items[2] is AdItem)
        assertEquals(AlertHeader("Older messages"), items[3])
        assertEquals("yesterday", (items[4] as AlertMessage).id)
    }

    @Test
    fun theAdFollowsTheThirdOfTodaysAlertsAndSeenAlertsAreGone() {
        val viewModel = AlertInboxViewModel(RuntimeEnvironment.getApplication())
        val items = fetched(viewModel, (1..5).map { message("m$it", TimeUnit.SECONDS.toMillis(it * 10L)) } +
            message("dismissed", TimeUnit.SECONDS.toMillis(5), seen = true))

        // The five unseen alerts, 10 to 50 seconds old, are all from today, so there is no header:
        // 5 alerts plus the ad gives 6.
        assertEquals(6, items.size)
        assertTrue(items[3] is AdItem)
        assertEquals(listOf("m1", "m2", "m3", "m4", "m5"),
            items.filterIsInstance<AlertMessage>().map { it.id })
    }
}
