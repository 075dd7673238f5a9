package metadata.table

/** The types of a metadata block that other entries refer to by index. */
class TypeTable(private val types: List<Any>) {
    operator fun get(index: Int): Any = types[index]
}
