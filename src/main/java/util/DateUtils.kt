package util

import java.util.Date

/** Dates for screens that show the current day (e.g. the scores day picker). */
object DateUtils {
    /** The current moment; formatted with a day pattern it gives today's date. */
    @JvmStatic
    fun today(): Date = Date()
}
