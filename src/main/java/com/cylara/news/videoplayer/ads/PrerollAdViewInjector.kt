package com.cylara.news.videoplayer.ads

/**
 * Implemented by the view component (what the preroll view's component manager returns): it
 * injects the preroll view's members, as Hilt's generated view injector would.
 */
interface PrerollAdViewInjector {
    fun injectPrerollAdView(prerollAdView: PrerollAdView)
}
