/*
 * Base for view-binding fragments that inject their dependencies through a fragment component. On
 * attach it wraps the host context, lazily builds the component manager and injects itself as a
 * SettingsFragment. getContext and the layout inflater then hand out contexts tied to this
 * fragment, and the view-model factory is built around the default one. Either onAttach overload
 * may run; the injected flag limits injection to one time per instance.
 */
package app.settings.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.ads.k1_2;
import com.cylara.news.settings.SettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseViewBindingFragment;
import contexts.ContextUtils;
import functions.BindingInflater;
import functions.Callback2;
import components.GeneratedComponentManager;
import viewmodel.ViewModelFactories;

public abstract class HiltBindingFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements GeneratedComponentManager {
    /**
     * Built on the first attach or getContext after a host context exists, then reused for the
     * life of the fragment.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Taken from the context-fix check when the wrapper is built; when true, getContext keeps
     * returning the wrapper even after the host context becomes null.
     */
    public boolean attachedToContext;
    /**
     * Volatile so the double-checked creation in generatedComponent makes a fully built manager
     * visible to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The constructors pass the chosen way of creating the binding straight to the base fragment.
     */
    public HiltBindingFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindInflater, int layoutResId) {
        super(bindInflater, layoutResId);
    }

    public HiltBindingFragment(int layoutResId, Callback2<? super View, ? extends T> bindView) {
        super(layoutResId, bindView);
    }

    public HiltBindingFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindInflater) {
        super(bindInflater);
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            // The flag is set before injecting; the cast means only a SettingsFragment subclass
            // can use this base, anything else throws ClassCastException here.
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The condition holds on a first attach, when no wrapper exists, or when the wrapper's
        // activity is the same one being attached.
        k1_2.E(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");

        initContextWrapper();
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent()).inject((SettingsFragment) this);
        }
    }

    /**
     * Uses super.getContext because this class's getContext returns the wrapper and calls this
     * method, so using it here would recurse.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(
                super.getContext(), this);
            attachedToContext = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked check avoids the lock once the manager exists, and
        // the locked check stops two threads from each creating one.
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
        // Before any attach there is no host context to wrap, so null is returned unless the
        // fix-disabled flag was set earlier.
        if (super.getContext() == null && !attachedToContext) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the default factory and this fragment to the shared helper, which returns the
        // factory used for this fragment's view models.
        return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so views inflated by this fragment get a fragment-bound context;
        // each call builds a fresh wrapper around the inflater, not the stored one.
        return inflater.cloneInContext(
            new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
