/*
 * Supplies a QueueSpec for Metric elements whose name, priority, element class and flags are fixed
 * constants returned by getters.
 */
package app.metrics

import com.criteo.publisher.csm.Metric
import util.BuildConfigWrapper

class MetricsQueueSpec(private val buildConfig: BuildConfigWrapper) : QueueSpec<Metric> {
    override val name: String
        get() = "criteo_metrics_queue"

    override val priority: Int
        get() = 170

    override val elementClass: Class<Metric>
        get() = Metric::class.java

    override val flags: Int
        get() = 61440
}
