package app.di

import app.consent2.OneTrustReceiverInjector
import app.customtabs.CustomTabsLauncher
import app.weather.GpsLocationInjector
import app.weather.LocationReceiverInjector
import com.cylara.news.AppUpdateReceiver
import com.cylara.news.BootUpReceiver
import com.cylara.news.NbcNews
import com.cylara.news.appwidget.news.NewsAppWidgetProvider
import com.cylara.news.core.utils.OneTrustReceiver
import com.cylara.news.weather.GpsLocationReceiver
import com.cylara.news.weather.LocationUpdatesBroadcastReceiver
import com.cylara.news.widget.WeatherAppWidgetProvider
import com.cylara.news.widget.medium.WeatherAppMediumWidgetProvider
import com.cylara.news.widget.small.WeatherAppSmallWidgetProvider
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ServiceComponentManager

/**
 * The contract of the application-scope component (what Dagger generates as the SingletonC
 * interface and its entry points). AppComponent implements the members; the injector interfaces
 * the Hilt_* bases cast the component to are answered here by handing each call on to the
 * matching inject method, and the activity and service component builders are built on this
 * component, so every @Inject field is set from the one graph.
 */
abstract class DaggerComponentBase :
    zn.a_2,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    GpsLocationInjector,
    LocationReceiverInjector,
    OneTrustReceiverInjector,
    app.widget.WidgetProviderInjector,
    app.widget2.WidgetProviderInjector,
    com.cylara.news.AppUpdateReceiver_GeneratedInjector,
    com.cylara.news.BootUpReceiver_GeneratedInjector,
    com.cylara.news.appwidget.news.NewsAppWidgetProvider_GeneratedInjector {

    /** The provider of the custom-tabs launcher (the fragment components call get() on it). */
    abstract fun getNotificationHelper(): app.inject.Provider<CustomTabsLauncher>

    abstract fun getWorkerComponentBuilder(): WorkerComponentBuilder

    abstract fun getViewModelComponentBuilder(): ViewModelComponentBuilder

    abstract fun getEmptyFlags(): Set<Boolean>

    abstract override fun injectNewsAppWidgetProvider(provider: NewsAppWidgetProvider)

    abstract fun injectWeatherSmallWidgetProvider(provider: WeatherAppSmallWidgetProvider)

    abstract fun injectWeatherAppWidgetProvider(provider: WeatherAppWidgetProvider)

    abstract fun injectNbcNews(news: NbcNews)

    abstract override fun injectAppUpdateReceiver(receiver: AppUpdateReceiver)

    abstract fun injectLocationUpdatesReceiver(receiver: LocationUpdatesBroadcastReceiver)

    abstract fun injectGpsLocationReceiver(receiver: GpsLocationReceiver)

    abstract fun injectWeatherMediumWidgetProvider(provider: WeatherAppMediumWidgetProvider)

    abstract override fun injectBootUpReceiver(receiver: BootUpReceiver)

    abstract fun injectOneTrustReceiver(receiver: OneTrustReceiver)

    override fun inject(receiver: GpsLocationReceiver) = injectGpsLocationReceiver(receiver)

    override fun inject(receiver: LocationUpdatesBroadcastReceiver) = injectLocationUpdatesReceiver(receiver)

    override fun inject(receiver: OneTrustReceiver) = injectOneTrustReceiver(receiver)

    override fun inject(provider: WeatherAppWidgetProvider) = injectWeatherAppWidgetProvider(provider)

    override fun inject(widgetProvider: WeatherAppMediumWidgetProvider) =
        injectWeatherMediumWidgetProvider(widgetProvider)

    /** The flag set Hilt reads to disable the fragment getContext() fix: empty, so the fix stays on. */
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = getEmptyFlags()

    /** Each activity gets its own activity component, built on this component. */
    override fun activityComponentBuilder(): ActivityComponentBuilder =
        ActivityComponentBuilder(this as AppComponent)

    /** Each service gets its own service component, built on this component. */
    override fun serviceComponentBuilder(): ServiceComponentBuilder =
        ServiceComponentBuilder(this as AppComponent)
}
