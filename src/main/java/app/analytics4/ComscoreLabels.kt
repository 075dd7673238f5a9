/*
 * Turns one playback's player name, airing name, episode id, airing date and clip length into a
 * map of streaming measurement labels. The airing date is cut down to a day string, or "*null"
 * when it is absent. The c3 and c4 labels swap depending on the device check. Most other keys get
 * fixed values. The StreamingAnalytics instance is created with the object, but buildLabels does
 * not use it.
 */
package app.analytics4

import android.content.Context
import com.comscore.streaming.StreamingAnalytics
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import com.nbcuni.telemundostation.houston.R
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.Locale

class ComscoreLabels (val context: Context, val configUtils: ConfigUtils){
    val analytics = StreamingAnalytics()


    fun buildLabels(
        playerName: String,
        airingName: String,
        episodeId: String,
        airingDate: String,
        clipLength: Long
    ): HashMap<String, String> {
        // Calculate the temporary dates
        val tempDate = if (airingDate.isNotEmpty()) {
            // The pattern needs a numeric zone offset such as -0500 after the seconds; input that
            // does not match makes parse throw ParseException, which is not caught here.
            val dateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
            val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val dateTimeFormated = dateTime.parse(airingDate)
            if (dateTimeFormated != null) {
                // Formatting uses the default time zone, so a time such as 23:30:00-0500 read on a
                // device set to UTC lands on the next day.
                currentDate.format(dateTimeFormated)
            } else {
                "*null"
            }
        } else {
            "*null"
        }

        val labels = HashMap<String, String>()
        // On a phone the string resource goes in c3 and the player name in c4; any other device
        // gets the reverse order.
        if (MarketUtils.isPhone()) {
            labels["c3"] = context.getString(R.string.comscore_c4)
            labels["c4"] = playerName
        } else {
            labels["c3"] = playerName
            labels["c4"] = context.getString(R.string.comscore_c4)
        }
        labels["c6"] = "*null"
        labels["ns_st_ci"] = episodeId
        labels["ns_st_cl"] = clipLength.toString()
        labels["ns_st_st"] = configUtils.baseUrl
        labels["ns_st_pu"] = if (MarketUtils.isPortraitOnly()) "Example Regional" else "Sample Broadcast Group"
        labels["ns_st_pr"] = airingName
        labels["ns_st_ep"] = "*null"
        labels["ns_st_sn"] = "*null"
        labels["ns_st_en"] = "*null"
        labels["ns_st_ge"] = "Local News"
        labels["ns_st_ia"] = "0"
        labels["ns_st_ce"] = "0"

        // Both date labels carry the same day string.
        labels["ns_st_ddt"] = tempDate
        labels["ns_st_tdt"] = tempDate
        
        return labels
    }
}
