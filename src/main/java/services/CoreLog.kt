package services

import android.util.Log

/**
 * Log of the SDK services. The tag is "extension/source"; the message is format filled with
 * params (format is used as is when there are no params).
 */
object CoreLog {
    @JvmStatic
    fun trace(extension: String, source: String, format: String, vararg params: Any?) =
        print(Log.VERBOSE, extension, source, format, params)

    @JvmStatic
    fun debug(extension: String, source: String, format: String, vararg params: Any?) =
        print(Log.DEBUG, extension, source, format, params)

    @JvmStatic
    fun warning(extension: String, source: String, format: String, vararg params: Any?) =
        print(Log.WARN, extension, source, format, params)

    @JvmStatic
    fun error(extension: String, source: String, format: String, vararg params: Any?) =
        print(Log.ERROR, extension, source, format, params)

    private fun print(level: Int, extension: String, source: String, format: String, params: Array<out Any?>) {
        val message = if (params.isEmpty()) format else String.format(format, *params)
        Log.println(level, "$extension/$source", message)
    }
}
