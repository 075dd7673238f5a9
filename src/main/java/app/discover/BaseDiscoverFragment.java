/*
 * Base fragment that wires Hilt member injection into the view-binding fragment hierarchy. On
 * attach it builds a fragment context wrapper, then lazily creates one FragmentComponentManager,
 * casts its component to DiscoverFragmentInjector and injects the fragment. The injected flag is
 * shared by both onAttach overloads, so injection happens at most once. getContext and
 * onGetLayoutInflater hand out wrapper contexts so that views and lookups see the fragment's
 * component. The default view model factory is routed through ViewModelFactories.
 */
package app.discover;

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
import com.cylara.news.news.discover.DiscoverFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import contexts.ContextUtils;

import app.ui.BaseViewBindingFragment;

import viewmodel.ViewModelFactories;

import functions.BindingInflater;
import functions.Callback2;

import components.GeneratedComponentManager;

public abstract class BaseDiscoverFragment< T extends ViewBinding> extends BaseViewBindingFragment<T> implements GeneratedComponentManager {

    /**
     * Created once by ensureContextWrapper and kept across later attaches; onAttach(Activity)
     * compares its activity with the new one.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * Captured together with the wrapper from the base context; it lets getContext return the
     * wrapper even while the base context is null.
     */
    public boolean contextCompatible;

    public BaseDiscoverFragment(
            BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingFactory,
            int fragmentLayoutId
    ) {
        super(bindingFactory, fragmentLayoutId);
    }

    public BaseDiscoverFragment(
            BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingFactory
    ) {
        super(bindingFactory);
    }

    public BaseDiscoverFragment(
            int fragmentLayoutId,
            Callback2<? super View, ? extends T> viewBindingFactory) {
        super(fragmentLayoutId, viewBindingFactory);
    }

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully published
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Shared by both onAttach overloads so that injection runs at most once per instance.
     */
    public boolean injected = false;

    private void ensureContextWrapper() {
        // Runs only on the first call; later calls keep the existing wrapper and flag even if the
        // base context has changed.
        if (fragmentContextWrapper == null) {
           Context context = super.getContext();
            fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
            contextCompatible = ContextUtils.isContextCompatible(super.getContext());
        }
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = fragmentContextWrapper;
        k1_2.E(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            // The flag is set before injecting, so a failing inject is not retried on the next
            // attach; the cast requires this instance to be a DiscoverFragment.
            injected = true;
            ((DiscoverFragmentInjector) generatedComponent())
                    .inject((DiscoverFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((DiscoverFragmentInjector) generatedComponent())
                    .inject((DiscoverFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the second check under componentLock stops two threads from each
        // creating a manager.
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
        // Not attached yet: report no context unless the flag says otherwise
        if (super.getContext() == null && !contextCompatible) {
            return null;
        }
        ensureContextWrapper();
        return fragmentContextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a new wrapper context, so views inflated for this fragment
        // receive the Hilt fragment context wrapper.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
