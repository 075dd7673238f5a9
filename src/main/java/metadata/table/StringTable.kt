package metadata.table

/** The strings of a metadata block, looked up by index. */
class StringTable(private val strings: List<String>) {
    fun getString(index: Int): String = strings[index]
}
