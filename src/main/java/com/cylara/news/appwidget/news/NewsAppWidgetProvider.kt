/*
 * Runs the home-screen news widget's lifecycle by redrawing each widget from an injected in-memory
 * feed cache and scheduling background fetches through WorkManager. onEnabled starts periodic work
 * when the first instance is placed, and onDisabled cancels both periodic and one-time work when
 * the last is removed. When the cache holds no items, updateWidget draws the widget with an
 * offline flag taken from current connectivity and then calls reloadWidgets to queue an immediate
 * worker run. A broadcast carrying the reload action takes the same reloadWidgets path.
 */
package com.cylara.news.appwidget.news

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.SizeF
import androidx.work.WorkManager
import app.cache.MemoryCache
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import logging.Logger2
import app.model2.NewsFeed
import app.news.widget.NewsWidgetUpdater
import widgets.enqueueOneTimeWork
import widgets.enqueuePeriodicWork

@AndroidEntryPoint
class NewsAppWidgetProvider : Hilt_NewsAppWidgetProvider() {

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var inMemoryCache: MemoryCache<String, NewsFeed>

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        Logger2.log("onUpdate:")
        appWidgetIds.forEach { appWidgetId ->
            updateWidget(context, appWidgetId, appWidgetManager)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle
    ) {
        Logger2.log("onAppWidgetOptionsChanged:")
        updateWidget(context, appWidgetId, appWidgetManager)
    }

    override fun onEnabled(context: Context) {
        Logger2.log("onEnabled:")
        workManager.enqueuePeriodicWork(PeriodicWorkTag, NewsAppWidgetWorker::class.java)
    }

    override fun onDisabled(context: Context) {
        Logger2.log("onDisabled:")
        workManager.cancelAllWorkByTag(PeriodicWorkTag)
        workManager.cancelAllWorkByTag(OneTimeWorkTag)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // This must run first because it dispatches standard widget broadcasts to onUpdate and the
        // other callbacks, and the Hilt base injects workManager here, which the reload branch
        // below reads.
        super.onReceive(context, intent)

        Logger2.log("onReceive: action: ${intent.action}")

        // Only the custom reload action is handled here; every other action was already handled by
        // super.onReceive.
        when (intent.action) {
            "com.cylara.news.appwidget.ACTION_RELOAD" -> {
                reloadWidgets(context = context, workManager = workManager)
            }
        }
    }

    fun updateWidget(context: Context, appWidgetId: Int, appWidgetManager: AppWidgetManager) {

        // A missing cache entry, a null data field and an empty list are all treated as having no
        // items.
        val items = inMemoryCache.getCached(NewsWidgetPath)?.data?.items

        if (items.isNullOrEmpty()) {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // A null active network yields null capabilities, and the `!= true` check counts that
            // as offline, the same as a network without internet capability.
            val isOffline =
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) != true

            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
            val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
            val size = SizeF(minWidth.toFloat(), minHeight.toFloat())

            NewsWidgetUpdater.updateWidget(
                context, appWidgetId, isOffline
            )
            // Worked example: a widget placed before any fetch finds the cache empty, so it is
            // drawn with the offline flag, and a worker is then queued that redraws it after
            // fetching.
            reloadWidgets(context = context, workManager = workManager)
            return
        }

        val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
        val minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minHeight = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val size = SizeF(minWidth.toFloat(), minHeight.toFloat())

        // With cached items present the widget is drawn online, and no fetch is scheduled from
        // here.
        NewsWidgetUpdater.updateWidget(context, appWidgetId, false)
    }

    companion object {
        private const val PeriodicWorkTag = "news_app_widget_periodic_work"
        private const val OneTimeWorkTag = "news_app_widget_one_time_work"
        /**
         * This is the cache key read in updateWidget, and it is the same string
         * NewsAppWidgetWorker passes to the repository.
         */
        private const val NewsWidgetPath = "/apps/mobile/v11/widget/news"

        /**
         * This lives in the companion so the reload broadcast and updateWidget can both use it. It
         * does nothing when no widget instances exist.
         */
        fun reloadWidgets(context: Context, workManager: WorkManager) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val componentName = ComponentName(context, NewsAppWidgetProvider::class.java)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)

            if (appWidgetIds.isNotEmpty()) {
                // Work still pending under the one-time tag is cancelled before a new request is
                // queued.
                workManager.cancelAllWorkByTag(OneTimeWorkTag)
                workManager.enqueueOneTimeWork(OneTimeWorkTag, NewsAppWidgetWorker::class.java)
            }
        }
    }

}
