/*
 * Builds the alert inbox list on a background coroutine. It drops seen messages, sorts the rest
 * newest first, keeps those at most 48 hours old and splits them into today's and older ones by
 * calendar day. An ad goes among today's alerts and a header goes before older ones, and the
 * result is posted to alerts. selectedMessageData carries the bundle of the message that was
 * opened.
 */
package com.cylara.news.news.alertinbox

import android.app.Application
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.article.AdItem
import app.article.AlertHeader
import app.article.AlertMessage
import app.article.FeedItem
import com.nbcuni.telemundostation.houston.R
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import messages.Message

class AlertInboxViewModel(private val application: Application) : ViewModel() {

    /**
     * This single formatter is shared by work on the Default dispatcher, so every use is
     * synchronized because SimpleDateFormat is not thread-safe.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    val advertisement: AdItem by lazy {
        AdItem("/alertinboxbanner", 300, 250, 300, 250)
    }

    val selectedMessageData = MutableLiveData<Bundle>()

    private val alertsLiveData = MutableLiveData<ArrayList<FeedItem>>()
    val alerts: LiveData<ArrayList<FeedItem>> = alertsLiveData

    fun onMessagesFetched(messages: List<Message>) {

        this@AlertInboxViewModel.viewModelScope.launch(context = Dispatchers.Default) {

            val timeConstraint = 48

            // toHours truncates, so a message 48h59m old gives 48 and is kept, while one 49h old
            // is dropped. "Today" means the same yyyyMMdd string in the default time zone.
            val (todayAlerts, olderAlerts) = messages.filterNot { msg -> msg.isSeen }
                    .sortedWith(MessageDateComparator())
                    .filter { TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - it.timestamp).toInt() <= timeConstraint }
                    .partition { msg -> synchronized(dateFormat) { dateFormat.format(msg.timestamp) == dateFormat.format(System.currentTimeMillis()) } }

            val feedList = arrayListOf<FeedItem>()

            if (todayAlerts.isNullOrEmpty().not()) {

                todayAlerts.map { feedList.add(mapper.invoke(it)) }
                // The ad follows at most the first three of today's alerts
                val adIndex = if (todayAlerts.size > 3 ) 3 else todayAlerts.size
                // For example, with 2 alerts today the ad goes at index 2 after both, and with 5
                // it goes at index 3.
                feedList.add(adIndex, advertisement)
            }

            if (olderAlerts.isNullOrEmpty().not()) {
                feedList.add(AlertHeader(getString(R.string.older_messages)))
                olderAlerts.map { feedList.add(mapper.invoke(it)) }
            }

            // postValue is used because this runs off the main thread.
            alertsLiveData.postValue(feedList)

        }

    }

    private fun getString(@StringRes res: Int): String {

        return application.getString(res)
    }

    /**
     * Turns a message into a row with a relative time. For example, 3h20m ago gives hours=3 and
     * the hours text, 6h59m still gives the hours text, 7h or more gives a weekday and time, and
     * 40 minutes gives the minutes text. A missing tag becomes an empty string, and the row counts
     * as read when the message is not unread.
     */
    private val mapper: (Message) -> AlertMessage = {

        val timestamp = it.getTimestamp()
        val relativeTime: String
        val elapsedMillis = System.currentTimeMillis() - timestamp
        val hours = TimeUnit.MILLISECONDS.toHours(elapsedMillis).toInt()
            if (hours > 6) {
                // The formatter is local to this call, so it needs no lock.
                val format = SimpleDateFormat("E h:mm a", Locale.getDefault())
                relativeTime = format.format(timestamp)
            } else if (hours > 0) {
                relativeTime = application.getString(R.string.hours_ago_formatted_text, hours)
            } else {
                val minutes = TimeUnit.MILLISECONDS.toMinutes(elapsedMillis).toInt()
                relativeTime = application.getString(R.string.minutes_ago_formatted_text, minutes)
            }

        AlertMessage(it.messageId, it.bundle().getString("tag") ?: "", it.title, relativeTime, !it.isUnread)
    }


}
