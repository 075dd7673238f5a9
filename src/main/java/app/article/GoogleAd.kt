/*
 * Wraps an AdItem with its ad view, reusing the AdItem's view type and layout.
 */
package app.article

import com.cylara.news.core.ui.view.NbcAdView

data class GoogleAd(
    val ads: AdItem,
    val nbcAdView: NbcAdView
) : FeedItem {

    override val viewType: Int get() {
        return ads.viewType
    }

    override val layoutId: Int get() {
        return ads.layoutId
    }

}
