/*
 * Builds RemoteViews for the medium weather widget and pushes them through AppWidgetManager.
 * updateWeatherAppWidget fills the temperature, city, condition phrase, icon and alert badge from
 * a forecast. It also binds a forecast list whose rows come from WeatherWidgetRemoteViewsService,
 * with the loading panel as that list's empty view. updateWeatherAppWidgetLoading sets up a
 * loading layout synchronously, then reads the selected location on an IO coroutine and pushes the
 * views from Main.
 */
package com.cylara.news.widget.medium

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.widget.WeatherWidgetRemoteViewsService
import com.nbcuni.telemundostation.houston.R
import util.CloseUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import m2.a_2
import app.model2.WeatherWidgetForecast
import app.prefs.SettingsStore
import com.cylara.news.widget.WidgetPendingIntents as AppUtils
import ps.extractor.f_2

internal object WeatherAppWidgetMedium {
    fun updateWeatherAppWidget(
        context: Context, appWidgetId: Int,
        forecast: WeatherWidgetForecast,
        preferenceStorage: SettingsStore,
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val views = RemoteViews(context.packageName, R.layout.layout_app_widget_weather_medium).apply {
            // The same home PendingIntent serves as the tap action for the whole widget and as the
            // template for list item clicks.
            val launchIntent = AppUtils.createHomePendingIntent(context)
            setOnClickPendingIntent(R.id.rl_weather_widget_medium, launchIntent)

            when {
                // Fahrenheit when isFahrenheit is true, otherwise Celsius. A null
                // temperature is still passed to formatTemperature.
                preferenceStorage.isFahrenheit -> forecast?.current?.tempF
                else -> forecast?.current?.tempC
            }.let {
                // formatTemperature may receive null when the forecast has no current conditions.
                setTextViewText(
                    R.id.tv_weather_widget_medium_temperature,
                    CloseUtils.formatTemperature(it)
                )
            }

            // Load the current condition icon into the widget
            Glide.with(context)
                .asBitmap()
                .e(f_2.a)
                .load(forecast?.current?.icon)
                .into(
                    a_2(
                        context,
                        this,
                        appWidgetId
                    )
                )
            // A missing forecast, cityInfo or city gives an empty label.
            val loc = forecast?.cityInfo?.city ?: ""
            setTextViewText(R.id.tv_weather_widget_medium_location, loc)

            setTextViewText(R.id.tv_weather_widget_body, forecast?.current?.phrase ?: "")

            // The widget id goes on the adapter intent as EXTRA_APPWIDGET_ID.
            val weatherForecastServiceIntent =
                Intent(context, WeatherWidgetRemoteViewsService::class.java)

            weatherForecastServiceIntent.putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                appWidgetId
            )
            // The loading panel is also the list's empty view, so a tap on it sends a reload for
            // the medium provider while no rows are shown.
            setOnClickPendingIntent(
                R.id.rl_weather_forecast_on_loading,
                AppUtils.createWidgetReloadPendingIntent(
                    context, WeatherAppMediumWidgetProvider::class.java
                )
            )

            // List items supply fill-in intents that merge into this home template.
            setPendingIntentTemplate(R.id.lv_widget_weather_medium_forecast, launchIntent)
            setEmptyView(
                R.id.lv_widget_weather_medium_forecast,
                R.id.rl_weather_forecast_on_loading,
            )
            setRemoteAdapter(
                R.id.lv_widget_weather_medium_forecast,
                weatherForecastServiceIntent
            )

            // Asks the manager to re-query the list rows for this widget instance. This call comes
            // before updateAppWidget.
            appWidgetManager.notifyAppWidgetViewDataChanged(
                appWidgetId,
                R.id.lv_widget_weather_medium_forecast
            )
            // An alerts count of zero or below hides the badge, and a count of 2 shows it.
            // INVISIBLE keeps the badge's space in the layout.
            when {
                forecast.alerts <= 0 -> View.INVISIBLE
                else -> View.VISIBLE
            }.let {
                setViewVisibility(R.id.severe_weather_icon, it)
            }

        }

        // Nothing reaches the widget until this call. Every step above only records actions into
        // views.
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * A loadingState of 0 shows the loading icon and hides the location, eyebrow and body
     * placeholders. Any other value reverses both.
     */
    fun updateWeatherAppWidgetLoading(context: Context, appWidgetId: Int, loadingState: Int) {
        val views =
            RemoteViews(context.packageName, R.layout.layout_app_widget_weather_medium_loading)
                .apply {
                    // The text placeholders are hidden while the loading icon is shown
                    val displayIt = if (loadingState == 0) View.INVISIBLE else View.VISIBLE
                    setViewVisibility(
                        R.id.iv_weather_widget_content_on_loading,
                        if (loadingState == 0) View.VISIBLE else View.INVISIBLE
                    )
                    setViewVisibility(R.id.tv_weather_medium_location_on_loading, displayIt)
                    setViewVisibility(R.id.tv_weather_medium_eyebrow_on_loading, displayIt)
                    setViewVisibility(R.id.tv_weather_medium_body_on_loading, displayIt)

                    // A tap anywhere on the loading layout sends the medium provider's reload
                    // intent.
                    setOnClickPendingIntent(
                        R.id.rl_weather_medium_on_loading,
                        AppUtils.createWidgetReloadPendingIntent(
                            context, WeatherAppMediumWidgetProvider::class.java
                        )
                    )

                    // Instruct the widget manager to update the widget
                    CoroutineScope(Dispatchers.IO).launch {
                        // The selected location is read from the Room database on Dispatchers.IO.
                        val loc = NbcRoomDatabase.getDatabase().recentSearchDao().getSelectedLocation()
                        // The views are changed and pushed on Main after the read returns.
                        launch(Dispatchers.Main) {
                            // When no location is selected, the location placeholder keeps its
                            // layout text.
                            loc?.let {
                                // Only the part before the first comma is kept, so "Houston, TX"
                                // becomes "Houston".
                                setTextViewText(R.id.tv_weather_medium_location_on_loading,
                                    it.name.split(",").first())
                            }
                            // This is the only push for the loading layout. The widget shows it
                            // only after the database read finishes.
                            AppWidgetManager.getInstance(context).updateAppWidget(
                                appWidgetId,
                                this@apply
                            )
                        }
                    }
                }

    }

}
