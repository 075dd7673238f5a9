/*
 * Supplies fixed settings for the remote log queue: its name, a batch size of 5000, a maxBytes of
 * 256000 and the record class.
 */
package app.logging

import app.metrics.QueueSpec
import com.criteo.publisher.logging.RemoteLogRecords
import util.BuildConfigWrapper

class RemoteLogQueueSpec(
    val buildConfig: BuildConfigWrapper
) : QueueSpec<RemoteLogRecords> {
    override val queueName: String
        get() = "criteo_remote_logs_queue"
    override val batchSize: Int
        get() = 5000
    override val maxBytes: Int
        get() = 256000
    override val recordClass = RemoteLogRecords::class.java
}
