package services

/** Debug log of the SDK services, as CoreLog.debug. */
object ServiceLog {
    @JvmStatic
    fun log(extension: String, source: String, format: String, vararg params: Any?) {
        CoreLog.debug(extension, source, format, *params)
    }
}
