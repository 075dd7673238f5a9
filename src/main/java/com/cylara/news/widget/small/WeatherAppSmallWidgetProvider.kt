/*
 * Routes the small weather widget's rendering to WeatherAppWidgetSmall. renderWidget draws a
 * loaded forecast in the unit chosen in SettingsStore, and renderOffline draws the loading layout
 * for the given loadingState.
 */
package com.cylara.news.widget.small

import android.content.Context
import dagger.hilt.android.AndroidEntryPoint
import app.model2.WeatherWidgetForecast
import app.prefs.SettingsStore

@AndroidEntryPoint
class WeatherAppSmallWidgetProvider : Hilt_WeatherAppSmallWidgetProvider() {
    override fun renderWidget(context: Context, appWidgetId: Int, forecast: WeatherWidgetForecast, preferenceStorage: SettingsStore) {
            WeatherAppWidgetSmall.updateWeatherAppWidget(context, appWidgetId, forecast, preferenceStorage)
    }
    override fun renderOffline(
        context: Context,
        appWidgetId: Int,
        loadingState: Int
    ) {
        WeatherAppWidgetSmall.updateWeatherAppWidgetLoading(context, appWidgetId, loadingState)
    }
}
