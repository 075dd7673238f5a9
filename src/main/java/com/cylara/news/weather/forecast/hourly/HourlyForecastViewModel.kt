/*
 * Wraps one observation, lazily loads unit labels, and reformats 12-hour times for display.
 */
package com.cylara.news.weather.forecast.hourly

import android.content.Context
import androidx.databinding.BaseObservable
import com.nbcuni.telemundostation.houston.R
import java.text.SimpleDateFormat
import java.util.Locale
import app.model2.Observation

class HourlyForecastViewModel(private val context: Context, var forecast: Observation) :
    BaseObservable() {
    private val timeFormat = SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH)
    private val hourFormat = SimpleDateFormat("h:mm aa", Locale.ENGLISH)

    val mphLabel = lazy {
        context.getString(R.string.mph)
    }

    val inchesLabel = lazy {
        context.getString(R.string.inches)
    }

    /**
     * The string is parsed with seconds and reformatted without them or a leading zero, so
     * "01:30:00 PM" becomes "1:30 PM".
     */
    fun formatTime(forHour: String): String {
        return timeFormat.parse(forHour)?.let {
            hourFormat.format(it)
        } ?: "-"
    }
}
