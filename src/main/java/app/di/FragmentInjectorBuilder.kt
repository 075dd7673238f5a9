package app.di

import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder

/**
 * Builds the component of one fragment (FragmentInjector) on its activity's component; Hilt's
 * fragment component manager calls it once per fragment.
 */
class FragmentInjectorBuilder(
    private val component: AppComponent,
    private val activityBuilder: ActivityComponentBuilder,
    private val activityModule: ActivityModule,
) : FragmentComponentBuilder {

    private var fragment: Fragment? = null

    override fun fragment(fragment: Fragment): FragmentInjectorBuilder {
        this.fragment = fragment
        return this
    }

    override fun build(): FragmentComponent {
        val fragment = checkNotNull(fragment) { "Fragment must be set" }
        return FragmentInjector(component, activityBuilder, activityModule).also { it.fragment = fragment }
    }
}
