package app.binding

import app.model2.DayPartData
import app.model2.Observation
import com.cylara.news.config.ConfigUtils
import com.cylara.news.weather.WeatherViewModel
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import kotlin.math.roundToInt

// The expandable day row's binding (TenDayForecastBinding2) reads its row model under these names:
// the day's values as display texts, from the row's daily Observation and the day part it shows.

/** The day part the row shows (TenDayForecastViewModel.getForecast()). */
val TenDayForecastViewModel.dayPart: DayPartValues get() = DayPartValues(getForecast(), this)

/** The whole day's values. */
val TenDayForecastViewModel.observation: DayValues get() = DayValues(dayForecast)

/** Unit after wind speeds. */
val TenDayForecastViewModel.speedUnit: String get() = mphUnit

// The row's isMetric is the temperature setting (SettingsStore.isFahrenheit) that the
// forecast sheet hands it, which the settings screen's Fahrenheit button turns on.

/** Unit after the visibility distance. */
val TenDayForecastViewModel.distanceUnit: String get() = if (isMetric) "mi" else "km"

/** Temperatures are shown in Celsius: the Fahrenheit setting is off. */
val TenDayForecastViewModel.isCelsius: Boolean get() = !isMetric

/** The expanded details show while the row is the active (expanded) one. */
val TenDayForecastViewModel.showHeader: Boolean get() = active

val TenDayForecastViewModel.weatherViewModel: WeatherViewModel get() = viewModel

/** "hh:mm:ss aa" as "h:mm aa"; "-" when empty or unreadable. */
fun TenDayForecastViewModel.formatTime(time: String): String = convertTimeFormat(time)

/** A temperature with the degree sign; "-" when missing. */
fun TenDayForecastViewModel.formatTemperature(temperature: String?): String = formatDegrees(temperature)

/** Reads the day's timestamp ("MM/dd/yyyy hh:mm:ss a"). */
val TenDayForecastViewModel.dateParser: DayDateParser get() = DayDateParser(timestampFormat)

/** Writes the row's date ("EEEE,MMMM d"). */
val TenDayForecastViewModel.dateFormatter: DateFormat get() = dayNameFormat

/** Icon URLs come from the config's weather icon template. */
val WeatherViewModel.iconRepository: ConfigUtils get() = configUtils

/** The icon URL of [icon]; null without an icon or template. */
fun ConfigUtils.getIconUrl(icon: String?): String? = icon?.let { getThemeIconUrl(it) }

/** A date reader that gives null for a text it cannot read. */
class DayDateParser(private val format: DateFormat) {
    fun parse(text: String): Date? = try {
        format.parse(text)
    } catch (e: ParseException) {
        null
    }
}

/** The shown day part's values as the row prints them. */
class DayPartValues(private val part: DayPartData, private val row: TenDayForecastViewModel) {
    val cloudCover: Int? get() = part.cloudCover
    val windSpeed: String? get() = part.windSpeed
    val windDirection: String? get() = part.windDirectionCardinal
    /** The day part's temperature (served in Fahrenheit) in the row's unit, with the degree sign. */
    val temperature: String? get() = part.temperature
        ?.let { if (row.isCelsius) ((it - 32) * 5 / 9.0).roundToInt() else it }
        ?.let { row.formatTemperature(it.toString()) }
}

/** The whole day's values as the row prints them. */
class DayValues(private val day: Observation) {
    val moonPhase: String? get() = day.moonPhase
    val description: String? get() = day.narrative ?: day.phrase
    val precipChance: String? get() = day.precip
    val windSpeed: String? get() = day.windSpeed
    val uvIndex: String? get() = day.uvIndex?.toString()
    val sunset: String? get() = day.sunset
    val sunrise: String? get() = day.sunrise
    val moonset: String? get() = day.moonset
    val moonrise: String? get() = day.moonrise
    /** The moon icon is named by the moon phase. */
    val moonIcon: String? get() = day.moonPhase
    val maxTempCelsius: String? get() = day.hiTempC
    val maxTempFahrenheit: String? get() = day.hiTempF
    val minTempCelsius: String? get() = day.loTempC
    val minTempFahrenheit: String? get() = day.loTempF
    val feelsLikeCelsius: String? get() = day.feelsLikeC
    val feelsLikeFahrenheit: String? get() = day.feelsLikeF
    val pressure: String? get() = day.pressure?.toString()
    val windGust: Int? get() = day.windGust
    val visibility: String? get() = day.visibility?.toString()
    val metadata: DayMetadata? get() = day.time?.let { DayMetadata(it.localDate) }
}

/** When the day's values were issued: [date] as "MM/dd/yyyy hh:mm:ss a". */
class DayMetadata(val date: String?)

/** Sets the value text of a name/value row. */
fun com.cylara.news.weather.forecast.NameValueView.setValue(text: CharSequence?) {
    value = text
}
