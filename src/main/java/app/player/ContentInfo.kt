package app.player

import advertising.AnalyticsData

/**
 * What the player knows of the video it plays, gathered by the player view model from the
 * video: ranking, ids, title, publishing date, live or not, the SMIL and M3U8 sources, poster,
 * whether the screen keeps its orientation (tablets), the preroll setup, the ad consent and the
 * ad tag.
 */
data class ContentInfo(
    val rank: Int?,
    val networkObjectId: String?,
    val title: String,
    val publishedDate: String,
    val isLive: Boolean,
    val smilUrl: String,
    val posterUrl: String,
    val keepOrientation: Boolean,
    val analyticsData: AnalyticsData,
    val hasAdConsent: Boolean,
    val adTag: String,
    val m3u8Url: String?,
    /** Text offered when the video is shared: its page URL. */
    val shareText: String = "",
) {
    /** The FreeWheel settings of the preroll (PrerollAdView.setAdConfig). */
    val adConfig: AnalyticsData get() = analyticsData

    /** The ad tag, a slash-separated path whose segments name the preroll's site section. */
    val contentPath: String get() = adTag

    /** Whether the player keeps the video's orientation; also passed on as the preroll's autoStart. */
    val isVertical: Boolean get() = keepOrientation
}
