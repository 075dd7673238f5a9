package com.cylara.news.videoplayer.ads

/**
 * The FreeWheel setup a preroll request runs under: the ad network, the player profile and the
 * page skin (the configured fallback asset).
 */
data class FwConfig(
    val networkId: Int,
    val profile: String,
    val pageSkin: String,
) {
    companion object {
        // FreeWheel's public demo network; the ad server stand-in answers any network.
        const val DEMO_NETWORK_ID = 96749
    }
}
