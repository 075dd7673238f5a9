package collectionsupport

object CollectionPlus {
    /** A new set with the elements of set, in order, then element if it is not already there. */
    @JvmStatic
    fun <T> plusElement(set: Set<T>, element: T): Set<T> = LinkedHashSet(set).apply { add(element) }
}
