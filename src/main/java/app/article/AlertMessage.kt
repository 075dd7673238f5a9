/*
 * Feed row of view type 18 carrying one alert's id, tag, title, relative time and read state,
 * rendered by alert_card; BaseObservable makes it bindable.
 */
package app.article

import androidx.databinding.BaseObservable
import com.nbcuni.telemundostation.houston.R

data class AlertMessage(val id: String,
                        val tag: String,
                        val title: String,
                        val relativeTime: String,
                        val isRead: Boolean
): BaseObservable(),  FeedItem {

    override val viewType: Int get() = 18

    override val layoutId: Int get() {
        return R.layout.alert_card
    }
}
