/*
 * Checks the bounded record queues behind remote logging and metrics, and the log writer's level
 * filter. Both queues sit on a MetricBuffer configured by a spec. Offers join at the tail,
 * takeBatch removes from the head, and the metric spec caps the stored bytes by dropping the
 * oldest entries.
 */
package app.metrics

import android.util.Log
import app.logging.LogWriter
import app.logging.RemoteLogQueue
import app.logging.RemoteLogQueueSpec
import util.BuildConfigWrapper
import com.criteo.publisher.csm.Metric
import com.criteo.publisher.logging.LogMessage
import com.criteo.publisher.logging.RemoteLogRecords
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RecordQueuesTest {
    private val config = BuildConfigWrapper()

    @Test
    fun logQueueBatchesAndFlushesOldestFirst() {
        val queue = RemoteLogQueue.QueueDelegate(MetricBuffer(RemoteLogQueueSpec(config)))
        (1..5).forEach { assertTrue(queue.offer(RemoteLogRecords(listOf("log $it")))) }
        assertEquals(5, queue.size())
        // takeBatch removes what it returns: the oldest records first, at most the count asked
        // for, and an empty list once the queue is drained.
        assertEquals(listOf("log 1", "log 2"), queue.takeBatch(2).map { it.messages.single() })
        assertEquals(3, queue.takeBatch(10).size)
        assertEquals(0, queue.size())
        assertTrue(queue.takeBatch(10).isEmpty())
    }

    @Test
    fun metricQueueDropsOldestPastItsByteLimit() {
        val spec = MetricsQueueSpec(config)
        assertEquals("criteo_metrics_queue", spec.queueName)
        assertEquals(61440, spec.maxBytes)
        val buffer = MetricBuffer(spec)
        val queue = MetricBatchQueue.ForwardingMetricQueue(buffer)
        val id = "x".repeat(1000)
        // Each metric id is over 1000 characters, so 100 of them far exceed 61440 bytes and older
        // entries are evicted.
        repeat(100) { queue.offer(Metric("$it$id")) }
        assertTrue(buffer.byteSize() <= 61440)
        assertTrue(queue.size() < 100)
        // The newest metric, whose id starts with 99, survives eviction and comes out last.
        assertTrue(queue.takeBatch(1000).last().impressionId.startsWith("99"))
    }

    @Test
    fun bufferRefusesRecordsOfAnotherClassOrOverLimit() {
        val buffer = MetricBuffer(MetricsQueueSpec(config))
        assertFalse(buffer.offer(RemoteLogRecords(emptyList())))
        // A single 70000-character metric exceeds the 61440-byte cap on its own, so it is refused
        // rather than stored.
        assertFalse(buffer.offer(Metric("y".repeat(70000))))
        assertEquals(0, buffer.size())
    }

    @Test
    fun logWriterPrintsWarningsAndAboveByDefault() {
        ShadowLog.clear()
        val writer = LogWriter(config)
        writer.log("Tag", LogMessage(Log.INFO, "quiet"))
        writer.log("Tag", LogMessage(Log.ERROR, "loud", "id", IllegalStateException("boom")))
        writer.log("Tag", LogMessage(Log.ERROR, null))
        val logs = ShadowLog.getLogsForTag("Tag")
        // Only the ERROR with a message is printed; INFO is below the default level, and a null
        // message prints nothing.
        assertEquals(1, logs.size)
        // The throwable's stack trace follows the message on a new line.
        assertTrue(logs[0].msg.startsWith("loud\njava.lang.IllegalStateException: boom"))
        writer.minLevel = Log.INFO
        writer.log("Tag", LogMessage(Log.INFO, "now shown"))
        assertEquals(2, ShadowLog.getLogsForTag("Tag").size)
    }
}
