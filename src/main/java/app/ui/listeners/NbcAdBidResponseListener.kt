/*
 * Finishes a Criteo bid request before loading a Google Ad Manager ad: a returned bid is added to
 * the request builder, and the ad loads afterwards.
 */
package app.ui.listeners

import logging.Logger2 as Logger
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.criteo.publisher.Criteo
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.cylara.news.core.ui.view.NbcAdView

class NbcAdBidResponseListener(
    val adRequest: AdManagerAdRequest.Builder,
    val adView: NbcAdView,
    val adUnitId: String,
    val adSize: AdSize
) : BidResponseListener {

    override fun onResponse(bid: Bid?) {
        Logger.log("BidResponseListener - onResponse - %s", bid.toString())
        if (bid != null) {
            Criteo.getInstance().enrichAdObjectWithBid(adRequest, bid)
        }
        // Runs even when bid is null, so a missing bid still loads the ad without Criteo data.
        adView.loadAd(adUnitId, adRequest, adSize)
    }
}
