package app.callbacks

/** Takes the purposes chosen in the vendor list's filter sheet (group id to group name). */
fun interface FilterApplier {
    fun apply(selected: Map<String, String>)
}
