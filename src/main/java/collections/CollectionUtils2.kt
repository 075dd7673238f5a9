package collections

/** Builds the lists of lists that the label code flattens. */
class CollectionUtils2 {
    companion object {
        /** The one list as a list of lists. */
        @JvmStatic
        fun <T> wrap(list: List<T>): List<List<T>> = listOf(list)

        /** Both lists, first then second, as a list of lists. */
        @JvmStatic
        fun <T> combine(first: List<T>, second: List<T>): List<List<T>> = listOf(first, second)
    }
}
