package com.cylara.news.core

import android.content.Context
import android.content.SharedPreferences
import com.cylara.news.core.utils.MarketUtils
import com.nbcuni.telemundostation.houston.R
import app.prefs.BooleanPref
import app.prefs.GppSource
import app.prefs.GppStringStore
import app.prefs.IntPref
import app.prefs.LongPref
import app.prefs.SettingsStore
import app.prefs.StringPref
import app.prefs.StringSetPref
import java.util.HashSet

open class SharedPreferenceStorage(
    context: Context,
    prefsLazy: Lazy<SharedPreferences>
) : SettingsStore, GppSource {

    private val legacyStore = GppStringStore(prefsLazy)

    /**
     * The file name comes from the app_name string resource, so every instance built with the same
     * name reads and writes one shared file. Values behind legacyStore live in the prefsLazy store
     * instead.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        context.applicationContext.getSharedPreferences(
            context.getString(tv.freewheel.ad.R.string.app_name), Context.MODE_PRIVATE
        )
    }

    override var onboardingCompleted by BooleanPref(prefs, "pref_onboarding", false)

    private val baseHost = "www"

    override var adobeSavedMonthName by StringPref(prefs, "ADOBE_SAVED_MONTH_NAME", null)
    /**
     * An unset count reads as 1, not 0.
     */
    override var adobeTimesVisited by IntPref(prefs, "ADOBE_TIMES_VISITED", 1)
    override var adobeIsOldVisitor by BooleanPref(prefs, "ADOBE_VISITOR_TYPE", false)
    override var adobeLastVisitDate by LongPref(prefs, "ADOBE_LAST_VISIT_DATE")
    override var dismissedBreakingNewsId by IntPref(prefs, "pref_breaking_dismiss", 0)
    override var dismissedExclusiveNewsId by IntPref(
        prefs,
        "pref_exclusive_dismiss",
        0
    )
    override var dismissedBroadcastNewsId by IntPref(
        prefs,
        "pref_broadcast_dismiss",
        0
    )
    override var selectedRadarLayerName by StringPref(prefs, "SELECTED_LAYER", "")
    override var selectedOverlays by StringSetPref(prefs, emptySet())
    override var selectedMapType by StringPref(prefs, "MAP_TYPE", "")
    override var lastVisitTime by LongPref(prefs, "pref_last_visit_time")
    /**
     * This default is returned until a value is stored under the key.
     */
    override var usPrivacy by StringPref(prefs, "IABUSPrivacy_String", "1YNN")
    override var rdpAdsValue by IntPref(prefs, "gad_rdp", 0)
    override var uniqueDeviceId by StringPref(prefs, "uniqueDeviceId", null)
    override var playBackMode by StringPref(prefs, "pref_playback_mode", "PAST_FUTURE")
    var registeredForTwcAlerts by BooleanPref(
        prefs,
        "HasSuccessfulRegistration",
        false
    )
    override var twcOneTimeUnsubscribe by BooleanPref(
        prefs,
        "TWC_ONE_TIME_UNSUBSCRIBE",
        false
    )
    override var fcmToken by StringPref(prefs, "pref_fcm_token", null)
    override var alertInboxLastVisitTime by LongPref(prefs, "pref_alerts_inbox_last_visit_time")
    /**
     * The key contains a space and must match the stored name exactly; renaming it loses saved
     * zoom levels, which fall back to 100.
     */
    override var webTextZoomLevel by IntPref(prefs, "Font size", 100)

    override var showFahrenheitValues by BooleanPref(
        prefs, "temperature_value", true
    )

    init {
        // Resolves the market and loads the preferences at this point of construction.
        if (!MarketUtils.isPrimaryMarket()) {
            MarketUtils.isSecondaryMarket()
        }
        prefs.value
    }

    override var videoAutoPlayFlag by IntPref(prefs, "video_auto_play_flag", -1)
    override var weatherHourlyGraphType by StringPref(prefs, "pref_weather_hourly_graph_type", "")
    override var lastUpdatedConfigTime by LongPref(prefs, "pref_last_updated_config_time")
    override var versionName by StringPref(prefs, "version_name", "")
    override var isOneTimeAlertInboxClear by BooleanPref(
        prefs, "pref_one_time_alert_inbox_cleared", false
    )
    /**
     * The resource default is read once at construction and applies only while no value is stored
     * under this key.
     */
    override var onGoingRefreshInterval by IntPref(
        prefs,
        "ongoing_refresh_interval",
        context.resources.getInteger(R.integer.default_ongoing_refresh)
    )
    override var isOngoingNotificationEnabled by BooleanPref(
        prefs, "ONGOING_NOTIFICATION_ENABLED", true
    )

    override var homePage by StringPref(prefs, "pref_selected_home_page", "")

    override var adobeExpCloudId by StringPref(prefs, "ADOBE_EXPERIENCE_CLOUD_ID", null)

    override fun isShowOnboardingForTesting(): Boolean = secondaryFlag

    /**
     * These three flags live only in memory, so each new instance starts them at false and nothing
     * persists across restarts.
     */
    private var overrideFlag = false
    override fun isCheckForAppCenterUpdates(): Boolean = overrideFlag

    override fun setCheckForAppCenterUpdates(apply: Boolean) {
        overrideFlag = apply
    }

    override fun getOnetrustGPPSid(): String = legacyStore.getOnetrustGPPSid()

    override val isUseFwDevConfig: Boolean = false

    override fun setTags(tags: HashSet<String>) {
        // The tags are persisted through selectedOverlays, so they replace any overlay set stored
        // before.
        selectedOverlays = tags
    }

    override fun clearCache() {
        registeredForTwcAlerts = true
    }

    override fun dismissOnboardingForTesting() {
        secondaryFlag = false
    }

    private var secondaryFlag = false

    override fun getOnetrustGPPString2(): String = legacyStore.getOnetrustGPPString2()

    override fun isUseOneTrustDevEnv(): Boolean = false

    override fun clearAll() {
        adobeIsOldVisitor = true
    }

    override fun resetEnvironment() {
        onboardingCompleted = true
    }

    override fun dismissAppCenterUpdateMessage() {
        oneTimeFlag = false
    }

    private var oneTimeFlag = false
    override fun isShowAppCenterUpdateMessage(): Boolean = oneTimeFlag

    override val isUseAdobeDevConfig: Boolean = false

    override fun clearSession() {
        versionName = "7.13"
    }

    override val isShowTestAds: Boolean = false

    override fun getApiSubDomain2(): String = baseHost

    /**
     * Only changes to the app_name file reach the listener, not changes in the prefsLazy store.
     * SharedPreferences keeps listeners weakly, so the caller must hold its own reference or
     * callbacks can stop.
     */
    fun registerPrefsListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.value.registerOnSharedPreferenceChangeListener(listener)

    fun unregisterPrefsListener(listener: SharedPreferences.OnSharedPreferenceChangeListener) =
        prefs.value.unregisterOnSharedPreferenceChangeListener(listener)
}
