/*
 * Fragment injection runs in two steps: FragmentInjectorBuilder.build() creates a FragmentInjector
 * and stores the target in the fragment property, then the fragment's Hilt base casts the
 * component to one of the implemented interfaces and calls it. Typed calls such as
 * inject(SectionFragment) forward straight to an abstract inject method, so the argument's
 * compile-time type picks the method. The no-argument inject() instead reads the stored fragment
 * and lets injectMembers pick the method from the runtime type. Both routes end in the same
 * abstract methods, so a fragment is filled the same way whichever route its base takes.
 */
package app.di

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
import com.cylara.news.news.draneren.DraneRenFragment
import com.cylara.news.news.latest.LatestNewsFragment
import com.cylara.news.news.live.WatchFragment
import com.cylara.news.news.notifications.AlertTagListFragment
import com.cylara.news.news.section.SectionFragment
import com.cylara.news.news.topnews.TopNewsFragment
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
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

/**
 * The contract of a fragment's component (FragmentInjector implements the inject methods). The
 * injector interfaces the Hilt fragment bases cast their component to are answered here by handing
 * each call on to the matching inject method; the no-argument inject() of some bases injects the
 * fragment the component was built for. [injectMembers] injects any fragment of the graph by its
 * type, for fragments whose base class does not cast to an injector interface.
 */
abstract class FragmentInjectorBase :
    FragmentComponent,
    zn.a_2,
    DefaultViewModelFactories.FragmentEntryPoint,
    app.ui.FragmentMembersInjector,
    HomeFragmentInjector,
    app.navigation.SectionInjector,
    app.ui3.FragmentInjector,
    app.discover.DiscoverFragmentInjector,
    app.settings.fragment.DebugFragmentInjector,
    app.settings.fragment.SettingsFragmentInjector,
    app.ui4.GalleryFragmentInjector,
    app.weather.WeatherFragmentInjector,
    app.onboarding.NewsOnboardingInjector,
    app.onboarding.OnBoardingWeatherInjector,
    app.onboarding.OnBoardingAlertInjector,
    app.alerts.AlertTagListInjector,
    app.webview.BrowserInjector,
    weather.settings.AddLocationInjector,
    weather.settings.LocationSettingsInjector,
    app.fragment2.MapLayerSettingsInjector,
    draneren.DraneRenInjector,
    app.fragment.TopNewsFragmentInjector,
    app.weather2.WeatherForecastFragmentInjector,
    app.onboarding.RSNOnboardingInjector,
    app.ui4.FragmentInjector,
    app.onboarding.OnBoardingPageComposeInjector,
    app.onboarding.OnBoardingAlertComposeInjector {

    /** The fragment this component was built for (set by FragmentInjectorBuilder). */
    lateinit var fragment: Fragment

    /**
     * Each abstract inject method sets the members of one fragment type and FragmentInjector
     * supplies the body. Both the forwarding overrides below and the when in injectMembers call
     * these methods. A new fragment type therefore needs a method here and a branch in
     * injectMembers. If its base casts to an injector interface, it also needs a forwarding
     * override.
     */
    abstract fun injectSplashFragment(fragment: SplashFragment)

    abstract fun injectDiscoverFragment(fragment: DiscoverFragment)

    abstract fun injectLatestNewsFragment(fragment: LatestNewsFragment)

    abstract fun injectNewsFragment(fragment: NewsFragment)

    abstract fun injectSectionFragment(fragment: SectionFragment)

    abstract fun injectSearchNewsFragment(fragment: SearchNewsFragment)

    abstract fun injectOnBoardingAlertFragment(fragment: OnBoardingAlertFragment)

    abstract fun injectAlertInboxFragment(fragment: AlertInboxFragment)

    abstract fun injectBrowserFragment(fragment: BrowserFragment)

    abstract fun injectScoreCardFragment(fragment: ScoreCardFragment)

    /**
     * Marked override because an implemented injector interface declares this exact signature, so
     * a base that casts to that interface reaches the FragmentInjector body directly, with no
     * forwarding method; injectTopNewsFragment and injectRSNOnboardingFragment work the same way.
     */
    abstract override fun injectWeatherForecastFragment(fragment: WeatherForecastFragment)

    abstract fun injectAddLocationFragment(fragment: AddLocationFragment)

    abstract fun injectLocationSettingsFragment(fragment: LocationSettingsFragment)

    abstract fun injectMapLayerSettingsFragment(fragment: MapLayerSettingsFragment)

    abstract fun injectOnBoardingWeatherFragment(fragment: OnBoardingWeatherFragment)

    abstract fun injectGalleryFragment(fragment: GalleryFragment)

    abstract fun injectNoDependencies()

    abstract fun injectNothing()

    abstract override fun injectTopNewsFragment(fragment: TopNewsFragment)

    abstract fun injectWarTopDialogFragment(fragment: WarTopDialogFragment)

    abstract fun injectScoresFragment(fragment: ScoresFragment)

    abstract fun injectWatchFragment(fragment: WatchFragment)

    abstract fun injectWeatherFragment(fragment: WeatherFragment)

    abstract fun injectHomeFragment(fragment: HomeFragment)

    abstract fun injectSettingsFragment(fragment: SettingsFragment)

    abstract fun injectDebugPreferenceFragment(fragment: DebugPreferenceFragment)

    abstract fun injectArticleDetailFragment(fragment: ArticleDetailFragment)

    abstract fun injectVideoDetailFragment(fragment: VideoDetailFragment)

    abstract override fun injectRSNOnboardingFragment(fragment: RSNOnboardingFragment)

    abstract fun injectAlertTagListFragment(fragment: AlertTagListFragment)

    /**
     * The fallback of injectMembers: a fragment whose runtime type matches no branch is handed
     * here instead of to a typed inject method, so a fragment type missing from the when does not
     * fail at this point.
     */
    abstract fun injectNoMembers()

    abstract fun injectPlayerFragment(fragment: PlayerFragment)

    abstract fun injectDraneRenFragment(fragment: DraneRenFragment)

    abstract fun injectDetailFragment(fragment: DetailFragment)

    abstract fun injectNewsOnboardingFragment(fragment: NewsOnboardingFragment)

    /**
     * Each forwarding override below answers one injector interface that a Hilt fragment base
     * casts its component to, and hands the fragment to the typed abstract method. The overrides
     * differ only in name and parameter type, so each must forward to the method for the same
     * fragment type.
     */
    override fun inject(fragment: SectionFragment) = injectSectionFragment(fragment)

    override fun inject(fragment: LatestNewsFragment) = injectLatestNewsFragment(fragment)

    override fun inject(fragment: DiscoverFragment) = injectDiscoverFragment(fragment)

    override fun inject(fragment: DebugPreferenceFragment) = injectDebugPreferenceFragment(fragment)

    override fun inject(fragment: SettingsFragment) = injectSettingsFragment(fragment)

    override fun inject(fragment: GalleryFragment) = injectGalleryFragment(fragment)

    override fun inject(fragment: WeatherFragment) = injectWeatherFragment(fragment)

    /**
     * Some interfaces use their own method names (injectNewsOnboarding, injectAlertFragment,
     * injectFragment) and are answered under those names; only the parameter type ties each one to
     * its abstract method.
     */
    override fun injectNewsOnboarding(fragment: NewsOnboardingFragment) = injectNewsOnboardingFragment(fragment)

    /**
     * This overload shares its name with the abstract injectWeatherFragment(WeatherFragment) but
     * forwards to injectOnBoardingWeatherFragment. Kotlin picks the overload by the argument's
     * static type, so a WeatherFragment and an OnBoardingWeatherFragment reach different bodies
     * under the same name.
     */
    override fun injectWeatherFragment(fragment: OnBoardingWeatherFragment) = injectOnBoardingWeatherFragment(fragment)

    override fun injectAlertFragment(fragment: OnBoardingAlertFragment) = injectOnBoardingAlertFragment(fragment)

    override fun inject(fragment: AlertTagListFragment) = injectAlertTagListFragment(fragment)

    override fun inject(fragment: BrowserFragment) = injectBrowserFragment(fragment)

    override fun inject(fragment: AddLocationFragment) = injectAddLocationFragment(fragment)

    override fun inject(fragment: LocationSettingsFragment) = injectLocationSettingsFragment(fragment)

    override fun inject(fragment: MapLayerSettingsFragment) = injectMapLayerSettingsFragment(fragment)

    override fun inject(fragment: DraneRenFragment) = injectDraneRenFragment(fragment)

    /**
     * HomeFragment comes here through HomeFragmentInjector.injectFragment; a HomeFragment that
     * arrives through inject() reaches the same injectHomeFragment by the HomeFragment branch of
     * injectMembers.
     */
    override fun injectFragment(fragment: HomeFragment) = injectHomeFragment(fragment)

    /**
     * Reads the lateinit fragment, so it only works on a component returned by
     * FragmentInjectorBuilder.build(), which sets that property. On an instance created any other
     * way, it throws UninitializedPropertyAccessException before any injection happens.
     */
    override fun inject() = injectMembers(fragment)

    /** Injects [fragment] with the inject method of its type; a fragment of no listed type has no members. */
    override fun injectMembers(fragment: Fragment) {
        // Branches are tested top to bottom and the first matching is-check wins. If one listed
        // fragment type extends another, the subclass's branch must stay above its parent's, or
        // the subclass is injected with the parent's method and its own extra members stay unset.
        when (fragment) {
            is SplashFragment -> injectSplashFragment(fragment)
            is DiscoverFragment -> injectDiscoverFragment(fragment)
            is LatestNewsFragment -> injectLatestNewsFragment(fragment)
            is NewsFragment -> injectNewsFragment(fragment)
            is SectionFragment -> injectSectionFragment(fragment)
            is SearchNewsFragment -> injectSearchNewsFragment(fragment)
            is OnBoardingAlertFragment -> injectOnBoardingAlertFragment(fragment)
            is AlertInboxFragment -> injectAlertInboxFragment(fragment)
            is BrowserFragment -> injectBrowserFragment(fragment)
            is ScoreCardFragment -> injectScoreCardFragment(fragment)
            is WeatherForecastFragment -> injectWeatherForecastFragment(fragment)
            is AddLocationFragment -> injectAddLocationFragment(fragment)
            is LocationSettingsFragment -> injectLocationSettingsFragment(fragment)
            is MapLayerSettingsFragment -> injectMapLayerSettingsFragment(fragment)
            is OnBoardingWeatherFragment -> injectOnBoardingWeatherFragment(fragment)
            is GalleryFragment -> injectGalleryFragment(fragment)
            is TopNewsFragment -> injectTopNewsFragment(fragment)
            is WarTopDialogFragment -> injectWarTopDialogFragment(fragment)
            is ScoresFragment -> injectScoresFragment(fragment)
            is WatchFragment -> injectWatchFragment(fragment)
            is WeatherFragment -> injectWeatherFragment(fragment)
            is HomeFragment -> injectHomeFragment(fragment)
            is SettingsFragment -> injectSettingsFragment(fragment)
            is DebugPreferenceFragment -> injectDebugPreferenceFragment(fragment)
            is ArticleDetailFragment -> injectArticleDetailFragment(fragment)
            is VideoDetailFragment -> injectVideoDetailFragment(fragment)
            is RSNOnboardingFragment -> injectRSNOnboardingFragment(fragment)
            is AlertTagListFragment -> injectAlertTagListFragment(fragment)
            is PlayerFragment -> injectPlayerFragment(fragment)
            is DraneRenFragment -> injectDraneRenFragment(fragment)
            is DetailFragment -> injectDetailFragment(fragment)
            is NewsOnboardingFragment -> injectNewsOnboardingFragment(fragment)
            else -> injectNoMembers()
        }
    }
}
