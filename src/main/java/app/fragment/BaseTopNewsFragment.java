/*
 * Base fragment that connects a TopNewsFragment to Hilt dependency injection. The fragment
 * component manager is created lazily on first request. The host context is wrapped once in a
 * FragmentContextWrapper, and the fragment is injected on the first onAttach. getContext,
 * onGetLayoutInflater and the default ViewModel factory all return Hilt-aware wrappers, so views
 * and view models created here resolve dependencies from this fragment's component. Both onAttach
 * overloads share the injected flag and contextWrapper, so whichever runs first does the setup and
 * the other finds it done.
 */
package app.fragment;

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
import com.cylara.news.news.topnews.TopNewsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseViewBindingFragment;

import functions.BindingInflater;

import components.GeneratedComponentManager;

import viewmodel.ViewModelFactories;

import contexts.ContextUtils;

public abstract class BaseTopNewsFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public boolean contextReady;
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked read skip the lock once the
        // manager exists, and the second check inside the lock keeps two threads from each
        // creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while there is no host context and the wrapper was never marked ready;
        // otherwise the wrapper is created if needed and handed out in place of the raw context.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    @CallSuper
    @MainThread
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // The condition holds when no wrapper exists yet or the existing wrapper belongs to this
        // same activity; a retained fragment attached to a new activity would fail it with the
        // given message.
        k1_2.E(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Android's Fragment.onAttach(Context) also calls onAttach(Activity), so both overloads
        // can run for one attach. The flag is set before injecting so only the first of them
        // injects. The cast assumes the concrete class is TopNewsFragment.
        if (!this.injected) {
            this.injected = true;
            ((TopNewsFragmentInjector) generatedComponent()).injectTopNewsFragment((TopNewsFragment) this);
        }
    }

    @Override
    @CallSuper
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Same guard as the Activity overload; whichever overload runs first performs the single
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((TopNewsFragmentInjector) generatedComponent()).injectTopNewsFragment((TopNewsFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory so ViewModels are built through Hilt's fragment factory,
        // with the superclass factory passed in as the fallback.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Wrapper and readiness flag are set together on the first call only; later calls
            // reuse the same wrapper.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextReady = ContextUtils.isContextReady(super.getContext());
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater into a wrapper context lets views inflated for this fragment reach
        // its component.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public BaseTopNewsFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
        super(bindingInflater);
    }
}
