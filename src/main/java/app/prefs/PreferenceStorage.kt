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
}
