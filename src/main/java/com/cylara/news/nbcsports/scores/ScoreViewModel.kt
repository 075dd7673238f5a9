/*
 * Fetches a scoreboard for a location and turns the response into feed cards that are grouped by
 * date and published through LiveData. getScoreBoard chooses its branch from isToday(), which
 * reads currentDay, so currentDay must be set before the call. The "today" branch builds one flat
 * list under a single date. The other branch also builds a date-picker timeline in scoreItems and
 * sets selectedIndex from datePickerItem. Both branches store the response meta in league, which
 * is then passed to toAdItem for ad entries.
 */
package com.cylara.news.nbcsports.scores

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.Result
import app.model2.ContentWithAttributes
import app.model2.DatePickerItem
import app.model2.Meta
import app.model2.ScoreModule
import app.model2.SportsGame
import app.config.TopNavItem
import app.article.DatePickerViewModel
import app.article.FeedItem
import app.repository.LiveNewsRepository
import app.scores.header.SportHeaderItem
import com.google.android.gms.internal.ads.toAdItem
import com.cylara.news.config.ConfigUtils
import com.cylara.news.nbcsports.scores.model.ScoreCard
import kotlinx.coroutines.launch
import util.DateUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale

class ScoreViewModel(
    private val repository: LiveNewsRepository,
    val savedStateHandle: SavedStateHandle,
    val configUtils: ConfigUtils
) : ViewModel() {

    /**
     * Formats a Date as day, month and year only, so two times on the same calendar day (09:00 and
     * 21:00) give equal strings; it is used only to compare days.
     */
    val dateFormat: SimpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())

    var currentDay: TopNavItem? = null

    /**
     * Reads the item saved under "date_picker"; when none is saved, it builds a new item for today
     * on every read without saving it.
     */
    val datePickerItem: DatePickerItem get() {

        return savedStateHandle.get<DatePickerItem>("date_picker") ?: run {
            val date = DateUtils.today()
            return@run DatePickerItem(
                SimpleDateFormat("EEE", Locale.getDefault()).format(date),
                SimpleDateFormat("M/d", Locale.getDefault()).format(date),
                date
            )
        }
    }

    /**
     * Meta from the last successful response; it stays null until one arrives.
     */
    var league: Meta? = null

    /**
     * Date-picker entries, posted only by the branch where isToday() is false.
     */
    val scoreItems = MutableLiveData<List<DatePickerViewModel>>()

    fun getScoreBoard(location: String?) {
        viewModelScope.launch {
            // Only a success updates state; on error the cards already shown, if any, are posted
            // again, so the screen stops its refresh spinner and keeps what it showed.
            when (val response = repository.api.service.getScores(location)) {
                is Result.Success -> {
                    league = response.data.meta
                    val items = response.data.data?.items
                    // When not today, the first item's dates become the timeline and every
                    // module's games are split into one list per date.
                    if (!isToday()) {
                        val indexCompat = items?.firstOrNull()
                        // Only the first item is checked; if it is not a ScoreModule, the timeline
                        // stays empty and selectedIndex ends at -1.
                        val dates = (indexCompat as? ScoreModule)?.itemsByDate?.keys
                        val timelineItems = ArrayList<DatePickerViewModel>()
                        if (!dates.isNullOrEmpty()) {
                            val currentDay =
                                dateFormat.format(DateUtils.today())
                            // Makes one picker entry per date key, in the map's iteration order.
                            dates.forEachIndexed { dateIndex, date ->
                                if (dateFormat.format(date) == currentDay && selectedIndex == -1) {
                                    selectedIndex = dateIndex
                                }
                                val model = DatePickerItem(
                                    SimpleDateFormat(
                                        "EEE", Locale.getDefault()
                                    ).format(date),
                                    SimpleDateFormat("M/d", Locale.getDefault()).format(date), date
                                )
                                timelineItems.add(DatePickerViewModel(model))
                            }

                        }

                        // The saved or default picker item decides the selection: the first entry
                        // whose week and day fields both match it, or -1 when none match.
                        val initialIndex = datePickerItem
                        selectedIndex = timelineItems.indexOfFirst {
                            it.item?.week == initialIndex.week && it.item?.day == initialIndex.day
                        }
                        scoreItems.postValue(timelineItems)

                        val meta = league
                        // Games become ScoreCards and ContentWithAttributes entries become ads,
                        // kept in their original order within each date.
                        val newScoreMap: HashMap<Date, ArrayList<FeedItem>> = HashMap()
                        items?.forEach { item ->
                            if (item is ScoreModule) {
                                item.itemsByDate.forEach { (date, games) ->
                                    val scoreBoardItems = ArrayList<FeedItem>()
                                    games.forEach {
                                        if (it is SportsGame) {
                                            val scoreCard = ScoreCard(it)
                                            scoreBoardItems.add(scoreCard)
                                        } else if (it is ContentWithAttributes) {
                                            val newItem = it.toAdItem(meta)
                                            // An ad conversion that returns null is dropped.
                                            newItem?.let { it1 -> scoreBoardItems.add(it1) }
                                        }
                                    }
                                    // The assignment replaces any earlier list, so if two modules
                                    // share a date, the later module's list is kept.
                                    newScoreMap[date] =
                                        scoreBoardItems

                                }
                            }
                        }
                        scoreCardsByDate.postValue(newScoreMap)
                        return@launch
                    } else {
                        // Today's view puts every card into one list under a single key.
                        val newScoreMap: HashMap<Date, ArrayList<FeedItem>> = HashMap()
                        val scoreBoardItems = ArrayList<FeedItem>()

                        // The key is the first date of the first ScoreModule; if there is none, it
                        // is the current time from Date().
                        val firstScoreModule = items?.firstOrNull {
                            it is ScoreModule
                        } as? ScoreModule

                        // Process all items
                        val today =
                            firstScoreModule?.itemsByDate?.keys?.firstOrNull() ?: Date()
                        items?.forEachIndexed { index, item ->
                            if (item is ScoreModule) {
                                // The header flag is true only when the module is at position 0 of
                                // items, so a list that starts with an ad gives every header
                                // false.
                                scoreBoardItems.add(SportHeaderItem(item, index == 0))
                                // Games from all dates are merged into one list, and entries in a
                                // module that are not games are skipped here, unlike the other
                                // branch.
                                item.itemsByDate.forEach { (date, games) ->
                                    games.forEach { game ->
                                        if (game is SportsGame) {
                                            val scoreCard = ScoreCard(game)
                                            scoreBoardItems.add(scoreCard)
                                        }
                                    }
                                }
                            } else if (item is ContentWithAttributes) {
                                // Top-level ContentWithAttributes items become ads using the meta
                                // just stored.
                                item.toAdItem(league)?.let { newItem ->
                                    scoreBoardItems.add(newItem)
                                }
                            }
                        }
                        newScoreMap[today] =
                            scoreBoardItems
                        scoreCardsByDate.postValue(newScoreMap)
                    }
                }

                is Result.Error -> {
                    scoreCardsByDate.value?.let { scoreCardsByDate.postValue(it) }
                }

                is Result.Loading -> {
                }
            }
        }
    }

    /**
     * False while currentDay or its uri is null, so such loads take the timeline branch.
     */
    fun isToday() = currentDay?.uri?.contains("today") ?: false

    /**
     * Loads the scoreboard at [url]. A pull to refresh ([refresh] true) loads the same way; the
     * spinner stops when the new cards, or after a failure the ones shown, arrive.
     */
    fun loadScoreBoard(url: String, refresh: Boolean = false) {
        getScoreBoard(url)
    }

    /** True when a day has no cards at all (null or empty list). */
    fun isEmpty(items: List<FeedItem>?): Boolean = items.isNullOrEmpty()

    /** True when a day shows no game: no cards, or only ads and headers. */
    fun isNoScoresAvailable(items: List<FeedItem>?): Boolean = items.isNullOrEmpty() || items.none { it is ScoreCard }

    /**
     * Date-to-cards map observed by the screen; the error path posts the current value again.
     */
    val scoreCardsByDate = MutableLiveData<HashMap<Date, ArrayList<FeedItem>>>()
    var lastLoadTime = 0L
    /**
     * -1 means no picker entry is selected.
     */
    var selectedIndex = -1

}
