/*
 * Feed item for a see-more call to action tied to a module name and its video article, shown as
 * view type 30.
 */
package app.article

import com.nbcuni.telemundostation.houston.R
import vh.Article

data class VideoCarouselCta(val moduleName: String, val videoArticle: Article) : FeedItem {
    override val layoutId = R.layout.see_more_cta

    override val viewType get() = 30
}
