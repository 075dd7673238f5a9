package util

/**
 * Temperature texts of the weather widgets: the value with a degree sign ("72" -> "72°"); a missing
 * value shows "-" rather than a bare degree sign.
 */
object CloseUtils {
    @JvmStatic
    fun formatTemperature(temperature: String?): String =
        if (temperature.isNullOrEmpty()) "-" else "$temperature°"
}

/** The widget forecast rows' temperature text: the same format as [CloseUtils.formatTemperature]. */
fun String?.toCelsiusString(): String = CloseUtils.formatTemperature(this)
