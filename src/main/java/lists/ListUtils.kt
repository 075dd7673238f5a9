package lists

/** List helpers for the detail labels. */
object ListUtils {
    /** The lists' elements in order, as one list: [[a, b], [c]] gives [a, b, c]. */
    @JvmStatic
    fun <T> flatten(lists: List<List<T>>): List<T> = lists.flatten()
}
