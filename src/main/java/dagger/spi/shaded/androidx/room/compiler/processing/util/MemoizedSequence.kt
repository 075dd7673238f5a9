/*
 * All iterators share one cache list and one lazily built source iterator, so items pulled by one
 * iterator are replayed to later iterators from the cache.
 */
package dagger.spi.shaded.androidx.room.compiler.processing.util

/** Caches a [Sequence] so that it will only be evaluated once. */
internal class MemoizedSequence<T>(
    private val sequenceFactory: () -> Sequence<T>
) : Sequence<T> {
    private val cache = arrayListOf<T>()
    private val delegate = lazy { sequenceFactory.invoke().iterator() }

    override fun iterator(): Iterator<T> = CachingIterator()

    private inner class CachingIterator : Iterator<T> {
        private var index = 0

        override fun hasNext(): Boolean {
            return index < cache.size || delegate.value.hasNext()
        }

        override fun next(): T {
            // Pulls from the source only once this iterator has reached the end of the cache.
            if (cache.size == index) {
                cache.add(delegate.value.next())
            }
            return cache[index].also { index++ }
        }
    }
}
