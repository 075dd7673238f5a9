/*
 * Feed row, view type 2, showing an alert title via alert_card_header.
 */
package app.article

import com.nbcuni.telemundostation.houston.R

data class AlertHeader(val title: String) : FeedItem {
    override val viewType: Int get() = 2

    override val layoutId: Int get() {
        return R.layout.alert_card_header
    }
}
