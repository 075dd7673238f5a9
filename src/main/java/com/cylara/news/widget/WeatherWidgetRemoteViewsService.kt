/*
 * Supplies the adapter that a widget's scrollable forecast list binds to, building it from the
 * injected forecast cache and settings.
 */
package com.cylara.news.widget

import android.content.Intent
import android.widget.RemoteViewsService
import app.cache.MemoryCache
import app.model2.WeatherWidgetForecast
import app.prefs.SettingsStore
import app.widget.WeatherForecastFactory
import javax.inject.Inject

/**
 * To allow setup of a scrollable list in the widget, we need to make a
 * [android.widget.RemoteViewsService] available.
 **/
class WeatherWidgetRemoteViewsService : Hilt_WeatherWidgetRemoteViewsService() {

    @Inject
    internal lateinit var inMemoryCache: MemoryCache<String, WeatherWidgetForecast>

    @Inject
    internal lateinit var preferenceStorage: SettingsStore

    /**
     * A new factory is built on each call, given the application context and the caller's intent
     * unchanged.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        val context = applicationContext
        return WeatherForecastFactory(
            cache = inMemoryCache,
            settings = preferenceStorage,
            context = context,
            intent = intent
        )
    }
}
