// Stands for Hilt's DefaultViewModelFactories (dagger.hilt.android.internal.lifecycle) under the short
// name the Hilt fragment bases call: the fragment's default ViewModel factory, handed on to the real
// Hilt library.
package viewmodel;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewModelFactories {
    private ViewModelFactories() {
    }

    /** The same as getFragmentFactory, under the name the map layer settings base calls. */
    public static ViewModelProvider.Factory forFragment(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    public static ViewModelProvider.Factory getFragmentFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    /** The same as getFragmentFactory, under the other name some bases call. */
    public static ViewModelProvider.Factory wrap(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    /** The same as getFragmentFactory, under the name HiltDraneRenFragment calls. */
    public static ViewModelProvider.Factory createFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }

    /** The same as getFragmentFactory, under the name BaseDiscoverFragment calls. */
    public static ViewModelProvider.Factory provideFactory(Fragment fragment, ViewModelProvider.Factory delegateFactory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, delegateFactory);
    }
}
