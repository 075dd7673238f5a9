package app.cache

/**
 * A process-wide in-memory cache of API responses by key (an endpoint or URL template).
 * [capacity] bounds the number of entries (the oldest inserted goes first); 0 means no bound.
 * Every access holds [lock], which subclasses also take when they combine several steps.
 */
abstract class MemoryCache<K, V>(private val capacity: Int = 0) {

    protected val lock = Any()

    private val entries = LinkedHashMap<K, V>()

    /** The value stored under [key], or null. */
    fun getCached(key: K): V? = synchronized(lock) { entries[key] }

    operator fun get(key: K): V? = getCached(key)

    /** Stores [value] under [key], replacing what was there. */
    fun putCached(key: K, value: V) {
        synchronized(lock) {
            entries.remove(key)
            entries[key] = value
            if (capacity > 0) {
                while (entries.size > capacity) {
                    entries.remove(entries.keys.first())
                }
            }
        }
    }

    /** Stores the pair and returns this cache. */
    operator fun plus(entry: Pair<K, V>): MemoryCache<K, V> {
        putCached(entry.first, entry.second)
        return this
    }

    /** Called when a further response for [key] arrives (a later page of a feed, a refresh). */
    abstract fun onEntryAdded(key: K, value: V)
}
