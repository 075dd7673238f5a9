package app.metrics

/**
 * A queue of records that are sent in batches: offer adds one record, takeBatch removes and
 * returns up to maxBatchSize of the oldest ones (the batch to flush), size counts what is left.
 * T is `in` so one buffer of records can serve as the queue of each record type it accepts.
 */
interface BatchQueue<in T> {
    fun offer(element: T): Boolean

    fun takeBatch(maxBatchSize: Int): List<@UnsafeVariance T>

    fun size(): Int
}
