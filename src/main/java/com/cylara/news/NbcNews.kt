/*
 * Application class that prepares the whole process at launch: it picks a Spanish or English US
 * locale, answers the MarketUtils station and device questions from StationFlags and resources,
 * and supplies WorkManager with a Hilt worker factory. In onCreate it first registers the process
 * lifecycle observer, then creates two notification channels, initializes image loading and the
 * device id, and adds Parse.ly analytics. After that it starts the ad, database, push-tag and
 * consent setup on an IO coroutine, and initializes Criteo on the calling thread. Finally it
 * removes legacy preferences. Injected fields are usable only after super.onCreate runs, which is
 * why the lazy members defer reading them.
 */
package com.cylara.news

import app.prefs.SettingsStore
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.criteo.publisher.Criteo
import com.criteo.publisher.CriteoInitException
import com.criteo.publisher.model.BannerAdUnit
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.parsely.ParselyAnalyticsKit
import com.cylara.news.core.ui.view.NbcAdView
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.nbcuni.telemundostation.houston.R
import com.taboola.android.TBLPublisherInfo
import com.taboola.android.Taboola
import dagger.hilt.android.HiltAndroidApp
import app.crashlytics.CrashlyticsTree
import app.consent2.ConsentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.weather.LocationSettingsResolver
import tg.StationFlags
import sdk.SdkInitializer
import timber.log.Timber
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

@HiltAndroidApp
class NbcNews : Hilt_NbcNews(), OnInitializationCompleteListener, Configuration.Provider, MarketUtils {

    @Inject
    lateinit var hiltWorkerFactory: HiltWorkerFactory

    @javax.inject.Inject
    lateinit var pushNotificationTagsManager: PushNotificationTagsManager

    @Inject
    lateinit var processLifeCycleObserver: ProcessLifeCycleObserver


    @javax.inject.Inject
    lateinit var preferenceStorage: SettingsStore
    @Inject
    lateinit var locationUpdateUtils: LocationSettingsResolver

    @Inject
    lateinit var analyticsDispatcher: AnalyticsDispatcher

    @Inject
    lateinit var locationHelper: ConsentProvider



    // Coroutine scope for the application
    val scope = CoroutineScope(Dispatchers.IO)

    override val versionName: String
        get() = "7.13"

    /**
     * Runs at construction, before the framework calls attachBaseContext. It installs this
     * instance as MarketUtils.source only if no source is set yet, so the first instance
     * registered keeps that role.
     */
    init {
        with(MarketUtils) {
            source ?: run {
                source = this@NbcNews
            }
        }
    }

    /**
     * Lazy because hiltWorkerFactory is a lateinit filled during injection in onCreate. Building
     * the configuration when the object is constructed would throw, so it is built on
     * WorkManager's first request instead.
     */
    private val workManagerConfigurationLazy: Lazy<Configuration> = lazy{
        Configuration.Builder()
            .setMinimumLoggingLevel(Log.DEBUG)
            .setWorkerFactory(hiltWorkerFactory)
            .build()
    }

    /**
     * Wraps the base context in one whose locale is fixed to es_US or en_US and also sets the JVM
     * default. Every resource lookup then uses the station's language no matter what the device
     * language is.
     */
    override fun attachBaseContext(base: Context) {
        val lang =
            if (MarketUtils.isPortraitOnly) "es" else "en"
        val locale = Locale(lang, "US")
        Locale.setDefault(locale)
        val config = android.content.res.Configuration()
        config.setLocale(locale)
        val context = base.createConfigurationContext(config)
        super.attachBaseContext(context)
    }



    /**
     * Mirrors the language property: when IS_TLMD is true, attachBaseContext chooses "es" and
     * language returns "es-US"; otherwise they give "en" and "en-US".
     */
    override val isPortraitOnly: Boolean
        get() = StationFlags.IS_TLMD

    override val isPhone: Boolean
        get() = StationFlags.IS_RSN

    override val isInternalBuild: Boolean
        get() = !StationFlags.IS_RSN &&
                !StationFlags.IS_TLMD

    override val isDebug: Boolean
        get() = false

    /**
     * Deferred because resources are not available while the Application is being constructed; the
     * value is read once on first access and then cached.
     */
    private val isTabletLazy: Lazy<Boolean> =
        lazy { resources.getBoolean(R.bool.isATablet) }

    override val isTablet: Boolean
        get() = isTabletLazy.value

    private val portraitOnly: Boolean by lazy { resources.getBoolean(R.bool.portrait_only) }

    override val language: String
        get() = if (StationFlags.IS_TLMD) {
            "es-US"
        } else {
            "en-US"
        }

    override val workManagerConfiguration: Configuration
        get() = workManagerConfigurationLazy.value

    override val flavor: String = "telemundohuston"

    /**
     * Sets the default locale to the same station locale again after each configuration change, so
     * a system language switch while running does not change Locale.getDefault().
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        val lang =
            if (MarketUtils.isPortraitOnly) "es" else "en"
        val locale = Locale(lang, "US")
        Locale.setDefault(locale)
        val config = android.content.res.Configuration()
        config.setLocale(locale)
        createConfigurationContext(config)
    }

    override fun onCreate() {
        // Must come first, because it performs Hilt injection; every lateinit field used below is
        // unset until it returns.
        super.onCreate()

        //handling lifecycle states of the app
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifeCycleObserver)

        Timber.plant(CrashlyticsTree())

        // Open Measurement start: ad sessions follow the activity lifecycle from here (main thread).
        SdkInitializer.initialize(this)

        // Create the push notification channel
        val notificationManager = NotificationManagerCompat.from(this)
        // The channel id is the package name, and the visible name is the app name followed by "
        // Notification". If the channel already exists, creating it again does not reset the
        // user's settings for it.
        val name = ""+getString(R.string.app_name)+" Notification"
        val description = getString(R.string.push_notification)
        val importance = android.app.NotificationManager.IMPORTANCE_DEFAULT
        val mChannel = NotificationChannel(packageName, name, importance)
        mChannel.enableVibration(true)
        mChannel.description = description
        mChannel.setShowBadge(true);
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        notificationManager.createNotificationChannel(mChannel)

        // Create the NotificationChannel
        val ongoingNotificationChannelName = getString(R.string.ongoing_notification_channel_name)
        val ongoingNotificationChannelDescription = getString(R.string.ongoing_notification_channel_name)
        val ongoingNotificationImportance = NotificationManager.IMPORTANCE_HIGH
        // A separate high-importance channel for ongoing notifications, with vibration and lights
        // turned off and full content shown on the lock screen.
        val ongoingNotificationChannel = NotificationChannel(
            "com.cylara.news.ONGOING_NOTIFICATION",
            ongoingNotificationChannelName,
            ongoingNotificationImportance
        ).apply {
            this.description = ongoingNotificationChannelDescription
            enableVibration(false)
            enableLights(false)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }

        val ongoingNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        ongoingNotificationManager.createNotificationChannel(ongoingNotificationChannel)

        // Fresco must be initialized before any view loads images through it; downsampling lowers
        // the memory used for large images.
        Fresco.initialize(
            this@NbcNews,
            ImagePipelineConfig.newBuilder(this).setDownsampleEnabled(true).build()
        )

        // Generate a device id on first launch
        if (preferenceStorage.getDeviceId() == null) {
            // The id is written only when none is stored, so the same UUID persists across
            // launches until app data is cleared.
            preferenceStorage.setDeviceId(UUID.randomUUID().toString())
        }
        Timber.d("Unique Device Id - %s", preferenceStorage.getDeviceId().toString())

        val parselyAnalyticsKit = ParselyAnalyticsKit(this)
        // Appended to the dispatcher's shared tracker list, so events sent through
        // analyticsDispatcher from now on also reach Parse.ly.
        analyticsDispatcher.trackers.add(parselyAnalyticsKit)

        // These steps run in order on an IO thread and off the startup path. If any step throws,
        // the rest are skipped and the error is only logged.
        scope.launch {
            try {
                // Passing this as the listener routes the completion result to
                // onInitializationComplete below.
                MobileAds.initialize(this@NbcNews, this@NbcNews)

                NbcRoomDatabase.getOrCreateDatabase(this@NbcNews)

                pushNotificationTagsManager.initializeCustomTags()

                Taboola.init(TBLPublisherInfo("YOUR_TABOOLA_PUBLISHER_NAME"))

                // Location consent is requested only when MarketUtils.isPhone is false.
                if(!MarketUtils.isPhone)
                    locationHelper.requestConsent(this@NbcNews, locationUpdateUtils)

            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
            // Criteo is initialized synchronously on the startup thread, outside the coroutine. It
            // registers three banner ad units, MREC, banner and leaderboard, each with the type
            // and size from NbcAdView.CriteoAdUnit.
            val publisherCode = "YOUR_CRITEO_PUBLISHER_ID"

            // Define Criteo ad units (Banner, MREC, Leaderboard)
            val adUnits =
                listOf(
                    BannerAdUnit(
                        NbcAdView.CriteoAdUnit.MREC.type,
                        NbcAdView.CriteoAdUnit.MREC.size
                    ),
                    BannerAdUnit(
                        NbcAdView.CriteoAdUnit.BANNER.type,
                        NbcAdView.CriteoAdUnit.BANNER.size
                    ),
                    BannerAdUnit(
                        NbcAdView.CriteoAdUnit.LEADER_BOARD.type,
                        NbcAdView.CriteoAdUnit.LEADER_BOARD.size
                    )
                )

            // Initialize Criteo SDK
            try {
                val criteoBuilder =
                    Criteo.Builder(this, publisherCode)
                        .debugLogsEnabled(false)
                        .adUnits(adUnits)
                criteoBuilder.init()
            } catch (sdkInitializeException: CriteoInitException) {
                // A Criteo init failure is logged and startup continues without Criteo ads.
                Timber.e(sdkInitializeException, "Failed to initialize Criteo SDK")
            }

        // Remove the legacy home page selection
        val preferencesHomePageKey = getString(R.string.database_name)
        // Both legacy cleanups use the same preferences file, named by R.string.database_name.
        // Each key is removed only if it is present, so after the first launch these checks do
        // nothing.
        val preferencesHomePage = getSharedPreferences(preferencesHomePageKey, Context.MODE_PRIVATE)
        if (preferencesHomePage.contains("selected_home_page")) {
            preferencesHomePage.edit {
                remove("selected_home_page")
            }
        }
        // Remove the legacy auto play preference and reset the stored value
        val preferencesAutoPlayKey = getString(R.string.database_name)
        val preferencesAutoPlay =
            getSharedPreferences(preferencesAutoPlayKey, Context.MODE_PRIVATE)
        if (preferencesAutoPlay.contains("auto_play")) {
            preferencesAutoPlay.edit {
                remove("auto_play")
            }
            // fontScale is reset to -1 only in the launch that finds and removes auto_play, so the
            // reset happens once per install.
            preferenceStorage.fontScale = -1
        }
    }

    /**
     * Callback from MobileAds.initialize above; it only logs the adapter status.
     */
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        Timber.i("NbcAdView: onInitializationComplete: $initializationStatus")
    }

}
