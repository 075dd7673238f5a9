/*
 * Feed row of view type 12 bundling a nullable list of message items, a SettingsStore and a click
 * listener for layout_inapp_messages.
 */
package app.article

import com.cylara.news.news.topnews.TopNewsAdapter
import com.nbcuni.telemundostation.houston.R
import app.prefs.SettingsStore

data class InAppMessage(val messages: List<FeedItem>?, val preferenceStorage: SettingsStore, val messageListener: TopNewsAdapter.ArticleClickListener) : FeedItem {
    override val viewType: Int get() {
        return 12
    }

    override val layoutId: Int get() {
        return R.layout.layout_inapp_messages
    }


}
