/*
 * Builds RemoteViews for the small weather widget and pushes them through AppWidgetManager.
 * updateWeatherAppWidget fills the city, the current temperature, a high/low line, the phrase, the
 * icon and the alert badge in one pass, then pushes once. updateWeatherAppWidgetLoading sets up
 * the loading layout synchronously, then reads the selected location on an IO coroutine and pushes
 * the views from Main.
 */
package com.cylara.news.widget.small

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.cylara.news.data.room.NbcRoomDatabase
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

internal object WeatherAppWidgetSmall {
    fun updateWeatherAppWidget(
        context: Context, appWidgetId: Int,
        forecast: WeatherWidgetForecast,
        preferenceStorage: SettingsStore
    ) {
        val appWidgetManager = AppWidgetManager.getInstance(context)

        val views = RemoteViews(
            context.packageName,
            R.layout.layout_app_widget_weather_small
        ).apply {
            // A tap on the widget root opens the home PendingIntent.
            setOnClickPendingIntent(
                R.id.rl_weather_widget_small,
                AppUtils.createHomePendingIntent(context)
            )
            // A missing forecast, cityInfo or city gives an empty label.
            setTextViewText(R.id.tv_weather_widget_small_location,
                forecast?.cityInfo?.city ?: ""
            )
            // The unit setting is read once and reused for both the current temperature and the
            // high/low line.
            val fahrenheit = preferenceStorage.isFahrenheit
            when {
                fahrenheit -> forecast?.current?.tempF
                else -> forecast?.current?.tempC
            }.let {
                setTextViewText(
                    R.id.tv_weather_widget_small_temperature,
                    CloseUtils.formatTemperature(it)
                )
            }

            // Load the current condition icon into the widget
            Glide.with(context)
                .asBitmap()
                .e(f_2.a)
                .load(forecast?.current?.icon)
                .into(a_2(context, this, appWidgetId)
                )

            // With fahrenheit true, hiTempF 78 and loTempF 61, the text is "H: 78  L: 61", with
            // two spaces before L. A null value is interpolated as the text null.
            val hilow = "H: ${
                when {
                    fahrenheit -> forecast?.current?.hiTempF
                    else -> forecast?.current?.hiTempC
                }
            }  L: ${
                when {
                    fahrenheit -> forecast?.current?.loTempF
                    else -> forecast?.current?.loTempC
                }
            }"
            setTextViewText(
                R.id.tv_weather_widget_high_low,
                hilow
            )

            setTextViewText(R.id.tv_weather_widget_body, forecast?.current?.phrase ?: "")
            // An alerts count of zero or below hides the badge, and any positive count shows it.
            // INVISIBLE keeps the badge's space.
            when {
                forecast.alerts <= 0 -> View.INVISIBLE
                else -> View.VISIBLE
            }.let {
                setViewVisibility(R.id.severe_weather_icon, it)
            }
        }

        // Instruct the widget manager to update the widget
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }

    /**
     * A loadingState of 0 shows the loading icon and hides the eyebrow and body placeholders. Any
     * other value reverses both.
     */
    fun updateWeatherAppWidgetLoading(context: Context, appWidgetId: Int, loadingState: Int) {
        val views =
            RemoteViews(context.packageName, R.layout.layout_app_widget_weather_small_loading)
                .apply {
                    // This reload intent targets the small provider and is bound to the loading
                    // root.
                    val launchIntent = AppUtils.createWidgetReloadPendingIntent(
                        context, WeatherAppSmallWidgetProvider::class.java
                    )

                    setViewVisibility(
                        R.id.iv_weather_widget_content_on_loading,
                        if (loadingState == 0) View.VISIBLE else View.INVISIBLE
                    )
                    // The text placeholders are hidden while the loading icon is shown
                    val displayIt =
                        if (loadingState == 0) View.INVISIBLE else View.VISIBLE
                    // Only the eyebrow and body follow loadingState. The location label is left to
                    // the coroutine below.
                    setViewVisibility(R.id.tv_weather_small_eyebrow_on_loading, displayIt)
                    setViewVisibility(R.id.tv_weather_small_body_on_loading, displayIt)
                    setOnClickPendingIntent(
                        R.id.rl_weather_small_on_loading,
                        launchIntent
                    )

                    // Instruct the widget manager to update the widget
                    CoroutineScope(Dispatchers.IO).launch {
                        // The selected location is read from the Room database on Dispatchers.IO.
                        val loc = NbcRoomDatabase.getDatabase().recentSearchDao().getSelectedLocation()
                        launch(Dispatchers.Main) {
                            // When no location is selected, the label keeps its layout text.
                            loc?.let {
                                // Only the part before the first comma is kept, so "Houston, TX"
                                // becomes "Houston".
                                setTextViewText(R.id.tv_weather_widget_small_location,
                                    it.name.split(",").first())
                            }

                            // This is the only push for the loading layout. It happens only after
                            // the database read returns.
                            AppWidgetManager.getInstance(context).updateAppWidget(
                                appWidgetId,
                                this@apply)
                        }
                    }
                }
    }

}
