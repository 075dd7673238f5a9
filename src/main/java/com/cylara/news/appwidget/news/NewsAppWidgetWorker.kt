/*
 * Runs in the background to fetch the news widget feed and redraw every placed widget instance
 * from the result. doWork calls the repository on the IO dispatcher. A Success result hands its
 * items to updateWidgets and reports success, while any other result hands over null and reports
 * failure. updateWidgets draws a widget in its offline state when items are null or empty, and in
 * its normal state otherwise.
 */
package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.util.SizeF
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cylara.news.data.repository.NewsRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2
import app.model2.KindParcel
import app.auth.Result as NetworkResult
import app.news.widget.NewsWidgetUpdater

@HiltWorker
class NewsAppWidgetWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted params: WorkerParameters,
    private val repository: NewsRepository,
    private val newsAppWidgetProvider: NewsAppWidgetProvider
) : CoroutineWorker(context, params) {

    /**
     * This is resolved once per worker from the constructor context, and updateWidgets reaches it
     * through the worker reference.
     */
    private val appWidgetManager = AppWidgetManager.getInstance(context)

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val result = repository.getNewsWidgetFeed(NewsWidgetPath)
            Logger2.log(tag = "NewsAppWidgetWorker", message = "doWork: $result")
            // NetworkResult is the repository's result type, aliased so it does not clash with
            // WorkManager's Result returned below.
            when (result) {
                is NetworkResult.Success -> {
                    // A Success result whose feed data is null still reports success, but it
                    // passes null items, so the widgets are drawn offline.
                    updateWidgets(this@NewsAppWidgetWorker, result.data.data?.items)
                    Result.success()
                }

                else -> {
                    updateWidgets(this@NewsAppWidgetWorker, null)
                    // The run reports failure rather than retry, so WorkManager does not re-run
                    // this request with backoff.
                    Result.failure()
                }
            }
        }
    }

    companion object {
        private const val NewsWidgetPath = "/apps/mobile/v11/widget/news"

        /**
         * The worker is passed in explicitly so this companion function can reach its private
         * context and appWidgetManager.
         */
        fun updateWidgets(worker: NewsAppWidgetWorker, items: ArrayList<KindParcel>?) {
            val componentName = ComponentName(worker.context, NewsAppWidgetProvider::class.java)
            val appWidgetIds = worker.appWidgetManager.getAppWidgetIds(componentName)

            // Each widget id is drawn on its own. For example, with two widgets and empty items,
            // both are drawn offline.
            appWidgetIds.forEach { appWidgetId ->
                if (items.isNullOrEmpty()) {
                    val options = worker.appWidgetManager.getAppWidgetOptions(appWidgetId)
                    val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                    val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                    val size = SizeF(minWidth.toFloat(), minHeight.toFloat())

                    NewsWidgetUpdater.updateWidget(
                        worker.context, appWidgetId, isOffline = true
                    )
                    // This skips to the next widget id and does not leave updateWidgets.
                    return@forEach
                }

                val options = worker.appWidgetManager.getAppWidgetOptions(appWidgetId)
                val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
                val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
                val size = SizeF(minWidth.toFloat(), minHeight.toFloat())

                NewsWidgetUpdater.updateWidget(worker.context, appWidgetId, false)
            }
        }
    }
}
