/*
 * Implements SessionTracker by handing widget refreshes to a one-time work request enqueued
 * through the given WorkManager.
 */
package ads.gate

import android.content.Context
import androidx.work.WorkManager
import app.work.SessionTracker
import com.cylara.news.widget.WeatherAppWidgetProvider

class WeatherWidgetUpdater : SessionTracker {

    override fun updateWidgets(context: Context, workManager: WorkManager) {
        WeatherAppWidgetProvider.WidgetWorkScheduler.enqueueOneTimeUpdate(context, workManager)
    }

}
