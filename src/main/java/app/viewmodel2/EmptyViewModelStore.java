/*
 * Shares one ViewModelStore instance across the whole process.
 */
package app.viewmodel2;

import androidx.lifecycle.ViewModelStore;

/**
 * A shared ViewModelStore instance.
 */
public final class EmptyViewModelStore extends ViewModelStore {
    public static final EmptyViewModelStore instance = new EmptyViewModelStore();
}
