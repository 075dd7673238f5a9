package app.article

import com.nbcuni.telemundostation.houston.BR
import com.nbcuni.telemundostation.houston.R

/**
 * Head row of the search results list: [count] is the total number of results the search found.
 * It binds to the results-header layout's variable (BR.header).
 */
data class SearchHeaderItem(val count: Int) : FeedItem {
    override val viewType: Int get() = BR.header
    override val layoutId: Int get() = R.layout.layout_search_results_header
}
