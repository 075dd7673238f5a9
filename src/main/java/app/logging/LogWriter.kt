/*
 * Writes log messages to Android's logcat, dropping those below a minimum level and joining the
 * message with any stack trace.
 */
package app.logging

import android.util.Log
import com.criteo.publisher.logging.LogMessage
import tags.LogTags
import util.BuildConfigWrapper

class LogWriter(val buildConfig: BuildConfigWrapper) : LogHandler {

    // -1 means no explicit level was set, so the default minimum level applies
    var minLevel: Int = -1

    override fun log(tag: String, logMessage: LogMessage) {
        // With minLevel still -1 the floor is 5, so a level 4 message is dropped and a level 6 one
        // is printed. Any other value is used exactly as set.
        val minLevel = minLevel.takeUnless { it == -1 }
            ?: 5
        if (logMessage.level < minLevel) return

        val text = buildString {
            listOfNotNull(
                logMessage.message,
                logMessage.throwable?.let { Log.getStackTraceString(it) }
            ).joinTo(
                buffer = this,
                separator = "\n"
            )
        }.takeIf {
            it.isNotEmpty()
        } ?: return

        Log.println(
            logMessage.level,
            LogTags.toTag(tag),
            text
        )
    }
}
