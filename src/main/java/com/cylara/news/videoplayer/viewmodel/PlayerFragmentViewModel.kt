/*
 * Backs a video player screen: setVideo turns a Video into the ContentInfo the player reads, and
 * getSmilContent turns that ContentInfo into a MediaPlaylist published through smilResult.
 * setVideo must run first, because video and videoConfig are lateinit and getContentInfo and
 * getVideoItem read them. getSmilContent prefers a SMIL URL, which it fetches over HTTP. Otherwise
 * it rewrites the ad query parameters of the M3U8 URL with device, consent and advertising-id
 * values from getReplacementsMap, then posts a single-item playlist. Playback-restore keys in the
 * SavedStateHandle are reset whenever a different video is set.
 */
package com.cylara.news.videoplayer.viewmodel

import advertising.AdvertisingInfo
import advertising.AnalyticsData
import android.app.Application
import android.os.Build
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.videoplayer.ads.FwConfigProvider
import com.cylara.news.videoplayer.ads.FwConfigProvider.FwEnvironment
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger2 as Logger
import app.model2.Video
import app.model2.Article as PageItem
import app.network.HttpClientHolder
import network.ResponseCallback
import okhttp3.Request
import app.player.ContentInfo
import media.MediaPlaylist
import media.ContentInfo as PlaylistItem
import app.prefs.SettingsStore
import java.net.URI
import java.net.URISyntaxException
import java.net.URLEncoder

@UnstableApi
class PlayerFragmentViewModel(private val application: Application, private val configUtils: ConfigUtils, val preferenceStorage: SettingsStore, val savedState: SavedStateHandle) : ViewModel()  {
    val app: Application get() = application
    /**
     * Throws if setVideo has not run yet, since videoConfig is lateinit.
     */
    fun getContentInfo(): ContentInfo = videoConfig
    /** The video as a page-view item: its title, path and the ids its sponsor is resolved from. */
    fun getVideoItem(): PageItem = PageItem().also {
        it.title = video.title
        it.path = video.path
        it.networkObjectId = video.networkObjectId
        it.syndicateId = video.syndicateId
    }
    var startPosition: Long? = null

    lateinit var videoConfig: ContentInfo
    lateinit var video: Video
    /**
     * Filled with postValue from an HTTP callback or an IO coroutine, so observers receive it on
     * the main thread; nothing is posted when neither URL is usable.
     */
    val smilResult = MutableLiveData<MediaPlaylist>()

    /**
     * Builds values keyed by the M3U8 query-parameter names that getSmilContent substitutes; a key
     * absent from the URL is simply unused. Suspends while the advertising id is read on the IO
     * dispatcher.
     */
    private suspend fun getReplacementsMap(width: Int, height: Int, app_version: String, pageUrl: String?): Map<String, String> {
        val storeURL = "https://play.google.com/store/apps/details?id=${application.packageName}"
        val consentStatus = OTPublishersHeadlessSDK(application).getConsentStatusForGroupId("SPD_BG")
        // Consent status 0 selects the first privacy string; every other status selects the
        // second.
        val usprivacy = if (consentStatus == 0) {
            "1YYN"
        } else {
            "1YNN"
        }

        val deviceType = if (MarketUtils.instance.isTablet) "5-tablet" else "4-phone"

        // Starts from AdvertisingInfo.EMPTY and replaces it only when limit-ad-tracking is off. A
        // thrown lookup is logged and EMPTY is kept, so the map is still built. A null id becomes
        // an empty string.
        val adID = withContext(Dispatchers.IO) {
            var vAdInfo = AdvertisingInfo.EMPTY
            try {
                // Blocking call, run off the main thread
                val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(application)
                if (!adInfo.isLimitAdTrackingEnabled) {
                    vAdInfo = AdvertisingInfo(false, adInfo.id ?: "")
                }
            } catch (e: Exception) {
                Logger.error(e, "Failed to get advertising Information")
            }
            return@withContext vAdInfo
        }

        // The store URL and the page URL are encoded twice, so ':' becomes %3A and then %253A; a
        // null pageUrl encodes as an empty value.
        val replacementMap = mapOf(
            "ads.appName" to configUtils.environment,
            "ads.appVersion" to app_version,
            "ads.xumo_ifaType" to "aaid",
            "ads.xumo_ifa" to adID.id,
            "ads._fw_app_bundle" to application.packageName,
            "ads._fw_app_store_url" to "${URLEncoder.encode(URLEncoder.encode(storeURL, "UTF-8"), "UTF-8")}",
            "ads._fw_devicetype" to deviceType,
            "ads._fw_deviceMake" to Build.MANUFACTURER,
            "ads._fw_device_model" to Build.MODEL,
            "ads._fw_is_lat" to if (adID.isLimited) "1" else "0",
            "ads._fw_player_width" to "$width",
            "ads._fw_player_height" to  "$height",
            "ads._fw_site_page" to URLEncoder.encode(URLEncoder.encode(pageUrl ?: "", "UTF-8"), "UTF-8"),
            "ads._fw_us_privacy" to usprivacy
        )
        return replacementMap
    }

    fun getSmilContent(contentInfo: ContentInfo, playerWidth: Int, playerHeight: Int, app_version: String, pageUrl: String?) {
        //By design SmilUrl is expected over M3U8Url.  If smilUrl not available use M3u8Url directly.
        val smilUrl = contentInfo.smilUrl

        // Only http or https SMIL URLs are fetched; an empty or other URL falls through to the
        // M3U8 path.
        if (smilUrl.isNotEmpty() && (URLUtil.isHttpUrl(smilUrl) || URLUtil.isHttpsUrl(smilUrl))) {
            val smilClient = HttpClientHolder()
            val request = Request.Builder().url(smilUrl).build()
            HttpClientHolder.client.newCall(request).enqueue(ResponseCallback({ playlist ->
                smilResult.postValue(playlist);
            }, smilClient))
        } else {
            val rawM3u8Url = contentInfo.m3u8Url
            val m3u8Url = rawM3u8Url?.takeIf { URLUtil.isHttpUrl(it) || URLUtil.isHttpsUrl(it) }
            if (m3u8Url != null) {
                // Runs on IO because getReplacementsMap suspends and the ad-id lookup blocks.
                CoroutineScope(Dispatchers.IO).launch {
                    val replacementMap = getReplacementsMap(playerWidth, playerHeight, app_version, pageUrl)
                    val playlist = MediaPlaylist()
                    val playlistItem = PlaylistItem()

                    // An unparsable URL, or one without a query, is used unchanged.
                    val uri = try {
                        URI(m3u8Url)
                    } catch (e: URISyntaxException) {
                        Logger.error(e, "Failed to parse M3U8 Url")
                        null
                    }
                    val basicURI = if (uri == null || uri.query == null) {
                        m3u8Url
                    } else {
                        // Example: the query ads.csid=x_PLATFORM&ads.appVersion=&foo becomes
                        // ads.csid=x_mobileandroid&ads.appVersion=<app_version>&foo=. ads.csid
                        // never takes a map value, keys not in the map keep their value, and a
                        // parameter without '=' gains an empty one.
                        val queryParams = uri.query.split("&")
                        val stringBuilder = StringBuilder()

                        for (param in queryParams) {
                            val keyValue = param.split("=")
                            val key = keyValue[0]
                            val value = keyValue.getOrNull(1) ?: ""
                            val newValue = if (key == "ads.csid") {
                                value.replace("PLATFORM", "mobileandroid")
                            } else {
                                replacementMap[key] ?: value
                            }

                            stringBuilder.append("$key=$newValue&")
                        }

                        if (stringBuilder.isNotEmpty()) {
                            stringBuilder.deleteCharAt(stringBuilder.lastIndex) // Remove the trailing '&'
                        }

                        // Keeps the scheme, authority, path and fragment; this URI constructor
                        // quotes characters that are not legal in a query.
                        val updatedUri = URI(uri.scheme, uri.authority, uri.path, stringBuilder.toString(), uri.fragment)

                        updatedUri.toString()
                    }

                    playlistItem.url = basicURI
                    playlist.content = playlistItem
                    Logger.debug("Original Url - $m3u8Url, Replaced Url = $basicURI")
                    smilResult.postValue(playlist)
                }
                // Returns so the warning below is logged only when neither URL could be used.
                return
            }
            Logger.warn("Network Object Id - %s, Smil Url - %s, M3U8 Url - %s", contentInfo.networkObjectId, smilUrl, rawM3u8Url)
        }
    }

    /**
     * Only the first video, or one whose videoId differs from the current one, rebuilds
     * videoConfig. A repeat returns early and keeps the old config and saved state, and that
     * includes two videos whose ids are both null.
     */
    fun setVideo(v: Video, pageUrl: String?) {

        //first set or update the video for view-model
        if (!this::video.isInitialized || v.videoId != this.video.videoId) {
            // video is different or the video isn't set yet.
            this.savedState["track-selection"] = null
            // Clears the saved track choice, auto-pause flag and start index and position, so the
            // new video does not resume from the previous one.
            this.savedState["auto-pause"] = false
            this.savedState["start-item-idx"] = C.INDEX_UNSET
            this.savedState["start-posi"] = C.TIME_UNSET
            this.video = v
        } else {
            //ignore subsequent requests for the same video.
            return
        }

        //now set the content info
        val app_id = video.fwSSID ?: ""
        val app_key = video.videoId ?: ""
        val app_duration = video.length
        // A null disablePreroll counts as false: the preroll is disabled only when the video says so.
        val app_disablePreroll = video.disablePreroll ?: false

        val configurations = configUtils.config.configurations
        val postalCode = configurations?.weather?.defaultLocation?.postalCode
        // A missing postal code yields the text "null", because toString is called on the nullable
        // value.
        val geoCode = postalCode.toString()
        val freeWheelEndPoint: String = configUtils.environment
        val freeWheelBundleID = application.packageName
        val freeWheelContentType = video.sensitivity ?: ""
        // Defaults of 5.0 and 15.0 apply when the feature config or the field is absent.
        val timeoutWiFi: Double = configUtils.featureConfig?.freewheelTimeoutWiFi?.toDouble() ?: 5.0
        val timeoutCellular: Double = configUtils.featureConfig?.freewheelTimeoutCellular?.toDouble() ?: 15.0

        // The development config is used only when the stored preference asks for it; the asset
        // fallback id, or an empty string, is passed along as the page skin.
        val freeWheelConfig = (if (preferenceStorage.isUseFwDevConfig) {
            FwEnvironment.DEV
        } else {
            FwEnvironment.PROD
        }).let {
            val fwPageSkin = configUtils.featureConfig?.assetFallbackId ?: ""

            FwConfigProvider.getFwConfig(it, preferenceStorage, fwPageSkin)
        }

        val analyticsData = AnalyticsData(
            app_id,
            app_key,
            app_duration,
            app_disablePreroll,
            geoCode,
            freeWheelEndPoint,
            freeWheelBundleID,
            freeWheelContentType,
            timeoutWiFi,
            timeoutCellular,
            pageUrl,
            freeWheelConfig
        )

        // Read here again, separately from getReplacementsMap; status 0 is stored in ContentInfo
        // as true.
        val consentStatus = OTPublishersHeadlessSDK(application).getConsentStatusForGroupId("SPD_BG")

        // Null text fields become empty strings and a null liveStream counts as false; m3u8Url
        // passes through as is, and getSmilContent checks it later.
        this.videoConfig = ContentInfo(
            video.rank,
            video.networkObjectId,
            video.title ?: "",
            video.publishedDate?.date ?: "",
            video.liveStream == true,
            video.smil ?: "",
            video.posterUrl ?: "",
            MarketUtils.instance.isTablet,
            analyticsData,
            consentStatus == 0,
            video.adTag ?: "",
            video.m3u8Url,
            video.canonicalUrl ?: ""
        )
    }
}
