package app.article

import com.nbcuni.telemundostation.houston.R

data class CustomHtml(val id: Int, val title: String, val url: String, val htmlContent: String) :
    FeedItem {

    /**
     * Each feed item here returns a distinct view type, so keep 5 unique.
     */
    override fun getViewType(): Int {
        return 5
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_webview
    }

}
