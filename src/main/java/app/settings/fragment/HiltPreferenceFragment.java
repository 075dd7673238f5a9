/*
 * Preference-screen counterpart of the binding fragment base: it wraps the host context, lazily
 * creates a fragment component manager and injects itself as a DebugPreferenceFragment on first
 * attach. getContext and the layout inflater return contexts tied to this fragment, and view
 * models use a factory built around the default one. The injected flag keeps injection to one run
 * when both onAttach overloads are called.
 */
package app.settings.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceFragmentCompat;

import com.google.android.gms.internal.ads.k1_2;
import com.cylara.news.settings.DebugPreferenceFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contexts.ContextUtils;
import components.GeneratedComponentManager;
import viewmodel.ViewModelFactories;

public abstract class HiltPreferenceFragment extends PreferenceFragmentCompat implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * When true, getContext returns the wrapper even after the host context is gone.
     */
    public boolean attachedToContext;
    /**
     * Volatile so the double-checked creation publishes a fully built manager across threads.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards against a second injection when both attach callbacks run for one attach.
     */
    public boolean injected = false;

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!injected) {
            // Casting to DebugPreferenceFragment means any other subclass fails here with
            // ClassCastException.
            injected = true;
            ((DebugFragmentInjector) generatedComponent()).inject((DebugPreferenceFragment) this);
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Passes only on a first attach or when the existing wrapper belongs to the activity now
        // being attached.
        k1_2.E(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((DebugFragmentInjector) generatedComponent()).inject((DebugPreferenceFragment) this);
        }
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

    @Override
    public final Context getContext() {
        // Returns null before attach instead of wrapping a null context, unless the fix-disabled
        // flag is set.
        if (super.getContext() == null && !attachedToContext) {
            return null;
        }

        initContextWrapper();
        return contextWrapper;
    }

    /**
     * Reads super.getContext because the overridden getContext calls back into this method; the
     * wrapper is created only while it is missing.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(
                super.getContext(), this);
            attachedToContext = ContextUtils.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getFragmentFactory(
            this,
            super.getDefaultViewModelProviderFactory()
        );
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in a new fragment-bound context, so inflated preference
        // views resolve through this fragment.
        return inflater.cloneInContext(
            new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }
}
