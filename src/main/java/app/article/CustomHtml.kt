/*
 * Feed row of view type 5 holding an HTML snippet or a URL for layout_webview; CustomHtmlUiModel
 * forwards this view type and layout.
 */
package app.article

import com.nbcuni.telemundostation.houston.R

data class CustomHtml(val id: Int, val title: String, val url: String, val htmlContent: String) :
    FeedItem {

    /** The feed mapper's argument order (title first). */
    constructor(title: String, id: Int, url: String, htmlContent: String) : this(id, title, url, htmlContent)

    override val viewType: Int get() {
        return 5
    }

    override val layoutId: Int get() {
        return R.layout.layout_webview
    }

}
