package app.prefs

/**
 * The stored-settings half of the settings contract: the values SharedPreferenceStorage keeps as
 * delegated properties. SettingsStore extends it, so every settings holder offers these too.
 */
interface PreferenceStorage {
    var onboardingCompleted: Boolean
    var adobeSavedMonthName: String?
    var adobeTimesVisited: Int
    var adobeIsOldVisitor: Boolean
    var adobeLastVisitDate: Long
    var dismissedBreakingNewsId: Int
    var dismissedExclusiveNewsId: Int
    var dismissedBroadcastNewsId: Int
    var selectedRadarLayerName: String?
    var selectedOverlays: Set<String>
    var selectedMapType: String?
    var lastVisitTime: Long
    var usPrivacy: String?
    var rdpAdsValue: Int
    var uniqueDeviceId: String?
    var playBackMode: String?
    var twcOneTimeUnsubscribe: Boolean
    var fcmToken: String?
    var alertInboxLastVisitTime: Long
    var webTextZoomLevel: Int
    var showFahrenheitValues: Boolean
    var videoAutoPlayFlag: Int
    var weatherHourlyGraphType: String?
    var lastUpdatedConfigTime: Long
    var versionName: String?
    var isOneTimeAlertInboxClear: Boolean
    var onGoingRefreshInterval: Int
    var isOngoingNotificationEnabled: Boolean
    var homePage: String?
    var adobeExpCloudId: String?
    val isUseFwDevConfig: Boolean
    val isUseAdobeDevConfig: Boolean
    val isShowTestAds: Boolean

    /** The radar layer the weather screen opens on (key SELECTED_LAYER), as the radar screen reads it. */
    fun getWeatherHomeName(): String? = selectedRadarLayerName

    /** Stores [layerName] as the weather screen's radar layer (key SELECTED_LAYER), the form the radar screen calls. */
    fun setLaunchVersion(layerName: String) {
        selectedRadarLayerName = layerName
    }

    /** The names of the geo overlays turned on (the selected overlays), as the radar screen reads them. */
    fun getGeoOverlays(): Set<String>? = selectedOverlays

    /** The map type chosen in the radar settings (key MAP_TYPE). */
    val mapType: String?
        get() = selectedMapType
}
