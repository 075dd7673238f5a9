package app.logging

import com.criteo.publisher.logging.LogMessage

/** Receives every log record with the tag of the class that logged it. */
interface LogHandler {
    fun log(tag: String, logMessage: LogMessage)
}
