/*
 * Keeps the preroll's ad volume in step with user route volume: muted at 0, full otherwise, then
 * refreshes the mute button and reports mute.
 */
package com.cylara.news.videoplayer.ads

import android.media.MediaRouter

class PrerollRouteCallback(private val adView: PrerollAdView) : MediaRouter.SimpleCallback() {

    override fun onRouteVolumeChanged(router: MediaRouter, info: MediaRouter.RouteInfo) {
        if (adView.isFwContextInitialized) {
            adView.fwContext.let {
                // Any non-zero level, such as 3, becomes 1f.
                it.adVolume = when (info.volume) {
                    0 -> 0f
                    else -> 1f
                }
                adView.controlView?.updateVolumeButton()
                adView.listener?.onMuteChanged(adView.fwContext.adVolume == 0f)
            }
        }
    }
}
