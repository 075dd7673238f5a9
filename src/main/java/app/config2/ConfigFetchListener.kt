package app.config2

/** Told by ConfigFetchHandler when a configuration download ends, with whether it succeeded. */
interface ConfigFetchListener {
    fun onFetchComplete(success: Boolean)
}
