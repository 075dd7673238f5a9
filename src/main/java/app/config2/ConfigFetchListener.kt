package app.config2

/**
 * Told when a config fetch of ConfigFetchHandler ends: on the main thread, with true when the
 * config was fetched and stored, false when the fetch failed.
 */
interface ConfigFetchListener {
    fun onFetchComplete(success: Boolean)
}
