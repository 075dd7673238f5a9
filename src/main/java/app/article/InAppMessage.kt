package app.article

import com.cylara.news.news.topnews.TopNewsAdapter
import com.nbcuni.telemundostation.houston.R
import app.prefs.SettingsStore

/**
 * Because this is a data class, the listener and storage are part of equality.
 */
data class InAppMessage(val messages: List<FeedItem>?, val preferenceStorage: SettingsStore, val messageListener: TopNewsAdapter.ArticleClickListener) : FeedItem {
    override fun getViewType(): Int {
        return 12
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_inapp_messages
    }


}
