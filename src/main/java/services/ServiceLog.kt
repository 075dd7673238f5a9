package services

import android.util.Log

/** Debug log of the SDK services: the tag is "extension/source", the message is format filled with params. */
object ServiceLog {
    @JvmStatic
    fun log(extension: String, source: String, format: String, vararg params: Any?) {
        val message = if (params.isEmpty()) format else String.format(format, *params)
        Log.d("$extension/$source", message)
    }
}
