/*
 * Applies a date-keyed map of score events to the score card screen. It stops the refresh spinner,
 * swaps the loading adapter for the real one, picks one date's events, then updates the no-scores
 * view and the list.
 */
package app.scores

import androidx.lifecycle.Observer
import com.cylara.news.nbcsports.scores.ui.ScoreCardFragment
import scores.ui.LoadingAdapter
import java.util.Date
import app.article.FeedItem as ScoreEvent

class ScoreCardObserver(val fragment: ScoreCardFragment) : Observer<Any?> {

    override fun onChanged(data: Any?) {
        data as HashMap<Date, ArrayList<ScoreEvent>>

        fragment.binding.swipeRefresh.isRefreshing = false
        val adapter_isNotSet = fragment.binding.recyclerView.adapter is LoadingAdapter

        if (adapter_isNotSet) {
            fragment.binding.recyclerView.adapter = fragment.scoreAdapter
        }

        // Today uses the first key and other days use the picker date, falling back to the first
        // key. HashMap key order is not sorted, and an empty map gives null.
        val selectedDate = if (data.isNotEmpty()) {
            if (fragment.viewModel.isToday()) {
                data.keys.first()
            } else {
                val datePickerDate = fragment.viewModel.datePickerItem.date
                datePickerDate ?: data.keys.first()
            }
        } else null

        fragment.setNoScoresVisible(fragment.viewModel.isEmpty(data[selectedDate]))
        fragment.scoreAdapter.items = fragment.insertAds(data[selectedDate])
        fragment.scoreAdapter.notifyDataSetChanged()
    }
}
