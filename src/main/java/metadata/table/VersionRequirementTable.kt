package metadata.table

/** The version requirements of a metadata block, looked up by index; null past the end. */
class VersionRequirementTable(private val requirements: List<Any>) {
    operator fun get(index: Int): Any? = requirements.getOrNull(index)
}
