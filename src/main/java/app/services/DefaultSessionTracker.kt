package app.services

import android.content.Context
import androidx.work.WorkManager
import app.session.SessionTracker
import com.cylara.news.widget.WeatherAppWidgetProvider

/**
 * Refreshes the weather widgets through the widget provider's one-time update work, which is
 * enqueued only when a small or medium weather widget is placed.
 */
class DefaultSessionTracker : SessionTracker {
    override fun reloadWidgets(context: Context, workManager: WorkManager) =
        WeatherAppWidgetProvider.enqueueOneTimeUpdate(context, workManager)

    override fun updateWidget(context: Context, workManager: WorkManager) =
        WeatherAppWidgetProvider.enqueueOneTimeUpdate(context, workManager)

    override fun updateWidgets(context: Context, workManager: WorkManager) =
        WeatherAppWidgetProvider.enqueueOneTimeUpdate(context, workManager)
}
