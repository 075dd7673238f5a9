/*
 * Builds the app's dependencies by hand. Each @JvmField holds a Provider for one type, and the
 * inject methods copy values from those providers onto the application, the widget providers and
 * the broadcast receivers. Each provider is tied to an integer id that SwitchingProvider.get maps
 * to the code that builds that type. That code reads further dependencies back through the
 * component's fields, so one request can run through several cases in a chain. Worker factories
 * are collected into a map keyed by class name in injectNbcNews, so workers created by WorkManager
 * also get their dependencies from here.
 */
package app.di

import android.app.Application
import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.analytics2.AnalyticsTracker
import app.analytics4.ComscoreLabels
import app.appcenter.AppCenterManager
import app.auth.ForecastCache
import app.auth.Result
import app.branch.BranchUtils
import app.cache.MemoryCache
import app.config.WatchData
import app.config2.ConfigDataStore2
import app.contract.Availability
import app.customtabs.CustomTabsLauncher
import app.deeplink.DeepLinkHandler
import kotlinx.coroutines.flow.StateFlow as StateSource
import app.inject.Provider
import app.consent2.DefaultLocationHelper
import app.location.LocationHelper
import app.consent2.OneTrustConsent
import logging.Logger2
import app.model2.NewsFeed
import app.model2.WeatherWidgetForecast
import app.modules.ApplicationModule
import app.prefs.SettingsStore as PreferenceStorage
import app.repository.ConfigRepository
import app.repository.LiveNewsRepository
import app.repository.NewsRepositoryImpl
import app.scope.SingleCheck
import app.services.DefaultSessionTracker
import app.services.DistributeAvailability
import app.session.SessionTracker
import app.ui.snap.PlayerUtils
import app.weather.LocationSettingsResolver
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.microsoft.appcenter.distribute.Distribute
import com.cylara.news.AppUpdateReceiver
import com.cylara.news.BootUpReceiver
import com.cylara.news.NbcNews
import com.cylara.news.ProcessLifeCycleObserver
import com.cylara.news.analytics.AnalyticsDispatcher
import com.cylara.news.analytics.adobe.AdobeAnalyticsManager
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.appwidget.news.NewsAppWidgetWorker
import com.cylara.news.config.ConfigDataStore
import com.cylara.news.config.ConfigFetchHandler
import com.cylara.news.config.ConfigUtils
import com.cylara.news.core.other.UrlHelper
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.core.utils.OneTrustReceiver
import com.cylara.news.data.repository.NewsRepository
import com.cylara.news.data.repository.WeatherRepository
import com.cylara.news.data.room.NbcRoomDatabase
import com.cylara.news.data.util.WatchScheduleDaemon
import com.cylara.news.deeplink.BranchDelegate
import com.cylara.news.di.AppPreferenceModule
import com.cylara.news.network.NewsFeedCache
import com.cylara.news.network.api.ApiClient
import com.cylara.news.news.notifications.PushNotificationTagsManager
import com.cylara.news.weather.GpsLocationReceiver
import com.cylara.news.weather.LocationUpdatesBroadcastReceiver
import com.cylara.news.weather.WeatherLocationUpdateUtils
import com.cylara.news.weather.alerts.AlertsWorkScheduler
import com.cylara.news.weather.alerts.TwcAlertsWorker
import com.cylara.news.widget.WeatherAppWidgetProvider
import com.cylara.news.widget.WeatherAppWidgetWorker
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import com.nbcuni.telemundostation.houston.R
import feed.card.FeedCardMapper
import io.branch.referral.Branch
import notification.AlertsNotifier

/**
 * applicationModule supplies the context that most cases read; case 25 casts that context to
 * Application, so it has to be the Application instance.
 */
class AppComponent(
    @JvmField val applicationModule: ApplicationModule,
) : DaggerComponentBase() {
    /**
     * Declared before every provider field because Kotlin runs property initializers from top to
     * bottom; declared later, it would still be null when passed to the providers above it.
     */
    @JvmField
    val selfComponent: AppComponent = this

    /**
     * The number passed with selfComponent matches the SwitchingProvider.get case that builds this
     * field's value; here case 0 creates the preference storage from the context, and many other
     * cases read it back through this field.
     */
    @JvmField
    var preferenceStorage: Provider<PreferenceStorage> =
        androidx.compose.material3.c_2.a(selfComponent, 0)

    /**
     * Holds the LocationSettingsResolver that case 1 builds as WeatherLocationUpdateUtils;
     * injectNbcNews, injectLocationUpdatesReceiver and injectBootUpReceiver all take it from this
     * field.
     */
    @JvmField
    var weatherLocationUpdateUtils: Provider<LocationSettingsResolver> =
        androidx.compose.material3.c_2.a(selfComponent, 1)

    @JvmField
    var locationHelper: Provider<LocationHelper> =
        androidx.compose.material3.c_2.a(selfComponent, 2)

    /**
     * Case 4 reads this field when it builds ApiClient, and case 5 builds it from the preference
     * storage, so a request for apiClient also resolves urlHelper and preferenceStorage.
     */
    @JvmField
    var urlHelper: Provider<UrlHelper> =
        androidx.compose.material3.c_2.a(selfComponent, 5)

    /**
     * Cases 12, 17, 30, 33 and 35 and createNewsRepository all reach the network client through
     * this field.
     */
    @JvmField
    var apiClient: Provider<ApiClient> =
        androidx.compose.material3.c_2.a(selfComponent, 4)

    /**
     * Despite the name, this holds the String-keyed NewsFeed cache of case 6; its readers are
     * injectNewsAppWidgetProvider and createNewsRepository.
     */
    @JvmField
    var networkModule: Provider<MemoryCache<String, NewsFeed>> =
        androidx.compose.material3.c_2.a(selfComponent, 6)

    /**
     * Case 8 builds a ConfigDataStore from the context, the debug flag and locationHelper;
     * ConfigUtils (case 7), ConfigFetchHandler (16) and AnalyticsDispatcher (19) read it through
     * this field.
     */
    @JvmField
    var configPreferences: Provider<ConfigDataStore2> =
        androidx.compose.material3.c_2.a(selfComponent, 8)

    /**
     * Case 7 wraps configPreferences, so the first request for configUtils also resolves
     * configPreferences and, through it, locationHelper.
     */
    @JvmField
    var configUtils: Provider<ConfigUtils> =
        androidx.compose.material3.c_2.a(selfComponent, 7)

    /**
     * Only case 3 reads this field, passing it to each NewsAppWidgetWorker it creates.
     */
    @JvmField
    var newsWidgetProvider: Provider<NewsAppWidgetProvider> =
        androidx.compose.material3.c_2.a(selfComponent, 9)

    /**
     * SingleCheck.provider wraps SwitchingProvider case 3, whose value is a WorkerAssistedFactory
     * for NewsAppWidgetWorker; the field is typed Any and is cast to the worker-factory map type
     * in injectNbcNews.
     */
    @JvmField
    var newsWidgetWorkerFactory: Provider<Any> =
        SingleCheck.provider(
            SwitchingProvider<Any>(
                selfComponent, 3
            )
        )

    /**
     * Same pattern with case 10, the factory for TwcAlertsWorker.
     */
    @JvmField
    var twcAlertsWorkerFactory: Provider<Any> =
        SingleCheck.provider(
            SwitchingProvider<Any>(
                selfComponent, 10
            )
        )

    /**
     * Case 12 builds WeatherRepository on apiClient; among the cases, only the
     * WeatherAppWidgetWorker factory (case 11) reads it.
     */
    @JvmField
    var weatherRepository: Provider<WeatherRepository> =
        androidx.compose.material3.c_2.a(selfComponent, 12)

    /**
     * Holds the ForecastCache object of case 13; the small, medium and regular weather widget
     * providers all receive it.
     */
    @JvmField
    var weatherConfigMap: Provider<MemoryCache<String, WeatherWidgetForecast>> =
        androidx.compose.material3.c_2.a(selfComponent, 13)

    /**
     * Case 11 returns the WeatherAppWidgetWorker factory, which reads weatherRepository,
     * preferenceStorage and weatherConfigMap on every create call.
     */
    @JvmField
    var weatherWidgetWorkerFactory: Provider<Any> =
        SingleCheck.provider(
            SwitchingProvider<Any>(
                selfComponent, 11
            )
        )

    @JvmField
    var pushTagsManager: Provider<PushNotificationTagsManager> =
        androidx.compose.material3.c_2.a(selfComponent, 14)

    /**
     * Case 15 needs configFetchHandler, preferenceStorage, analyticsManager and configUtils, so
     * resolving it in injectNbcNews also resolves the config fetch chain of cases 16, 17 and 8.
     */
    @JvmField
    var lifeCycleObserver: Provider<ProcessLifeCycleObserver> =
        androidx.compose.material3.c_2.a(selfComponent, 15)

    @JvmField
    var configFetchHandler: Provider<ConfigFetchHandler> =
        androidx.compose.material3.c_2.a(selfComponent, 16)

    @JvmField
    var configRepository: Provider<ConfigRepository> =
        androidx.compose.material3.c_2.a(selfComponent, 17)

    /**
     * Case 18 builds AdobeAnalyticsManager; case 30 passes the result of its getEventChannel() to
     * BranchDelegate.
     */
    @JvmField
    var analyticsManager: Provider<AnalyticsTracker> =
        androidx.compose.material3.c_2.a(selfComponent, 18)

    @JvmField
    var analyticsDispatcher: Provider<AnalyticsDispatcher> =
        androidx.compose.material3.c_2.a(selfComponent, 19)

    /**
     * Case 20 may do debug test-mode setup before it obtains the Branch auto instance;
     * injectNbcNews and case 30 request it.
     */
    @JvmField
    var branch: Provider<Branch> =
        androidx.compose.material3.c_2.a(selfComponent, 20)

    /**
     * Case 21 returns WorkManager.getInstance for the application context; the widget providers,
     * AlertsWorkScheduler (case 24) and WatchScheduleDaemon (case 32) take it from this field.
     */
    @JvmField
    var workManager: Provider<WorkManager> =
        androidx.compose.material3.c_2.a(selfComponent, 21)

    /**
     * getNotificationHelper returns this provider itself; case 22 builds a CustomTabsLauncher from
     * the context.
     */
    @JvmField
    var notificationHelper: Provider<CustomTabsLauncher> =
        androidx.compose.material3.c_2.a(selfComponent, 22)

    /**
     * Holds the ComscoreLabels that case 23 builds from the context and configUtils;
     * injectOneTrustReceiver stores it as comScoreManager.
     */
    @JvmField
    var weatherAlertScheduler: Provider<ComscoreLabels> =
        androidx.compose.material3.c_2.a(selfComponent, 23)

    /**
     * Case 24 fills this AlertsNotifier slot with an AlertsWorkScheduler, which
     * injectLocationUpdatesReceiver hands to the receiver as twcAlertsManager.
     */
    @JvmField
    var alertsNotifier: Provider<AlertsNotifier> =
        androidx.compose.material3.c_2.a(selfComponent, 24)

    /**
     * Getting a value from this provider is what starts App Center: case 25 starts it as a side
     * effect and then returns a DistributeAvailability.
     */
    @JvmField
    var crashReporter: Provider<Availability> =
        androidx.compose.material3.c_2.a(selfComponent, 25)

    /**
     * Case 26 builds OneTrustConsent with the language that MarketUtils reports at the moment the
     * case runs.
     */
    @JvmField
    var localeConfig: Provider<OneTrustConsent> =
        androidx.compose.material3.c_2.a(selfComponent, 26)

    @JvmField
    var watchSettings: Provider<PlayerUtils> =
        androidx.compose.material3.c_2.a(selfComponent, 27)

    /**
     * Case 28 delegates to NbcRoomDatabase.getOrCreateDatabase; case 32 is the only case that
     * reads it.
     */
    @JvmField
    var roomDatabase: Provider<NbcRoomDatabase> =
        androidx.compose.material3.c_2.a(selfComponent, 28)

    @JvmField
    var sessionTracker: Provider<SessionTracker> =
        androidx.compose.material3.c_2.a(selfComponent, 29)

    /**
     * Case 30's BranchDelegate needs apiClient, branch and analyticsManager, so a request for it
     * can also set off the Branch setup in case 20.
     */
    @JvmField
    var deepLinkRouter: Provider<DeepLinkHandler> =
        androidx.compose.material3.c_2.a(selfComponent, 30)

    @JvmField
    var locationProvider: Provider<FeedCardMapper> =
        androidx.compose.material3.c_2.a(selfComponent, 31)

    @JvmField
    var newsRepositoryImpl: Provider<NewsRepositoryImpl> =
        androidx.compose.material3.c_2.a(selfComponent, 33)

    /**
     * Case 34 builds no flow of its own; it reads configFlow from the ConfigFetchHandler returned
     * by configFetchHandler.get().
     */
    @JvmField
    var liveConfigFlow: Provider<StateSource<Result<WatchData>>> =
        androidx.compose.material3.c_2.a(selfComponent, 34)

    /**
     * Case 32 reads workManager, roomDatabase, newsRepositoryImpl and liveConfigFlow, so one
     * request here resolves cases 21, 28, 33 and 34, plus the config chain behind case 34.
     */
    @JvmField
    var watchScheduleDaemon: Provider<WatchScheduleDaemon> =
        androidx.compose.material3.c_2.a(selfComponent, 32)

    @JvmField
    var liveNewsRepository: Provider<LiveNewsRepository> =
        androidx.compose.material3.c_2.a(selfComponent, 35)

    companion object {
        @JvmStatic
        fun createNewsRepository(component: AppComponent): NewsRepository {
            // Builds a new NewsRepository on every call, with no caching; case 3 calls it once for
            // each worker it creates, combining apiClient with the news-feed cache and
            // configUtils.
            return NewsRepository(
                component.apiClient.get(),
                component.networkModule.get(),
                component.configUtils.get()
            )
        }
    }

    override fun getNotificationHelper(): Provider<CustomTabsLauncher> {
        return notificationHelper
    }

    /**
     * Each call returns a new builder bound to this component; getViewModelComponentBuilder does
     * the same.
     */
    override fun getWorkerComponentBuilder(): WorkerComponentBuilder {
        return WorkerComponentBuilder(
            selfComponent
        )
    }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder {
        return ViewModelComponentBuilder(
            selfComponent
        )
    }

    /**
     * Always an empty immutable set.
     */
    override fun getEmptyFlags(): Set<Boolean> {
        return ImmutableSet.of()
    }

    /**
     * Assigns fields on an instance that was created elsewhere: the news widget gets WorkManager
     * and the news-feed cache, but not the preference storage.
     */
    override fun injectNewsAppWidgetProvider(provider: NewsAppWidgetProvider) {
        provider.workManager = workManager.get()
        provider.inMemoryCache = networkModule.get()
    }

    /**
     * The small, regular and medium weather widget providers get the same three assignments:
     * WorkManager, the preference storage and the ForecastCache object.
     */
    override fun injectWeatherSmallWidgetProvider(provider: WeatherAppSmallWidgetProvider) {
        provider.workManager = workManager.get()
        provider.preferenceStorage = preferenceStorage.get()
        provider.inMemoryCache = weatherConfigMap.get()
    }

    override fun injectWeatherAppWidgetProvider(provider: WeatherAppWidgetProvider) {
        provider.workManager = workManager.get()
        provider.preferenceStorage = preferenceStorage.get()
        provider.inMemoryCache = weatherConfigMap.get()
    }

    override fun injectNbcNews(news: NbcNews) {
        // The map keys are each worker's fully qualified class.java.name, so a lookup must use
        // that exact string; the cast retypes the three Any providers as worker-factory providers.
        news.hiltWorkerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            ImmutableMap.of(
                NewsAppWidgetWorker::class.java.name, newsWidgetWorkerFactory,
                TwcAlertsWorker::class.java.name, twcAlertsWorkerFactory,
                WeatherAppWidgetWorker::class.java.name, weatherWidgetWorkerFactory
            ) as Map<String, javax.inject.Provider<WorkerAssistedFactory<out androidx.work.ListenableWorker>>>
        )
        news.pushNotificationTagsManager = pushTagsManager.get()
        news.processLifeCycleObserver = lifeCycleObserver.get()
        news.preferenceStorage = preferenceStorage.get()
        news.locationUpdateUtils = weatherLocationUpdateUtils.get()
        news.analyticsDispatcher = analyticsDispatcher.get()
        // Resolved only to initialise Branch; the instance is not stored on the application.
        branch.get()
        news.locationHelper = locationHelper.get()
    }

    override fun injectAppUpdateReceiver(receiver: AppUpdateReceiver) {
        receiver.preferenceStorage = preferenceStorage.get()
    }

    override fun injectLocationUpdatesReceiver(receiver: LocationUpdatesBroadcastReceiver) {
        receiver.locationUpdateController = weatherLocationUpdateUtils.get()
        receiver.twcAlertsManager = alertsNotifier.get()
    }

    override fun injectGpsLocationReceiver(receiver: GpsLocationReceiver) {
        receiver.preferenceStorage = preferenceStorage.get()
        receiver.locationHelper = locationHelper.get()
    }

    override fun injectWeatherMediumWidgetProvider(provider: WeatherAppMediumWidgetProvider) {
        provider.workManager = workManager.get()
        provider.preferenceStorage = preferenceStorage.get()
        provider.inMemoryCache = weatherConfigMap.get()
    }

    override fun injectBootUpReceiver(receiver: BootUpReceiver) {
        receiver.preferenceStorage = preferenceStorage.get()
        receiver.locationUpdateUtils = weatherLocationUpdateUtils.get()
        receiver.locationHelper = locationHelper.get()
    }

    override fun injectOneTrustReceiver(receiver: OneTrustReceiver) {
        receiver.preferenceStorage = preferenceStorage.get()
        receiver.comScoreManager = weatherAlertScheduler.get()
    }

    /**
     * Maps an id to the code that builds one dependency. Each get runs that code again, with no
     * caching, and reads other dependencies through selfComponent's fields at call time, so every
     * field has to be assigned before the first get.
     */
    class SwitchingProvider<T>(
        @JvmField val selfComponent: AppComponent,
        @JvmField val id: Int,
    ) : Provider<T> {
        /**
         * The when result is cast to T without a check; because generics are erased, an id paired
         * with the wrong T fails only where the caller uses the value.
         */
        override fun get(): T {
            return when (id) {
                0 -> {
                    AppPreferenceModule.providePreferenceStorage(
                        selfComponent.applicationModule.context
                    ) as T
                }

                1 -> {
                    WeatherLocationUpdateUtils(
                        selfComponent.applicationModule.context
                    ) as T
                }

                2 -> {
                    DefaultLocationHelper() as T
                }

                3 -> {
                    // Returns a new anonymous factory on each get; each create call builds a
                    // worker with a fresh NewsRepository from createNewsRepository.
                    object : WorkerAssistedFactory<NewsAppWidgetWorker> {
                        override fun create(context: Context, parameters: WorkerParameters): NewsAppWidgetWorker {
                            return NewsAppWidgetWorker(
                                context,
                                parameters,
                                createNewsRepository(selfComponent),
                                selfComponent.newsWidgetProvider.get()
                            )
                        }
                    } as T
                }

                4 -> {
                    val context: Context = selfComponent.applicationModule.context
                    // ApiClient receives the .value of baseUrl, username and password, each read
                    // once when this case runs.
                    val urlHelper = selfComponent.urlHelper.get()
                    ApiClient(
                        context,
                        urlHelper.baseUrl.value,
                        urlHelper.username.value,
                        urlHelper.password.value
                    ) as T
                }

                5 -> {
                    UrlHelper(
                        selfComponent.applicationModule.context,
                        selfComponent.preferenceStorage.get()
                    ) as T
                }

                // Returns the shared NewsFeedCache object instead of constructing a cache, so
                // every consumer of networkModule works against that object.
                6 -> {
                    NewsFeedCache as T
                }

                7 -> {
                    ConfigUtils(selfComponent.configPreferences.get()) as T
                }

                8 -> {
                    val context: Context = selfComponent.applicationModule.context
                    val locationHelper = selfComponent.locationHelper.get()
                    // MarketUtils.instance.isDebug is read once, when the store is built.
                    ConfigDataStore(
                        context,
                        MarketUtils.instance.isDebug,
                        locationHelper
                    ) as T
                }

                9 -> {
                    NewsAppWidgetProvider() as T
                }

                10 -> {
                    // Each create call fetches preferenceStorage, configUtils and locationHelper
                    // again for the new worker.
                    object : WorkerAssistedFactory<TwcAlertsWorker> {
                        override fun create(context: Context, parameters: WorkerParameters): TwcAlertsWorker {
                            return TwcAlertsWorker(
                                context,
                                parameters,
                                selfComponent.preferenceStorage.get(),
                                selfComponent.configUtils.get(),
                                selfComponent.locationHelper.get()
                            )
                        }
                    } as T
                }

                11 -> {
                    object : WorkerAssistedFactory<WeatherAppWidgetWorker> {
                        override fun create(context: Context, parameters: WorkerParameters): WeatherAppWidgetWorker {
                            return WeatherAppWidgetWorker(
                                context,
                                parameters,
                                selfComponent.weatherRepository.get(),
                                selfComponent.preferenceStorage.get(),
                                selfComponent.weatherConfigMap.get()
                            )
                        }
                    } as T
                }

                12 -> {
                    WeatherRepository(
                        selfComponent.apiClient.get()
                    ) as T
                }

                // Returns the shared ForecastCache object; the weather widget providers and
                // WeatherAppWidgetWorker (case 11) all receive it through weatherConfigMap.
                13 -> {
                    ForecastCache as T
                }

                14 -> {
                    PushNotificationTagsManager(
                        selfComponent.applicationModule.context
                    ) as T
                }

                15 -> {
                    ProcessLifeCycleObserver(
                        selfComponent.configFetchHandler.get(),
                        selfComponent.preferenceStorage.get(),
                        selfComponent.analyticsManager.get(),
                        selfComponent.configUtils.get()
                    ) as T
                }

                16 -> {
                    ConfigFetchHandler(
                        selfComponent.configRepository.get(),
                        selfComponent.configPreferences.get(),
                        selfComponent.preferenceStorage.get()
                    ) as T
                }

                17 -> {
                    ConfigRepository(
                        selfComponent.apiClient.get()
                    ) as T
                }

                18 -> {
                    AdobeAnalyticsManager(
                        selfComponent.applicationModule.context,
                        selfComponent.preferenceStorage.get(),
                        selfComponent.configUtils.get(),
                        selfComponent.locationHelper.get()
                    ) as T
                }

                19 -> {
                    AnalyticsDispatcher(
                        selfComponent.configPreferences.get()
                    ) as T
                }

                20 -> {
                    val context: Context = selfComponent.applicationModule.context
                    // In debug builds the flag, the two log lines and testModeEnabled are all set
                    // before getAutoInstance runs; release builds go straight to getAutoInstance.
                    if (MarketUtils.instance.isDebug) {
                        io.branch.referral.d_2.a = true
                        BranchUtils.logInfo(
                            "enableTestMode has been changed. It now uses the test key but will not log or randomize the device IDs. If you wish to enable logging, please invoke enableLogging. If you wish to simulate installs, please see add a Test Device (https://help.branch.io/using-branch/docs/adding-test-devices) then reset your test device's data (https://help.branch.io/using-branch/docs/adding-test-devices#section-resetting-your-test-device-data)."
                        )
                        BranchUtils.logInfo(Branch.n)
                        BranchUtils.testModeEnabled = true
                    }
                    Branch.getAutoInstance(
                        context
                    ) as T
                }

                21 -> {
                    WorkManager.getInstance(selfComponent.applicationModule.context) as T
                }

                22 -> {
                    CustomTabsLauncher(
                        selfComponent.applicationModule.context
                    ) as T
                }

                23 -> {
                    ComscoreLabels(
                        selfComponent.applicationModule.context,
                        selfComponent.configUtils.get()
                    ) as T
                }

                24 -> {
                    AlertsWorkScheduler(
                        selfComponent.preferenceStorage.get(),
                        selfComponent.workManager.get()
                    ) as T
                }

                25 -> {
                    val context: Context = selfComponent.applicationModule.context
                    val preferenceStorage = selfComponent.preferenceStorage.get()
                    // A context that is not the Application makes this cast throw
                    // ClassCastException before App Center is touched.
                    val application = context as Application
                    val appSecret = context.getString(R.string.app_center_key)
                    val services = arrayOf<Class<*>>(Distribute::class.java)
                    // Creates the AppCenterManager singleton under the class lock, so concurrent
                    // first requests end up with one instance.
                    val appCenter = synchronized(AppCenterManager::class.java) {
                        if (AppCenterManager.instance == null) {
                            AppCenterManager.instance = AppCenterManager()
                        }
                        AppCenterManager.instance
                    }
                    // start runs under the instance's lock with only the Distribute service; an
                    // empty secret logs an error and skips start, but DistributeAvailability is
                    // still returned.
                    synchronized(appCenter) {
                        if (!appSecret.isNullOrEmpty()) {
                            appCenter.start(application, appSecret, services)
                        } else {
                            Logger2.error("appSecret may not be null or empty.")
                        }
                    }
                    DistributeAvailability(preferenceStorage) as T
                }

                26 -> {
                    OneTrustConsent(
                        selfComponent.applicationModule.context,
                        selfComponent.preferenceStorage.get(),
                        MarketUtils.instance.getLanguage()
                    ) as T
                }

                27 -> {
                    PlayerUtils(
                        selfComponent.configUtils.get(),
                        selfComponent.preferenceStorage.get()
                    ) as T
                }

                28 -> {
                    NbcRoomDatabase.getOrCreateDatabase(
                        selfComponent.applicationModule.context
                    ) as T
                }

                29 -> {
                    DefaultSessionTracker() as T
                }

                30 -> {
                    BranchDelegate(
                        selfComponent.applicationModule.context,
                        selfComponent.apiClient.get(),
                        selfComponent.branch.get(),
                        selfComponent.analyticsManager.get().getEventChannel()
                    ) as T
                }

                31 -> {
                    FeedCardMapper(
                        selfComponent.applicationModule.context
                    ) as T
                }

                32 -> {
                    // Depends on four other cases, so building the daemon can also create the
                    // database and the config fetch chain on first use.
                    WatchScheduleDaemon(
                        selfComponent.workManager.get(),
                        selfComponent.roomDatabase.get(),
                        selfComponent.newsRepositoryImpl.get(),
                        selfComponent.liveConfigFlow.get()
                    ) as T
                }

                33 -> {
                    NewsRepositoryImpl(
                        selfComponent.apiClient.get()
                    ) as T
                }

                34 -> {
                    selfComponent.configFetchHandler.get().configFlow as T
                }

                35 -> {
                    LiveNewsRepository(
                        selfComponent.apiClient.get()
                    ) as T
                }

                else -> throw AssertionError(
                    id
                )
            }
        }
    }
}
