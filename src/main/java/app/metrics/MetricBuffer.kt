package app.metrics

import com.google.gson.Gson
import java.util.ArrayDeque

/**
 * In-memory queue of the records of one QueueSpec. Each record is weighed by the length of its
 * JSON form; when an offer would take the queue past spec.maxBytes, the oldest records are dropped
 * to make room. A record larger than maxBytes on its own, or not of spec.recordClass, is refused.
 */
class MetricBuffer(val spec: QueueSpec<*>) : BatchQueue<Any> {
    private val gson = Gson()
    private val records = ArrayDeque<Pair<Any, Int>>()
    private var bytes = 0

    @Synchronized
    override fun offer(element: Any): Boolean {
        if (!spec.recordClass.isInstance(element)) return false
        val weight = gson.toJson(element).toByteArray().size
        if (weight > spec.maxBytes) return false
        while (bytes + weight > spec.maxBytes) {
            bytes -= records.removeFirst().second
        }
        records.addLast(element to weight)
        bytes += weight
        return true
    }

    @Synchronized
    override fun takeBatch(maxBatchSize: Int): List<Any> {
        val batch = ArrayList<Any>(minOf(maxBatchSize, records.size).coerceAtLeast(0))
        while (batch.size < maxBatchSize && records.isNotEmpty()) {
            val (record, weight) = records.removeFirst()
            bytes -= weight
            batch.add(record)
        }
        return batch
    }

    @Synchronized
    override fun size(): Int = records.size

    /** Bytes held now, by the JSON weight of the records. */
    @Synchronized
    fun byteSize(): Int = bytes
}
