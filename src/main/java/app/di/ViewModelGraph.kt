package app.di

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cylara.news.HomeViewModel
import com.cylara.news.home.HomeFragmentViewModel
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
    )

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {
        /** The view-model classes the graph builds (the keys of getHiltViewModelMap). */
        @JvmField
        val KEYS: Map<Class<*>, Boolean> = mapOf(
            SplashViewModel::class.java to true,
            HomeViewModel::class.java to true,
            HomeFragmentViewModel::class.java to true,
        )
    }
}
