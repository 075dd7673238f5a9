/*
 * Base fragment that attaches Hilt to WeatherFragment. Both onAttach overloads make sure a
 * FragmentContextWrapper exists around the host context. They then inject the fragment once
 * through WeatherFragmentInjector, which is reached via the lazily built FragmentComponentManager.
 * Contexts and layout inflaters handed to the fragment are wrapped, so lookups go through its
 * component. Any subclass must be a WeatherFragment, or the cast during injection fails.
 */
package app.weather;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.google.android.gms.internal.ads.k1_2;
import com.cylara.news.weather.WeatherFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Hilt base fragment of {@link WeatherFragment}: wraps its context and injects it on attach.
 */
public abstract class BaseWeatherFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements GeneratedComponentManager {

    /**
     * Constructor for {@link BaseWeatherFragment}.
     *
     * @param bindInflater inflates the view binding of the fragment
     */
    public BaseWeatherFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindInflater) {
        // Only the inflater form of BaseViewBindingFragment is exposed here, so subclasses must
        // supply a BindingInflater.
        super(bindInflater);
    }

    /** Lazily created component manager. */
    public volatile FragmentComponentManager componentManager;
    /** Lock guarding the creation of the component manager. */
    public final Object componentLock = new Object();
    /**
     * Stays null until the first attach or getContext call creates it; later calls reuse it.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set before inject runs, so the second onAttach overload in the same attach does not inject
     * again.
     */
    public boolean injected = false;
    /**
     * Captured alongside the wrapper and never refreshed, because ensureContextWrapper returns
     * early once the wrapper exists.
     */
    public boolean hasContext;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            hasContext = ContextUtils.hasContext(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Passes on the first attach, or when the stored wrapper's activity equals the one now
        // attaching; a fragment re-attached to another activity fails it.
        k1_2.E(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((WeatherFragmentInjector) generatedComponent()).inject((WeatherFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        // The Context overload skips the activity comparison and only ensures the wrapper and the
        // injection.
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((WeatherFragmentInjector) generatedComponent()).inject((WeatherFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // A missing host context yields null only if no context was recorded when the wrapper was
        // built.
        if (super.getContext() == null && !hasContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call clones the inflater with a new wrapper; the stored contextWrapper is not used
        // here.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    /**
     * Returns the component of this fragment, creating its manager on first use.
     */
    @Override
    public final Object generatedComponent() {
        // The unsynchronized first check avoids locking once the manager exists; volatile keeps
        // that read safe across threads.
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
        // The Hilt-aware factory wraps the superclass default, so injected ViewModels are resolved
        // for this fragment.
        return ViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
