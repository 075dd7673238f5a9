/*
 * Serves as a single shared owner whose getViewModelStore hands back the same shared empty store
 * on every call.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Singleton ViewModelStoreOwner that always returns the shared {@link EmptyViewModelStore}.
 */
public final class ViewModelStoreOwnerHolder implements ViewModelStoreOwner {
    public static final ViewModelStoreOwnerHolder instance = new ViewModelStoreOwnerHolder();

    @Override
    public final ViewModelStore getViewModelStore() {
        // Every caller gets the same store, so view models kept in it are shared.
        return EmptyViewModelStore.instance;
    }
}
