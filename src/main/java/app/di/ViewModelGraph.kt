/*
 * Hilt's view-model factory asks this graph for its map of class to provider and, when a view
 * model of one of those classes is requested, calls get() on that entry. Each provider lambda
 * pulls its dependencies from AppComponent at that moment, and those needing saved state use the
 * SavedStateHandle the graph was built with. News-based view models obtain their repository
 * through news(), and KEYS repeats the map's classes.
 */
package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cylara.news.HomeViewModel
import com.cylara.news.home.HomeFragmentViewModel
import com.cylara.news.nbcsports.scores.ScoreViewModel
import com.cylara.news.news.detail.ArticleDetailViewModel
import com.cylara.news.news.detail.video.VideoDetailFragmentViewModel
import com.cylara.news.news.discover.search.SearchViewModel
import com.cylara.news.news.draneren.DraneRenViewModel
import com.cylara.news.news.latest.LatestViewModel
import com.cylara.news.news.live.LiveViewModel
import com.cylara.news.news.live.WatchViewModel
import com.cylara.news.news.section.SectionViewModel
import com.cylara.news.news.topnews.TopNewsViewModel
import com.cylara.news.onboarding.OnBoardingStateViewModel
import com.cylara.news.videoplayer.viewmodel.PlayerFragmentViewModel
import com.cylara.news.weather.LocationViewModel
import com.cylara.news.weather.WeatherViewModel
import com.cylara.news.splash.SplashViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import javax.inject.Provider

/**
 * The component of one view model: the providers of the view models the graph builds, each
 * built anew from the application's component when asked for.
 */
class ViewModelGraph(
    private val component: AppComponent,
    val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, zn.a_2, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * A fresh map is built on every call, but building it only creates the lambdas; no view model
     * or dependency is made until a provider's get() runs. Keys are Class objects, so each entry
     * must name the exact class the factory is asked for.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        SplashViewModel::class.java to Provider<ViewModel> {
            SplashViewModel(component.configUtils.get(), component.preferenceStorage.get())
        },
        HomeViewModel::class.java to Provider<ViewModel> {
            HomeViewModel(
                component.deepLinkRouter.get(),
                component.newsWidgetProvider.get(),
                component.sessionTracker.get(),
                component.workManager.get(),
                component.configUtils.get(),
                component.applicationModule.context,
            )
        },
        HomeFragmentViewModel::class.java to Provider<ViewModel> {
            HomeFragmentViewModel(component.configUtils.get())
        },
        OnBoardingStateViewModel::class.java to Provider<ViewModel> {
            // The context is cast to Application, which throws ClassCastException if the
            // application module holds any other Context; PlayerFragmentViewModel and
            // AlertInboxViewModel make the same cast.
            OnBoardingStateViewModel(
                component.pushTagsManager.get(),
                component.configPreferences.get(),
                component.applicationModule.context as android.app.Application,
            )
        },
        TopNewsViewModel::class.java to Provider<ViewModel> {
            // news() is called once per construction, so each of these view models gets whatever
            // AppComponent.createNewsRepository returns on that call.
            TopNewsViewModel(news(), component.configUtils.get(), component.locationProvider.get())
        },
        LatestViewModel::class.java to Provider<ViewModel> {
            LatestViewModel(news(), component.configUtils.get(), component.locationProvider.get())
        },
        SectionViewModel::class.java to Provider<ViewModel> {
            SectionViewModel(news(), component.configUtils.get(), component.locationProvider.get())
        },
        SearchViewModel::class.java to Provider<ViewModel> {
            SearchViewModel(news(), component.configUtils.get(), component.locationProvider.get())
        },
        DraneRenViewModel::class.java to Provider<ViewModel> {
            DraneRenViewModel(news(), component.configUtils.get(), component.locationProvider.get())
        },
        ArticleDetailViewModel::class.java to Provider<ViewModel> {
            // Two different classes are named ArticleDetailViewModel. This key is the imported one
            // from the detail package, and the next is the one from detail.article. They take
            // different dependencies, so they must stay separate entries.
            ArticleDetailViewModel(
                news(), component.configUtils.get(), component.deepLinkRouter.get(), component.locationProvider.get()
            )
        },
        com.cylara.news.news.detail.article.ArticleDetailViewModel::class.java to Provider<ViewModel> {
            com.cylara.news.news.detail.article.ArticleDetailViewModel(
                component.urlHelper.get(), component.preferenceStorage.get(), news(),
                component.configUtils.get(), component.locationProvider.get()
            )
        },
        VideoDetailFragmentViewModel::class.java to Provider<ViewModel> {
            VideoDetailFragmentViewModel(
                news(), component.configUtils.get(), component.deepLinkRouter.get(), component.locationProvider.get()
            )
        },
        PlayerFragmentViewModel::class.java to Provider<ViewModel> {
            // Only this entry and ScoreViewModel receive savedStateHandle, the handle passed to
            // ViewModelComponentBuilder for this graph.
            PlayerFragmentViewModel(
                component.applicationModule.context as android.app.Application,
                component.configUtils.get(), component.preferenceStorage.get(), savedStateHandle,
            )
        },
        WatchViewModel::class.java to Provider<ViewModel> {
            // Unlike the other news view models, this one takes newsRepositoryImpl from the
            // component rather than calling news().
            WatchViewModel(component.newsRepositoryImpl.get(), component.configUtils.get())
        },
        LiveViewModel::class.java to Provider<ViewModel> {
            // Depends only on the watch schedule daemon, not on configUtils like most entries.
            LiveViewModel(component.watchScheduleDaemon.get())
        },
        ScoreViewModel::class.java to Provider<ViewModel> {
            ScoreViewModel(component.liveNewsRepository.get(), savedStateHandle, component.configUtils.get())
        },
        WeatherViewModel::class.java to Provider<ViewModel> {
            WeatherViewModel(component.weatherRepository.get(), component.configUtils.get())
        },
        com.cylara.news.news.alertinbox.AlertInboxViewModel::class.java to Provider<ViewModel> {
            com.cylara.news.news.alertinbox.AlertInboxViewModel(component.applicationModule.context as android.app.Application)
        },
        LocationViewModel::class.java to Provider<ViewModel> {
            LocationViewModel(
                component.weatherRepository.get(), component.weatherLocationUpdateUtils.get(), component.configUtils.get()
            )
        },
    )

    /**
     * Delegates to AppComponent's static factory, passing this graph's component.
     */
    private fun news() = AppComponent.createNewsRepository(component)

    /**
     * Empty, so no view model in this graph is built with assisted arguments; every one comes from
     * getHiltViewModelMap.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * A view-model class added to getHiltViewModelMap also needs its key here, and a class removed
     * from one map should leave the other. The two lists are in different orders, which does not
     * matter for maps.
     */
    companion object {
        /** The view-model classes the graph builds (the keys of getHiltViewModelMap). */
        @JvmField
        val KEYS: Map<Class<*>, Boolean> = mapOf(
            SplashViewModel::class.java to true,
            HomeViewModel::class.java to true,
            HomeFragmentViewModel::class.java to true,
            OnBoardingStateViewModel::class.java to true,
            TopNewsViewModel::class.java to true,
            LatestViewModel::class.java to true,
            SectionViewModel::class.java to true,
            SearchViewModel::class.java to true,
            DraneRenViewModel::class.java to true,
            ArticleDetailViewModel::class.java to true,
            com.cylara.news.news.detail.article.ArticleDetailViewModel::class.java to true,
            VideoDetailFragmentViewModel::class.java to true,
            PlayerFragmentViewModel::class.java to true,
            WatchViewModel::class.java to true,
            LiveViewModel::class.java to true,
            ScoreViewModel::class.java to true,
            WeatherViewModel::class.java to true,
            LocationViewModel::class.java to true,
            com.cylara.news.news.alertinbox.AlertInboxViewModel::class.java to true,
        )
    }
}
