package app.ui.snap

import java.text.SimpleDateFormat
import java.util.Locale

/** Date formats of the scores screens; [dateTime] is a game's start day and time, e.g. "Sep 7, 8:20 PM". */
object TimeFormats {
    val dateTime: SimpleDateFormat
        get() = SimpleDateFormat("MMM d, h:mm a", Locale.getDefault())
}
