/*
 * Fetches the widget forecast for the location selected in the local database and pushes it to
 * every installed small and medium weather widget. doWork runs on the IO dispatcher: it reads the
 * location, builds the request path and calls the API. On success it stores the forecast in the
 * shared in-memory cache that the providers read, then redraws on the main thread. On any other
 * result every widget is switched to its loading layout instead. Hilt builds the worker, taking
 * context and parameters from WorkManager and the rest from injection.
 */
package com.cylara.news.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.auth.Result
import app.cache.MemoryCache
import app.model2.WeatherWidgetForecast
import app.prefs.SettingsStore
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.medium.WeatherAppWidgetMedium
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import com.cylara.news.widget.small.WeatherAppWidgetSmall
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger2

@HiltWorker
class WeatherAppWidgetWorker @AssistedInject constructor(
    @Assisted val context: Context,
    @Assisted params: WorkerParameters,
    private val repository: WeatherRepository,
    private val preferenceStorage: SettingsStore,
    private val inMemoryCache: MemoryCache<String, WeatherWidgetForecast>,
) : CoroutineWorker(context, params) {
    /**
     * Looked up once per worker instance and reused by updateWidgets for both widget kinds.
     */
    private val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(context)

    override suspend fun doWork(): ListenableWorker.Result {
        return withContext(Dispatchers.IO) {
            val validLocation = NbcRoomDatabase.getDatabase().recentSearchDao().getSelectedLocation()
                ?: return@withContext ListenableWorker.Result.failure()
            // For latitude 40.7 and longitude -74.0 this yields
            // "/apps/mobile/v11/widget/weather?lat=40.7&lng=-74.0".
            val url = String.format(
                "/apps/mobile/v11/widget/weather?lat=%s&lng=%s",
                validLocation.latitude,
                validLocation.longitude,
            )

            Logger2.logger.log("WeatherAppWidgetWorker", "url: $url")
            val result = repository.apiClient.nbcApiService.fetchWidgetWeather(url)
            Logger2.logger.log("WeatherAppWidgetWorker", "doWork: $result")
            if (result is app.auth.Result.Success) {
                val forecast = result.data
                // The cache key is the unformatted URL template, so only the latest forecast is kept
                inMemoryCache.putCached("/apps/mobile/v11/widget/weather?lat=%s&lng=%s", forecast)
                // The widget host applies the views on the main thread, which has the looper the
                // medium widget's views need.
                withContext(Dispatchers.Main) { updateWidgets(this@WeatherAppWidgetWorker, forecast) }
                // Success is reported only after the widgets are redrawn, since withContext
                // suspends until the main-thread block ends.
                ListenableWorker.Result.success()
            } else {
                // Any result other than Success passes null, which puts every widget into loading
                // state 1; this call stays on the IO dispatcher.
                updateWidgets(this@WeatherAppWidgetWorker, null)
                ListenableWorker.Result.failure()
            }
        }
    }

    companion object {
        /**
         * Takes the worker rather than its fields so the companion can reach its context, widget
         * manager and settings. Small widgets are handled before medium ones. A null forecast
         * selects the loading view and a forecast selects the full render. When no ids of a kind
         * are installed, that loop does nothing.
         */
        private fun updateWidgets(
            worker: WeatherAppWidgetWorker,
            weatherForecast: WeatherWidgetForecast?,
        ) {
            val context = worker.context

            // Get all ids
            val smallWeatherAppId = ComponentName(context, WeatherAppSmallWidgetProvider::class.java)
            val smallWeatherAppWidgetIds = worker.appWidgetManager.getAppWidgetIds(smallWeatherAppId)
            val weatherAppMediumWidgetIds =
                worker.appWidgetManager.getAppWidgetIds(
                    ComponentName(context, WeatherAppMediumWidgetProvider::class.java)
                )
            val preferenceStorage = worker.preferenceStorage
            // Update Small Weather App Widgets
            for (smallWeatherAppWidgetId in smallWeatherAppWidgetIds) {
                if (weatherForecast == null) {
                    WeatherAppWidgetSmall.updateWeatherAppWidgetLoading(
                        context = context,
                        appWidgetId = smallWeatherAppWidgetId,
                        loadingState = 1,
                    )
                } else {
                    WeatherAppWidgetSmall.updateWeatherAppWidget(
                        context,
                        smallWeatherAppWidgetId,
                        weatherForecast,
                        preferenceStorage,
                    )
                }
            }
            // Update Medium Weather App Widgets
            for (weatherAppMediumWidgetId in weatherAppMediumWidgetIds) {
                if (weatherForecast == null) {
                    WeatherAppWidgetMedium.updateWeatherAppWidgetLoading(
                        context = context,
                        appWidgetId = weatherAppMediumWidgetId,
                        loadingState = 1,
                    )
                } else {
                    WeatherAppWidgetMedium.updateWeatherAppWidget(
                        context,
                        weatherAppMediumWidgetId,
                        weatherForecast,
                        preferenceStorage,
                    )
                }
            }
        }
    }
}
