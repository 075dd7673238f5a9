/*
 * Adds Hilt field injection to a view-binding fragment. On the first attach it wraps the host
 * context in a Hilt fragment context wrapper and lazily creates a FragmentComponentManager. It
 * then casts the generated component to MapLayerSettingsInjector to inject this fragment as a
 * MapLayerSettingsFragment. getContext, onGetLayoutInflater and the view-model factory all route
 * through Hilt wrappers, so views and view models resolve dependencies from this fragment's
 * component. The injected flag limits injection to one call even though both onAttach overloads
 * can run it.
 */
package app.fragment2;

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
import com.cylara.news.weather.interactiveradar.settings.MapLayerSettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import functions.BindingInflater;
import component.ComponentSource;
import contexts.ContextUtils;
import viewmodel.ViewModelFactories;

/**
 * Extension of {@link BaseViewBindingFragment} that supports installation into the Hilt component hierarchy.
 */
public abstract class HiltViewBindingFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements ComponentSource {
    /**
     * Built once by initContextWrapper and then returned by getContext; it stays null until the
     * first attach.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after the base context is gone; its
     * value comes from ContextUtils.isFixDisabled on the host context.
     */
    public boolean contextReady;

    /**
     * Volatile so that the double-checked lazy creation in getComponentManager publishes a fully
     * built manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Prevents a second inject call when both onAttach overloads run for the same attach.
     */
    public boolean injected = false;

    public HiltViewBindingFragment(BindingInflater<? super LayoutInflater,? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
        super(bindingInflater);
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((MapLayerSettingsInjector) getComponentManager()).inject((MapLayerSettingsFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The wrapper is built only once, so the condition holds only when no wrapper exists yet
        // or the wrapper's activity is this same activity.
        k1_2.E(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();

        if (!injected) {
            injected = true;
            ((MapLayerSettingsInjector) getComponentManager()).inject((MapLayerSettingsFragment) this);
        }
    }

    private void initContextWrapper() {
        if (fragmentContextWrapper == null) {
            Context originalContext = super.getContext();

            fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(originalContext, this);
            contextReady = ContextUtils.isFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so null is returned unless contextReady was set;
        // otherwise the wrapper is created on demand and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }

        initContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater around a Hilt wrapper lets views inflated for this fragment reach
        // its component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
