package reporting

import timber.log.Timber

/**
 * Reports a caught, non-fatal error: it is logged at error level through Timber, so the planted
 * trees see it (CrashlyticsTree records errors with Crashlytics).
 */
object ErrorReporter {
    @JvmStatic
    fun report(error: Throwable) {
        Timber.e(error, "Non-fatal error reported: %s", error.message)
    }
}
