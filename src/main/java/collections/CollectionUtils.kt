package collections

object CollectionUtils {
    /** A new set with the elements of set, in order, then element if it is not already there. */
    @JvmStatic
    fun <T> plus(set: Set<T>, element: T): Set<T> = LinkedHashSet(set).apply { add(element) }
}
