/*
 * Keeps home-screen weather widgets supplied from a shared in-memory forecast cache and
 * WorkManager jobs. Enabling the first widget schedules periodic work, and disabling the last one
 * cancels work under both tags. Every update and options change goes through updateAppWidget. That
 * method renders from the cache when the worker has filled it; otherwise it draws the offline view
 * and asks for a one-time refresh. Subclasses supply the drawing through renderWidget and
 * renderOffline, and the reload broadcast also triggers the one-time refresh.
 */
package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.work.WorkManager
import app.cache.MemoryCache
import app.model2.WeatherWidgetForecast
import app.prefs.SettingsStore
import widgets.enqueueOneTimeWork
import widgets.enqueuePeriodicWork
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import javax.inject.Inject
import logging.Logger2

abstract class WeatherAppWidgetProvider : Hilt_WeatherAppWidgetProvider() {

    /**
     * Called only with a forecast taken from the cache; the subclass decides the layout.
     */
    abstract fun renderWidget(
        context: Context,
        appWidgetId: Int,
        weatherForecast: WeatherWidgetForecast,
        preferenceStorage: SettingsStore,
    )

    /**
     * Receives 0 when the active network reports internet capability and 1 otherwise, as computed
     * in updateAppWidget.
     */
    abstract fun renderOffline(context: Context, appWidgetId: Int, showReload: Int)

    @Inject
    internal lateinit var workManager: WorkManager

    fun getWorkManager(): WorkManager {
        return workManager
    }

    @Inject
    internal lateinit var preferenceStorage: SettingsStore

    @Inject
    internal lateinit var inMemoryCache: MemoryCache<String, WeatherWidgetForecast>

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle,
    ) {
        Logger2.logger.log("onAppWidgetOptionsChanged:")
        updateAppWidget(appWidgetId, context)
    }

    override fun onDisabled(context: Context) {
        Logger2.logger.log("onDisabled:")
        // Enter relevant functionality for when the last widget is disabled
        getWorkManager().cancelAllWorkByTag("weather_app_widget_periodic_work")
        getWorkManager().cancelAllWorkByTag("weather_app_widget_one_time_work")
    }

    override fun onEnabled(context: Context) {
        Logger2.logger.log("onEnabled:")
        // Enter relevant functionality for when the first widget is created
        getWorkManager().enqueuePeriodicWork("weather_app_widget_periodic_work", WeatherAppWidgetWorker::class.java)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Runs first so the Hilt base class can inject fields and dispatch the standard widget
        // actions before getWorkManager is used below.
        super.onReceive(context, intent)
        Logger2.logger.log("onReceive: action: ${intent.action}")
        when (intent.action) {
            "com.cylara.weather.appwidget.ACTION_RELOAD" -> {
                WidgetWorkScheduler.enqueueOneTimeUpdate(context, getWorkManager())
            }
        }
    }

    companion object WidgetWorkScheduler {
        /**
         * Looks up the installed small and medium widgets; with none of either kind, no work is
         * queued. Each kind that has widgets first cancels work under the one-time tag and then
         * queues a new job, so earlier queued work under that tag is dropped before the new
         * request.
         */
        fun enqueueOneTimeUpdate(context: Context, workManager: WorkManager) {
            val smallWidgetIds = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, WeatherAppSmallWidgetProvider::class.java))
            val weatherAppMediumWidgetId = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(ComponentName(context, WeatherAppMediumWidgetProvider::class.java))
            if (smallWidgetIds.isNotEmpty()) {
                workManager.cancelAllWorkByTag("weather_app_widget_one_time_work")
                workManager.enqueueOneTimeWork("weather_app_widget_one_time_work", WeatherAppWidgetWorker::class.java)
            }
            if (weatherAppMediumWidgetId.isNotEmpty()) {
                workManager.cancelAllWorkByTag("weather_app_widget_one_time_work")
                workManager.enqueueOneTimeWork("weather_app_widget_one_time_work", WeatherAppWidgetWorker::class.java)
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        Logger2.logger.log("onUpdate:")
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(appWidgetId, context)
        }
    }

    fun updateAppWidget(
        appWidgetId: Int,
        context: Context,
    ) {
        // Reads under the same template key the worker writes, so every widget id gets the same
        // latest forecast.
        val data = inMemoryCache.getCached("/apps/mobile/v11/widget/weather?lat=%s&lng=%s")

        if (data != null) {
            renderWidget(
                appWidgetId = appWidgetId,
                context = context,
                weatherForecast = data,
                preferenceStorage = preferenceStorage,
            )
            // Returning here skips the connectivity check and the refresh request while cached
            // data exists.
            return
        }

        // No cached data is available
        val daysOfForecast = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw = daysOfForecast.activeNetwork
        val actNw = daysOfForecast.getNetworkCapabilities(nw)
        // When no capabilities come back for the active network, or they lack INTERNET,
        // isConnected is false and renderOffline gets 1.
        val isConnected = actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        renderOffline(context, appWidgetId, if (isConnected) 0 else 1)
        // A cache miss always queues a refresh, and its worker fills the cache and redraws the
        // widgets.
        WidgetWorkScheduler.enqueueOneTimeUpdate(context, getWorkManager())
    }
}
