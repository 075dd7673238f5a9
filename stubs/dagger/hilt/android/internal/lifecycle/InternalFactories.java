// Stands for the piece of Hilt-generated code that builds DefaultViewModelFactories.InternalFactoryFactory
// (its constructor is package-private, reached only from generated code in this package): the
// hand-written activity and fragment components (app.di) build their view-model factory factory here.
package dagger.hilt.android.internal.lifecycle;

import java.util.Map;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class InternalFactories {
    private InternalFactories() {
    }

    /**
     * The factory factory for view models whose classes are the keys of [hiltViewModelKeys]; other
     * view models are left to the default factory.
     */
    public static DefaultViewModelFactories.InternalFactoryFactory create(
            Map<Class<?>, Boolean> hiltViewModelKeys, ViewModelComponentBuilder viewModelComponentBuilder) {
        return new DefaultViewModelFactories.InternalFactoryFactory(hiltViewModelKeys, viewModelComponentBuilder);
    }
}
