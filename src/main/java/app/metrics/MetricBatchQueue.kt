/*
 * Defines a Metric batch queue; ForwardingMetricQueue forwards every BatchQueue call to a
 * MetricBuffer.
 */
package app.metrics

import com.criteo.publisher.csm.Metric

interface MetricBatchQueue : BatchQueue<Metric> {
    class ForwardingMetricQueue(private val delegate: MetricBuffer) : MetricBatchQueue,
        BatchQueue<Metric> by delegate
}
