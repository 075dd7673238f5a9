/*
 * Fills each app fragment's dependency fields by hand, with one override of FragmentInjectorBase
 * per fragment type, taking every value from a provider on the AppComponent and calling get() at
 * injection time. Whether a get() returns a new or a shared object is decided by the component's
 * bindings, not here. The fields are set only when the matching method runs, so a fragment sees
 * them only after that call. The weather fragment's ad container is built from the activity
 * through a DoubleCheck-wrapped provider, so it is created once per injector, and Hilt's view
 * model factory is taken from ActivityModule.
 */
package app.di

import ads.container.AdContainer
import com.cylara.news.HomeFragment
import com.cylara.news.browser.BrowserFragment
import com.cylara.news.gallery.GalleryFragment
import com.cylara.news.nbcsports.scores.ui.ScoreCardFragment
import com.cylara.news.nbcsports.scores.ui.ScoresFragment
import com.cylara.news.news.NewsFragment
import com.cylara.news.news.WarTopDialogFragment
import com.cylara.news.news.alertinbox.AlertInboxFragment
import com.cylara.news.news.detail.DetailFragment
import com.cylara.news.news.detail.article.ArticleDetailFragment
import com.cylara.news.news.detail.video.VideoDetailFragment
import com.cylara.news.news.discover.DiscoverFragment
import com.cylara.news.news.discover.search.SearchNewsFragment
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.live.WatchFragment
import com.cylara.news.news.notifications.AlertTagListFragment
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.news.topnews.TopNewsFragment
import com.cylara.news.news.draneren.DraneRenFragment
import com.cylara.news.onboarding.NewsOnboardingFragment
import com.cylara.news.onboarding.OnBoardingAlertFragment
import com.cylara.news.onboarding.OnBoardingWeatherFragment
import com.cylara.news.onboarding.RSNOnboardingFragment
import com.cylara.news.settings.DebugPreferenceFragment
import com.cylara.news.settings.SettingsFragment
import com.cylara.news.splash.SplashFragment
import com.cylara.news.videoplayer.PlayerFragment
import com.cylara.news.weather.WeatherFragment
import com.cylara.news.weather.forecast.WeatherForecastFragment
import com.cylara.news.weather.interactiveradar.settings.MapLayerSettingsFragment
import com.cylara.news.weather.settings.AddLocationFragment
import com.cylara.news.weather.settings.LocationSettingsFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.internal.DoubleCheck
import javax.inject.Provider

/**
 * Covers the cast of AdContainer to the type parameter T in ActivityConfigProvider.get, which is
 * erased and so unchecked at run time.
 */
@Suppress("UNCHECKED_CAST")
class FragmentInjector(
    val component: AppComponent,
    builder: ActivityComponentBuilder,
    val activityModule: ActivityModule
): FragmentInjectorBase(
){

    /**
     * DoubleCheck.provider memoizes: the first get() builds the AdContainer, and each later get()
     * returns that same instance while this field is not reassigned. T is inferred as AdContainer
     * from the field's declared type.
     */
    var configProvider: Provider<AdContainer> = DoubleCheck
        .provider(ActivityConfigProvider(component, activityModule))

    /**
     * Always builds an AdContainer and casts it to T, so it is only type-correct when T is
     * AdContainer or one of its supertypes, as in configProvider.
     */
    class ActivityConfigProvider<T>(
        val component: AppComponent,
        val activityModule: ActivityModule
    ): Provider<T> {
        override fun get(): T {
            // The activity is read when get() runs, not when the provider is built, so the module
            // must already hold its activity by the first configProvider.get().
            val activity = activityModule.getActivity()
            val configUtils = component.getConfigUtils().get()
            return  AdContainer(
                activity,
                configUtils
            ) as T
        }
    }

    /**
     * Hilt's default view model factories come from the activity module rather than from the app
     * component.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory {
       return activityModule.getHiltInternalFactoryFactory()
    }

    /**
     * The splash screen needs only the config fetch handler.
     */
    override fun injectSplashFragment(fragment: SplashFragment) {
        fragment.configFetchHandler = component.getConfigFetchHandler().get()
    }

    override fun injectDiscoverFragment(fragment: DiscoverFragment) {
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.dataStore = component.getConfigPreferences().get()
        component.urlHelper.get()
        fragment.customTabServiceController = component.getNotificationHelper().get()
    }

    /**
     * Sets three fields; the two loaders come from the preference storage and notification helper
     * providers.
     */
    override fun injectLatestNewsFragment(fragment: LatestNewsFragment) {
        fragment.adLoader = component.getPreferenceStorage().get()
        fragment.feedLoader = component.getNotificationHelper().get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
    }

    override fun injectNewsFragment(fragment: NewsFragment) {
        fragment.configUtils = component.getConfigUtils().get()
        fragment.appHelper = component.getPreferenceStorage().get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
    }

    override fun injectSectionFragment(fragment: SectionFragment) {
        fragment.urlHelper = component.urlHelper.get()
        fragment.analyticsDispatcher = component.getAnalyticsDispatcher().get()
        fragment.customTabServiceController = component.getNotificationHelper().get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.configUtils = component.getConfigUtils().get()
    }

    /**
     * searchSettings takes the notification helper provider's value.
     */
    override fun injectSearchNewsFragment(fragment: SearchNewsFragment) {
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.searchSettings = component.getNotificationHelper().get()
    }

    override fun injectOnBoardingAlertFragment(fragment: OnBoardingAlertFragment) {
        fragment.uaTagsManager = component.getPushTagsManager().get()
    }

    override fun injectAlertInboxFragment(fragment: AlertInboxFragment) {
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.preferenceStorage = component.getPreferenceStorage().get()
    }

    override fun injectBrowserFragment(fragment: BrowserFragment) {
        fragment.urlHelper = component.getUrlHelper().get()
        fragment.tracker = component.getAnalyticsManager().get()
        fragment.configUtils = component.getConfigUtils().get()
    }

    override fun injectScoreCardFragment(fragment: ScoreCardFragment) {
        fragment.analyticsManager = component.getAnalyticsManager().get()
    }

    /**
     * Sets seven fields, including the work manager and the session tracker's value as
     * weatherWidgetProvider; injectLocationSettingsFragment sets the same work manager and
     * weatherWidgetProvider pair.
     */
    override fun injectWeatherForecastFragment(fragment: WeatherForecastFragment) {
        fragment.urlHelper = component.getUrlHelper().get()
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.configUtils = component.getConfigUtils().get()
        fragment.workManager = component.getWorkManager().get()
        fragment.weatherWidgetProvider = component.getSessionTracker().get()
        fragment.analyticDispatcher = component.getAnalyticsDispatcher().get()
    }

    override fun injectAddLocationFragment(fragment: AddLocationFragment) {
        fragment.locationHelper = component.getLocationHelper().get()
    }

    /**
     * Sets seven fields; settingsRepository takes the analytics manager provider's value and
     * locationRepository takes the location helper's.
     */
    override fun injectLocationSettingsFragment(fragment: LocationSettingsFragment) {
        fragment.locationUpdateUtils = component.getWeatherLocationUpdateUtils().get()
        fragment.twcAlertsManager = component.getAlertsNotifier().get()
        fragment.settingsRepository = component.getAnalyticsManager().get()
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.locationRepository = component.getLocationHelper().get()
        fragment.workManager = component.getWorkManager().get()
        fragment.weatherWidgetProvider = component.getSessionTracker().get()
    }

    override fun injectMapLayerSettingsFragment(fragment: MapLayerSettingsFragment) {
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
    }

    /**
     * Only location update utilities and the location helper, the same two providers
     * injectLocationSettingsFragment uses for its location fields.
     */
    override fun injectOnBoardingWeatherFragment(fragment: OnBoardingWeatherFragment) {
        fragment.locationUpdateUtils = component.getWeatherLocationUpdateUtils().get()
        fragment.locationHelper = component.getLocationHelper().get()
    }

    override fun injectGalleryFragment(fragment: GalleryFragment) {
        fragment.analyticDispatcher = component.analyticsDispatcher.get()
        fragment.analyticsManager = component.analyticsManager.get()
    }

    override fun injectNoDependencies() {
      // Nothing to inject
    }

    override fun injectNothing() {
      // Nothing to inject
    }

    /**
     * Sets six fields; customTabServiceController comes from the notification helper provider, as
     * in the Section, Discover, DraneRen, WarTop and Home injections.
     */
    override fun injectTopNewsFragment(fragment: TopNewsFragment) {
        fragment.analyticsDispatcher = component.analyticsDispatcher.get()
        fragment.analyticsManager = component.analyticsManager.get()
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.urlHelper = component.getUrlHelper().get()
        fragment.customTabServiceController = component.getNotificationHelper().get()
        fragment.configUtils = component.getConfigUtils().get()
    }

    /**
     * The dialog gets only the custom tab controller and config utils.
     */
    override fun injectWarTopDialogFragment(fragment: WarTopDialogFragment) {
        fragment.customTabServiceController = component.getNotificationHelper().get()
        fragment.configUtils = component.getConfigUtils().get()
    }

    override fun injectScoresFragment(fragment: ScoresFragment) {
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.configUtils = component.getConfigUtils().get()
    }

    override fun injectWatchFragment(fragment: WatchFragment) {
        fragment.configUtils = component.getConfigUtils().get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.preferenceStorage = component.getPreferenceStorage().get()
    }

    /**
     * The only method here that takes a value from configProvider; the other four fields come from
     * the component.
     */
    override fun injectWeatherFragment(fragment: WeatherFragment) {
        fragment.locationUpdateUtils = component.getWeatherLocationUpdateUtils().get()
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        // Through the DoubleCheck wrapper, repeated weather fragment injections on this injector
        // get the same AdContainer, bound to the activity seen at first use.
        fragment.radarAdManager = configProvider.get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.configUtils = component.getConfigUtils().get()
    }

    /**
     * Sets nine fields, the most of any method here; it takes no ad container from configProvider,
     * and adManager receives the analytics manager provider's value.
     */
    override fun injectHomeFragment(fragment: HomeFragment) {
        fragment.adManager = component.getAnalyticsManager().get()
        fragment.oneTrustManager = component.getLocaleConfig().get()
        fragment.comScoreManager = component.getWeatherAlertScheduler().get()
        fragment.twcAlertsManager = component.getAlertsNotifier().get()
        fragment.configUtils = component.getConfigUtils().get()
        fragment.customTabServiceController = component.getNotificationHelper().get()
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.locationHelper = component.getLocationHelper().get()
        fragment.apiClient = component.getApiClient().get()
    }

    /**
     * Sets four fields; playerUtils comes from the watch settings provider, as in the detail and
     * player injections.
     */
    override fun injectSettingsFragment(fragment: SettingsFragment) {
        fragment.configUtils = component.getConfigUtils().get()
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.analyticsManager = component.getAnalyticsManager().get()
        fragment.playerUtils = component.getWatchSettings().get()

    }

    /**
     * pushNotificationHelper takes the push tags manager provider's value, the same one
     * OnBoardingAlertFragment receives as uaTagsManager.
     */
    override fun injectDebugPreferenceFragment(fragment: DebugPreferenceFragment) {
        fragment.pushNotificationHelper = component.getPushTagsManager().get()
        fragment.preferenceStorage =component.getPreferenceStorage().get()
        fragment.configUtils =component.getConfigUtils().get()
    }

    override fun injectArticleDetailFragment(fragment: ArticleDetailFragment) {
        // Inside apply the fragment is the implicit receiver, so bare names assign its properties,
        // and component resolves to this injector's field unless the fragment has an accessible
        // member of that name, which would take precedence.
        fragment.apply {
            comScoreManager = component.getWeatherAlertScheduler().get()
            analyticsManager = component.getAnalyticsManager().get()
            playerUtils = component.getWatchSettings().get()
            analyticDispatcher = component.getAnalyticsDispatcher().get()
            configUtils = component.getConfigUtils().get()
        }
    }

    /**
     * Makes the same four assignments as injectArticleDetailFragment, without configUtils.
     */
    override fun injectVideoDetailFragment(fragment: VideoDetailFragment) {
        fragment.apply {
            comScoreManager = component.getWeatherAlertScheduler().get()
            analyticsManager = component.getAnalyticsManager().get()
            playerUtils = component.getWatchSettings().get()
            analyticDispatcher = component.getAnalyticsDispatcher().get()
        }
    }
    /**
     * Sets the same three fields from the same providers as injectNewsOnboardingFragment.
     */
    override fun injectRSNOnboardingFragment(fragment: RSNOnboardingFragment) {
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.storage = component.getConfigPreferences().get()
        fragment.locationHelper = component.getLocationHelper().get()
    }

    override fun injectAlertTagListFragment(fragment: AlertTagListFragment) {
        // The provided values are fetched but not kept by the fragment
        component.getPushTagsManager().get()
        component.getConfigUtils().get()
    }

    override fun injectNoMembers() {
        // Nothing to inject
    }

    /**
     * The article detail set, plus room from the component's database provider.
     */
    override fun injectPlayerFragment(fragment: PlayerFragment) {
        fragment.apply {
            room = component.roomDatabase.get()
            comScoreManager = component.weatherAlertScheduler.get()
            analyticsManager = component.analyticsManager.get()
            configUtils = component.configUtils.get()
            playerUtils = component.watchSettings.get()
            analyticDispatcher = component.analyticsDispatcher.get()
        }
    }

    override fun injectDraneRenFragment(fragment: DraneRenFragment) {
        fragment.apply {
            analyticsDispatcher = component.getAnalyticsDispatcher().get()
            preferenceStorage = component.getPreferenceStorage().get()
            customTabServiceController = component.getNotificationHelper().get()
            analyticsManager = component.getAnalyticsManager().get()
        }
    }

    override fun injectDetailFragment(fragment: DetailFragment) {
        fragment.apply {
            // Qualified with this@FragmentInjector so component cannot resolve to a member of
            // DetailFragment, which as apply's receiver would otherwise win.
            optionalHelper = this@FragmentInjector.component.getNotificationHelper().get()
            preferenceStorage = this@FragmentInjector.component.getPreferenceStorage().get()
            analyticsManager = this@FragmentInjector.component.getAnalyticsManager().get()
        }
    }

    override fun injectNewsOnboardingFragment(fragment: NewsOnboardingFragment) {
        fragment.preferenceStorage = component.getPreferenceStorage().get()
        fragment.storage = component.getConfigPreferences().get()
        fragment.locationHelper = component.getLocationHelper().get()
    }
}
