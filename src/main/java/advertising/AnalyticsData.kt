package advertising

/**
 * What a video's preroll request is built from, as the player view model gathers it: the FreeWheel
 * site section id and asset key, the content duration, whether the preroll is disabled, the geo
 * code, the ad endpoint, the bundle id, the content type, the request timeouts (seconds) on Wi-Fi
 * and cellular, the page URL and the FreeWheel environment's config.
 */
data class AnalyticsData(
    val siteSectionId: String,
    val assetKey: String,
    val duration: Long,
    val disablePreroll: Boolean,
    val geoCode: String,
    val endPoint: String,
    val bundleId: String,
    val contentType: String,
    val timeoutWiFi: Double,
    val timeoutCellular: Double,
    val pageUrl: String?,
    val fwConfig: com.cylara.news.videoplayer.ads.FwConfig,
) {
    // The names the comScore reporting reads these under: the app name the config gives (sent as
    // the ad endpoint), the video id and the length in milliseconds.
    val appName: String get() = endPoint
    val videoAssetId: String get() = assetKey
    val durationMs: Long get() = duration
}
