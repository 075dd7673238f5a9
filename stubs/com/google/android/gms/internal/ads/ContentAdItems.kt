// Stand-in for the shrunk extension com.google.android.gms.internal.ads.toAdItem (the served ads
// library has no such member): an ad entry of a scores feed becomes the app's ad item, built the
// way the app's feed mapper builds one from an advertisement (feed.card.FeedCardMapper).
package com.google.android.gms.internal.ads

import app.article.AdItem
import app.model2.ContentWithAttributes
import app.model2.Meta

/** The ad item of this entry under the feed's [meta], or null when either has no ad data. */
fun ContentWithAttributes.toAdItem(meta: Meta?): AdItem? {
    val attributes2 = attributes ?: return null
    if (meta == null) return null
    val adItem = with(attributes2) {
        AdItem(meta.path ?: "", width, height, widthTablet, heightTablet, meta.sponsor?.getSponsorAdId() ?: "", meta.context, fluidAd)
    }
    meta.path?.let { path -> adItem.path = path }
    return adItem
}
