package app.di

import android.app.Activity
import com.cylara.news.HomeActivity
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.InternalFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.ViewComponentManager
import com.cylara.news.news.detail.DetailActivity

/**
 * The component of one activity: it injects the activity, gives it Hilt's view-model factory and
 * builds the components of the fragments and views it hosts. Everything it hands out comes from
 * the application's component.
 */
class ActivityModule(
    val component: AppComponent,
    val builder: ActivityComponentBuilder,
    private val activity: Activity,
) : ActivityComponent,
    zn.a_2,
    HomeActivityInjector,
    app.ui4.ActivityInjector,
    app.webview.BrowserActivityComponent,
    detailsetup.DetailActivityInjector,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint,
    ViewComponentManager.ViewComponentBuilderEntryPoint {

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

    override fun injectDetailActivity(activity: DetailActivity) {
        activity.analyticDispatcher = component.analyticsDispatcher.get()
    }

    /** The gallery and browser activities have no injected members. */
    override fun inject() {
    }

    /** Views of this activity (without fragment bindings) get their component here. */
    override fun viewComponentBuilder(): ViewGraphBuilder = ViewGraphBuilder(component)

    override fun fragmentComponentBuilder(): FragmentInjectorBuilder =
        FragmentInjectorBuilder(component, builder, this)
}
