/*
 * Adds Hilt dependency injection to a view-binding fragment. A lazily created
 * FragmentComponentManager supplies the component that injects the fragment on its first attach. A
 * FragmentContextWrapper built from the host context is returned by getContext and used for layout
 * inflation, so views and view models see the Hilt-aware context. The two onAttach overloads share
 * the injected flag and initContextWrapper, so whichever runs first does the work.
 */
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.internal.ads.k1_2;
import com.cylara.news.news.latest.LatestNewsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseViewBindingFragment;
import components.GeneratedComponentManager;
import contexts.ContextUtils;
import functions.BindingInflater;
import viewmodel.ViewModelFactories;

public abstract class BaseBindingFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextInitialized;

    public boolean injected = false;

    public BaseBindingFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @CallSuper
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both overloads may run during one attach; the flag limits injection to one call. The
        // cast requires the concrete fragment to be a LatestNewsFragment, and any other type
        // throws a ClassCastException.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((LatestNewsFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The condition holds when no wrapper exists yet or when the existing wrapper was built
        // for this same activity.
        k1_2.E(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((LatestNewsFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null once the host context is gone, unless contextInitialized was set true when
        // the wrapper was built; otherwise the cached wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater is cloned around a new wrapper, so inflated views get the Hilt context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            Context parent = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(parent, this);
            contextInitialized = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

}
