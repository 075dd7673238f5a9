package app.article

import com.nbcuni.telemundostation.houston.R

data class AlertHeader(val title: String) : FeedItem {
    /**
     * Each feed item here returns a distinct view type, so keep 2 unique.
     */
    override fun getViewType(): Int = 2

    override fun getLayoutId(): Int {
        return R.layout.alert_card_header
    }
}
