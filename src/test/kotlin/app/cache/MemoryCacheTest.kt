/*
 * Checks MemoryCache eviction: a positive capacity keeps that many entries and drops the least
 * recently stored one, while capacity 0 keeps everything.
 */
package app.cache

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class MemoryCacheTest {

    private class Cache(capacity: Int) : MemoryCache<String, String>(capacity) {
        override fun onEntryAdded(key: String, value: String) {
            // Stores the pair through the plus operator, so entries can be added through the hook
            // as well as through putCached.
            this + (key to value)
        }
    }

    @Test
    fun boundedCacheDropsTheOldestEntry() {
        val cache = Cache(2)
        cache.putCached("a", "1")
        cache.putCached("b", "2")
        // Re-storing "a" makes it the newest, so "b" is the oldest when "c" arrives.
        cache.putCached("a", "1b")
        cache.onEntryAdded("c", "3")
        assertNull(cache.getCached("b"))
        // The index operator reads the same entries as getCached.
        assertEquals("1b", cache["a"])
        assertEquals("3", cache.getCached("c"))
    }

    @Test
    fun unboundedCacheKeepsEverything() {
        // Capacity 0 means unbounded, so all fifty entries stay.
        val cache = Cache(0)
        (1..50).forEach { cache.putCached("k$it", "v$it") }
        assertEquals("v1", cache.getCached("k1"))
        assertNull(cache.getCached("missing"))
    }
}
