package app.di

import android.app.Activity
import com.cylara.news.HomeActivity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.InternalFactories

/**
 * The component of one activity: it injects the activity and gives it Hilt's view-model factory.
 * Everything it hands out comes from the application's component. The fragment and view
 * components (FragmentInjectorBuilder, ViewGraphBuilder) join it once every fragment and weather
 * view they inject is in the build.
 */
class ActivityModule(
    val component: AppComponent,
    val builder: ActivityComponentBuilder,
    private val activity: Activity,
) : ActivityComponent,
    zn.a_2,
    HomeActivityInjector,
    app.ui4.ActivityInjector,
    DefaultViewModelFactories.ActivityEntryPoint {

    fun getActivity(): Activity = activity

    /** View models listed in ViewModelGraph are built by the graph; others by the default factory. */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        InternalFactories.create(ViewModelGraph.KEYS, component.getViewModelComponentBuilder())

    override fun injectActivity(activity: HomeActivity) {
        activity.analyticsManager = component.analyticsManager.get()
        activity.preferenceStorage = component.preferenceStorage.get()
        activity.configUtils = component.configUtils.get()
        activity.updateChecker = component.crashReporter.get()
    }

    /** The gallery activity has no injected members. */
    override fun inject() {
    }
}
