/*
 * Builds the RemoteViews for the ongoing weather notification and the bitmap used as its
 * status-bar icon. Both layouts are filled by bindCurrent, and createBigView then adds the
 * high/low and feels-like text. Every temperature is taken in Fahrenheit or Celsius according to
 * SettingsStore.isFahrenheit and formatted by degrees. A missing reading therefore shows as "--"
 * rather than as a bare degree sign.
 */
package notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.widget.RemoteViews
import app.media.Location
import app.model2.WeatherWidgetData
import app.prefs.SettingsStore
import com.nbcuni.telemundostation.houston.R

/**
 * The views of the ongoing weather notification: the collapsed and expanded contents (location,
 * temperature, condition, icon) and the temperature drawn as the status-bar icon.
 */
object NotificationViews {

    /**
     * Side of the square icon bitmap in pixels; the text sizes and the centre point in
     * createIconBitmap are fractions of it.
     */
    private const val ICON_SIZE = 96

    /** Collapsed view: location, current temperature and condition, weather icon. */
    fun createView(
        context: Context,
        location: Location,
        data: WeatherWidgetData,
        preferenceStorage: SettingsStore,
        weatherIcon: Bitmap?
    ): RemoteViews = RemoteViews(context.packageName, R.layout.ongoing_notification_small).apply {
        bindCurrent(context, this, location, data, preferenceStorage, weatherIcon)
    }

    /** Expanded view: the collapsed contents plus today's high/low and the feels-like temperature. */
    fun createBigView(
        context: Context,
        location: Location,
        data: WeatherWidgetData,
        preferenceStorage: SettingsStore,
        weatherIcon: Bitmap?
    ): RemoteViews = RemoteViews(context.packageName, R.layout.ongoing_notification_big).apply {
        bindCurrent(context, this, location, data, preferenceStorage, weatherIcon)
        val observation = data.currentObservation
        val fahrenheit = preferenceStorage.isFahrenheit
        // With no current observation, high, low and feels-like are all null, and degrees turns
        // each into "--".
        val high = if (fahrenheit) observation?.hiTempF else observation?.hiTempC
        val low = if (fahrenheit) observation?.loTempF else observation?.loTempC
        val feelsLike = if (fahrenheit) observation?.feelsLikeF else observation?.feelsLikeC
        // High and low reach the format string as text that degrees has already formatted, in that
        // order.
        setTextViewText(
            R.id.ongoing_high_low,
            context.getString(R.string.ongoing_high_low, degrees(high), degrees(low))
        )
        setTextViewText(
            R.id.ongoing_feels_like,
            context.getString(R.string.ongoing_feels_like, degrees(feelsLike))
        )
    }

    /** The temperature (whole degrees) drawn in white on a transparent square, for the small icon. */
    fun createIconBitmap(temperature: Int): Bitmap {
        // ARGB_8888 has an alpha channel, so the pixels outside the drawn text stay transparent.
        val bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
        val text = "$temperature\u00B0"
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            typeface = Typeface.DEFAULT_BOLD
            textAlign = Paint.Align.CENTER
            // The length includes the degree sign, so 72 gives "72°" (length 3) at 0.65 × 96 =
            // 62.4 px, while -10 gives "-10°" (length 4) at 0.5 × 96 = 48 px so the longer text
            // still fits.
            textSize = if (text.length > 3) ICON_SIZE * 0.5f else ICON_SIZE * 0.65f
        }
        // Ascent is negative and descent positive, so subtracting their mean centres the glyphs
        // vertically: with ascent -40 and descent 10 the baseline is 48 + 15 = 63.
        val baseline = ICON_SIZE / 2f - (paint.descent() + paint.ascent()) / 2f
        // The x coordinate is the centre because textAlign is CENTER.
        Canvas(bitmap).drawText(text, ICON_SIZE / 2f, baseline, paint)
        return bitmap
    }

    private fun bindCurrent(
        context: Context,
        views: RemoteViews,
        location: Location,
        data: WeatherWidgetData,
        preferenceStorage: SettingsStore,
        weatherIcon: Bitmap?
    ) {
        val observation = data.currentObservation
        // Same unit choice as the status-bar icon.
        val temperature =
            if (preferenceStorage.isFahrenheit) observation?.tempF else observation?.tempC
        // The your_location string replaces the name only when placeId equals "TwcLocation 1" and
        // the name is empty; any other location shows its own name, even an empty one.
        val name = if (location.placeId == "TwcLocation 1" && location.name.isEmpty())
            context.getString(R.string.your_location) else location.name
        views.setTextViewText(R.id.ongoing_location, name)
        views.setTextViewText(R.id.ongoing_temperature, degrees(temperature))
        // The phrase is preferred, then the sky value; if there is no observation or neither field
        // is set, the condition is left blank.
        views.setTextViewText(R.id.ongoing_condition, observation?.phrase ?: observation?.sky ?: "")
        // Without a bitmap, the icon view keeps whatever the layout gives it.
        if (weatherIcon != null) views.setImageViewBitmap(R.id.ongoing_icon, weatherIcon)
    }

    /**
     * Null and empty strings both render as "--"; any other value gets a degree sign appended, so
     * "72" becomes "72°".
     */
    private fun degrees(value: String?) = if (value.isNullOrEmpty()) "--" else "$value\u00B0"
}
