package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cylara.news.news.alertinbox.AlertInboxFragment

/**
 * The alert inbox's pull-to-refresh: tracks the refresh and hands the inbox's messages, fetched
 * anew, to the fragment's view model, whose next list stops the spinner.
 */
class SwipeRefreshListener(private val fragment: AlertInboxFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        fragment.analyticsManager.trackRefresh()
        fragment.viewModel.onMessagesFetched(fragment.inbox.fetchMessages(null))
    }
}
