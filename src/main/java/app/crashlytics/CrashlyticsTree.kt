/*
 * Forwards every Timber log call except verbose, debug and info to Firebase Crashlytics as a
 * non-fatal report, tagged with priority, tag and message.
 */
package app.crashlytics

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber as Logger

class CrashlyticsTree() : Logger.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == Log.VERBOSE || priority == Log.DEBUG || priority == Log.INFO) {
            return
        }

        // Report to Firebase
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("priority", priority)
        crashlytics.setCustomKey("tag", tag ?: "")
        crashlytics.setCustomKey("message", message)
        // The keys are set before recording so the report carries them. Without a throwable, the
        // message is wrapped in a new Exception so that a report is still produced.
        t?.let { crashlytics.recordException(it) }
            ?: run {
                crashlytics.recordException(
                    Exception(
                        message
                    )
                )
            }
    }
}
