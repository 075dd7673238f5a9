/*
 * Base fragment that sets up Hilt injection for AlertTagListFragment. On attach it lazily wraps
 * the host context in a FragmentContextWrapper. It then injects the fragment once, through the
 * AlertTagListInjector returned by generatedComponent. getContext and onGetLayoutInflater hand out
 * wrapped contexts instead of the raw host context. The component manager behind
 * generatedComponent is created only once, under a lock. Every subclass must be an
 * AlertTagListFragment, because injection casts this to that type.
 */
package app.alerts;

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

import components.GeneratedComponentManager;
import contexts.ContextUtils;
import viewmodel.ViewModelFactories;
import app.ui.BaseViewBindingFragment;
import functions.BindingInflater;
import functions.Callback2;

import com.google.android.gms.internal.ads.k1_2;
import com.cylara.news.news.notifications.AlertTagListFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base fragment of {@link AlertTagListFragment}: wraps its context and injects it on attach.
 */
public abstract class BaseAlertTagFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements GeneratedComponentManager{

    /** Lazily created component manager. */
    public volatile FragmentComponentManager componentManager;
    /** Lock guarding the creation of the component manager. */
    public final Object componentLock = new Object();
    /**
     * Built from the first context seen and reused afterwards, so getContext keeps returning this
     * same wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Keeps injection to a single run when both onAttach overloads are called for one attach.
     */
    public boolean injected = false;
    /**
     * Recorded when the wrapper is built; getContext reads it to decide what to return once
     * super.getContext() is null.
     */
    public boolean hasContext;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasContext = ContextUtils.hasContext(super.getContext());
        }
    }

    /**
     * Each constructor passes its binding arguments straight to BaseViewBindingFragment; this
     * class keeps no state from them.
     */
    public BaseAlertTagFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindInflater, int contentLayoutId) {
        super(bindInflater, contentLayoutId);
    }

    public BaseAlertTagFragment(int contentLayoutId, Callback2<? super View, ? extends T> bindViewFunction) {
        super(contentLayoutId, bindViewFunction);
    }

    public BaseAlertTagFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindInflater) {
        super(bindInflater);
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The condition holds on first attach, or when the existing wrapper belongs to this same
        // activity. It is evaluated before ensureContextWrapper, so a retained fragment is
        // compared against its old wrapper.
        k1_2.E(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((AlertTagListInjector) generatedComponent()).inject((AlertTagListFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not compare the new context with an earlier
        // wrapper.
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((AlertTagListInjector) generatedComponent()).inject((AlertTagListFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only while no host context exists and hasContext was not recorded as true.
        // Otherwise the wrapper is returned, and it is created here if still missing.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh wrapper is built around the inflater on every call, so views inflated for this
        // fragment see the fragment's component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Returns the component of this fragment, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: volatile publishes the manager to other threads, and the inner
        // null check stops two threads from each creating one.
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
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // ViewModels are created through ViewModelFactories, which receives the superclass default
        // factory.
        return ViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
