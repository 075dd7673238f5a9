package app.session

import android.content.Context
import androidx.work.WorkManager

/**
 * Refreshes the weather widgets placed on the home screen (the graph binds DefaultSessionTracker).
 * The three calls are the names the callers use for the same refresh.
 */
interface SessionTracker {
    /** Refreshes the weather widgets, e.g. when the app comes to the foreground. */
    fun reloadWidgets(context: Context, workManager: WorkManager)

    /** Refreshes the weather widgets after the forecast's location changed. */
    fun updateWidget(context: Context, workManager: WorkManager)

    /** Refreshes the weather widgets after the saved locations changed. */
    fun updateWidgets(context: Context, workManager: WorkManager)
}
