/*
 * Both onAttach overloads call initContext and share the injected flag, so whichever runs first
 * builds the context wrapper and performs injection. getContext and the cloned layout inflater
 * hand out FragmentContextWrapper instances tied to this fragment. The view-model factory comes
 * from ViewModelFactories, which is given the superclass default.
 */
package app.ui4;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.BaseViewBindingFragment;

import com.google.android.gms.internal.ads.k1_2;
import com.cylara.news.gallery.GalleryDetailFragment;

import components.GeneratedComponentManager;

import contexts.ContextUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import functions.BindingInflater;

import viewmodel.ViewModelFactories;

/**
 * Base Hilt-injectable fragment that lazily creates its generated component, injects itself
 * when attached and returns a wrapped context.
 */
public abstract class InjectableDetailFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager written
     * by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller creates the manager, and later calls skip
        // the lock entirely.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public InjectableDetailFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> layoutInflater) {
        super(layoutInflater);
    }


    /**
     * Created once by initContext and kept, so later attaches reuse the same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Holds the result of ContextUtils.isGetContextFixDisabled; getContext reads it when the
     * superclass has no context.
     */
    public boolean hasContext;

    public final void initContext() {
        // The null check keeps the first wrapper, which onAttach(Activity) compares against on a
        // later attach.
        if (this.contextWrapper == null) {
            Context superContext = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(superContext, this);
            this.hasContext = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        // Set before inject() runs, so a second attach through either overload does not inject
        // again.
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Checks the fragment type before injecting.
            GalleryDetailFragment fragment = (GalleryDetailFragment) this;
            injector.inject();
        }
    }

    @CallSuper
    @MainThread
    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A null wrapper means a first attach and always passes; otherwise the wrapper built
        // earlier must belong to the activity now attaching.
        k1_2.E(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Checks the fragment type before injecting.
            GalleryDetailFragment fragment = (GalleryDetailFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while the fragment has no host context, unless the recorded flag says
        // otherwise; in every other case it returns the wrapper, built if needed.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass default factory to ViewModelFactories and
        // returns the factory it builds.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the base inflater with a fragment-bound wrapper, so views inflated for this
        // fragment get that wrapper as their context.
        return baseInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(baseInflater, this));
    }
}
