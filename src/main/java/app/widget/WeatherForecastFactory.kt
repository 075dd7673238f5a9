/*
 * Supplies the rows of a weather widget's list. onCreate and onDataSetChanged refill the list with
 * up to the first five hourly forecasts from the cache, getCount reports its size, and getViewAt
 * builds each row with a time, a temperature and an icon. Icons are loaded with Glide and awaited
 * on the calling thread, falling back to the loading drawable on any error. Row ids are their
 * positions, declared stable. The forecast list is the only shared state and is written under the
 * object's lock in updateDataset.
 */
package app.widget

import app.cache.MemoryCache
import util.toCelsiusString
import logging.Logger2 as Logger
import app.model2.Hourly
import app.model2.WeatherWidgetForecast
import app.prefs.SettingsStore

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.nbcuni.telemundostation.houston.R

class WeatherForecastFactory(
    private val context: Context,
    intent: Intent,
    private val cache: MemoryCache<String, WeatherWidgetForecast>,
    private val settings: SettingsStore
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Used only in logging; it is INVALID_APPWIDGET_ID when the intent carries none.
     */
    private val appWidgetId: Int = intent.getIntExtra(
        AppWidgetManager.EXTRA_APPWIDGET_ID,
        AppWidgetManager.INVALID_APPWIDGET_ID
    )

    private val forecasts: ArrayList<Hourly> = arrayListOf()

    @Synchronized fun updateDataset() {
        Logger.d("updateDataset:")
        val forecast = cache.getCached("/apps/mobile/v11/widget/weather?lat=%s&lng=%s")
        // A missing forecast or hourly list leaves the previous rows in place; otherwise up to
        // five entries replace them.
        forecast?.hourly?.take(5)?.let {
            forecasts.clear()
            forecasts.addAll(it)
        }
    }

    override fun getCount(): Int {
        Logger.d("getCount: ${forecasts.size}")
        return forecasts.size
    }

    override fun hasStableIds() = true

    override fun onCreate() {
        Logger.d("onCreate: appWidgetId: $appWidgetId")
        updateDataset()
    }

    override fun getViewAt(index: Int): RemoteViews {
        val itemView = RemoteViews(context.packageName, R.layout.layout_app_widget_weather_forecast_item)
        // Throws IndexOutOfBoundsException if index is not below getCount.
        val forecast: Hourly = forecasts[index]
        itemView.setTextViewText(R.id.tv_weather_forecast_time, forecast.time)
        if (settings.isFahrenheit)
            itemView.setTextViewText(R.id.tv_weather_forecast_temperature, forecast.tempF.toCelsiusString())
        else
            itemView.setTextViewText(R.id.tv_weather_forecast_temperature, forecast.tempC.toCelsiusString())
        // An empty fill-in Intent, so a click adds no per-row extras.
        itemView.setOnClickFillInIntent(R.id.ll_weather_widget_forecast_item, Intent())
        // Any exception from loading or decoding, including the 900000 ms (15 minute) timeout,
        // lands in the catch, which shows the loading drawable instead.
        try {
            // Loads the icon synchronously; the factory runs off the main thread
            val target = Glide.with(context)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .load(forecast.icon)
                .timeout(900000)
                .placeholder(R.drawable.app_widget_weather_forecast_img_loading)
                .error(R.drawable.app_widget_weather_forecast_img_loading)
                .submit()

            // get blocks the calling thread until the bitmap is ready or the request fails.
            itemView.setImageViewBitmap(R.id.iv_weather_forecast_icon, target.get() as Bitmap)
        } catch (e: Exception) {
            itemView.setImageViewResource(R.id.iv_weather_forecast_icon, R.drawable.app_widget_weather_forecast_img_loading)
        }
        return itemView
    }

    override fun getViewTypeCount(): Int = 1

    override fun getLoadingView() = RemoteViews(
        context.packageName,
        R.layout.layout_app_widget_weather_forecast_loading_item
    )

    /**
     * The id is the position itself, so ids stay stable only while the list order does.
     */
    override fun getItemId(index: Int): Long = index.toLong()

    override fun onDataSetChanged() {
        Logger.d("onDataSetChanged:")
        updateDataset()
    }

    override fun onDestroy() {
        Logger.d("onDestroy:")
    }
}
