/*
 * Wraps one day's Observation for a daily forecast row: it picks which day part to show and
 * formats temperatures and clock times for display, using the Context for unit and degree strings.
 */
package com.cylara.news.weather.forecast.daily

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.BaseObservable
import app.model2.DayPartData
import app.model2.Observation
import com.cylara.news.weather.WeatherViewModel
import com.nbcuni.telemundostation.houston.R
import java.text.SimpleDateFormat
import java.util.Locale

@StabilityInferred(parameters = 0)
class TenDayForecastViewModel(
    val context: Context,
    val viewModel: WeatherViewModel,
    val dayForecast: Observation,
    val isMetric: Boolean
) : BaseObservable() {

    /**
     * Locale.ENGLISH keeps month names, day names and AM/PM markers in English whatever the device
     * locale.
     */
    val timestampFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
    val dayNameFormat = SimpleDateFormat("EEEE,MMMM d", Locale.ENGLISH)
    private val timeFormat = SimpleDateFormat("hh:mm:ss aa", Locale.ENGLISH)
    private val shortTimeFormat = SimpleDateFormat("h:mm aa", Locale.ENGLISH)

    var active: Boolean = false

    /**
     * Returns the day part when its dayOrNight is set, otherwise the night part; dayPart, and
     * night in the fallback case, must be non-null or !! throws.
     */
    fun getForecast(): DayPartData {
        val dayPart = dayForecast.dayPart
        return if (dayPart?.day?.dayOrNight != null) {
            dayPart.day!!
        } else {
            dayPart!!.night!!
        }
    }

    val mphUnit: String by lazy { context.getString(R.string.mph) }
    val inchesUnit: String by lazy { context.getString(R.string.inches) }

    /**
     * "72" gives "72" plus the degree string; null or empty gives "-".
     */
    fun formatDegrees(param: String?): String {
        return if (!param.isNullOrEmpty()) {
            "$param${context.getString(R.string.degree)}"
        } else {
            "-"
        }
    }

    /**
     * "03:05:00 PM" becomes "3:05 PM"; input that does not match hh:mm:ss aa makes parse throw
     * ParseException rather than return "-".
     */
    fun convertTimeFormat(inputTime: String): String{
        if (inputTime.isEmpty()) return "-"

        val time = timeFormat.parse(inputTime) ?: return "-"
        return shortTimeFormat.format(time)
    }
}
