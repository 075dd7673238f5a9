/*
 * Defines the queue for remote log records as a BatchQueue. Its QueueDelegate passes takeBatch,
 * size and offer straight to a MetricBuffer, adding no checks or changes of its own.
 */
package app.logging

import app.metrics.BatchQueue
import app.metrics.MetricBuffer
import com.criteo.publisher.logging.RemoteLogRecords

interface RemoteLogQueue : BatchQueue<RemoteLogRecords> {
    class QueueDelegate(
        metricBuffer: MetricBuffer
    ) : RemoteLogQueue {
        val delegate: BatchQueue<RemoteLogRecords> = metricBuffer
        override fun takeBatch(maxBatchSize: Int): List<RemoteLogRecords> {
            return delegate.takeBatch(maxBatchSize)
        }

        override fun size(): Int {
            return delegate.size()
        }

        override fun offer(element: RemoteLogRecords): Boolean {
            return delegate.offer(element)
        }
    }
}
