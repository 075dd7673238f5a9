package collections

/** The arguments as a read-only list, in order. */
fun <T> asList(vararg elements: T): List<T> = elements.asList()
