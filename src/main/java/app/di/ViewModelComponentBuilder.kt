package app.di

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent

/**
 * Builds the component of one view model (ViewModelGraph) on the application's component; Hilt's
 * view-model factory calls it for each view model the graph lists.
 */
class ViewModelComponentBuilder(private val component: AppComponent) :
    dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

    private var savedStateHandle: SavedStateHandle? = null
    private var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        savedStateHandle = handle
        return this
    }

    override fun viewModelLifecycle(viewModelLifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
        this.viewModelLifecycle = viewModelLifecycle
        return this
    }

    override fun build(): ViewModelComponent =
        ViewModelGraph(component, checkNotNull(savedStateHandle) { "SavedStateHandle must be set" })
}
