package app.article

import com.cylara.news.core.ui.view.NbcAdView

data class GoogleAd(
    val ads: AdItem,
    val nbcAdView: NbcAdView
) : FeedItem {

    /**
     * View type and layout are delegated to ads, so this renders exactly like its AdItem.
     */
    override fun getViewType(): Int {
        return ads.getViewType()
    }

    override fun getLayoutId(): Int {
        return ads.getLayoutId()
    }

}
