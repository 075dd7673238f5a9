package app.metrics

/**
 * How a record queue is set up: its name, the class of its records, how many bytes it may hold
 * and how many records a batch takes. The specs name the same values in two ways (queueName or
 * name, recordClass or elementClass, maxBytes or flags), so each name reads the other.
 */
interface QueueSpec<T : Any> {
    val queueName: String
        get() = name
    val name: String
        get() = queueName

    val recordClass: Class<T>
        get() = elementClass
    val elementClass: Class<T>
        get() = recordClass

    /** Largest size, in bytes of the records' JSON form, that the queue holds. */
    val maxBytes: Int
        get() = flags
    val flags: Int
        get() = maxBytes

    val batchSize: Int
        get() = DEFAULT_BATCH_SIZE

    val priority: Int
        get() = 0

    companion object {
        const val DEFAULT_BATCH_SIZE = 200
    }
}
