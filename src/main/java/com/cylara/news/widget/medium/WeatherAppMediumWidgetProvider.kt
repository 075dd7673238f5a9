/*
 * Routes the medium weather widget's rendering to WeatherAppWidgetMedium. renderWidget draws a
 * loaded forecast using the unit setting in SettingsStore, and renderOffline draws the loading
 * layout for the given loadingState.
 */
package com.cylara.news.widget.medium

import android.content.Context
import dagger.hilt.android.AndroidEntryPoint
import app.model2.WeatherWidgetForecast
import app.prefs.SettingsStore

@AndroidEntryPoint
class WeatherAppMediumWidgetProvider : Hilt_WeatherAppMediumWidgetProvider() {
    override fun renderWidget(context: Context, appWidgetId: Int, forecast: WeatherWidgetForecast, preferenceStorage: SettingsStore) {
        WeatherAppWidgetMedium.updateWeatherAppWidget(context, appWidgetId, forecast, preferenceStorage)
    }
    override fun renderOffline(
        context: Context,
        appWidgetId: Int,
        loadingState: Int
    ) {
        WeatherAppWidgetMedium.updateWeatherAppWidgetLoading(context, appWidgetId, loadingState)
    }
}
