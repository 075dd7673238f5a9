/*
 * Builds its generated component lazily, wraps the host context and injects once, like the detail
 * base class. The difference is that the component is cast to GalleryFragmentInjector and receives
 * this fragment, cast to GalleryFragment, as its argument. The context wrapper and the cloned
 * inflater are both bound to this fragment.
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
import com.cylara.news.gallery.GalleryFragment;

import components.GeneratedComponentManager;

import contexts.ContextUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import functions.BindingInflater;

import viewmodel.ViewModelFactories;

public abstract class InjectableGalleryFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements GeneratedComponentManager {

    /**
     * Volatile for the double-checked creation in generatedComponent.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Locks only while the manager is still null; the second check stops two threads from each
        // creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public InjectableGalleryFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> layoutInflater) {
        super(layoutInflater);
    }


    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hasContext;

    public final void initContext() {
        // Builds the wrapper only once; hasContext is captured at the same moment and never
        // updated afterwards.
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
        // Checked and set before injecting, so attaching again through either overload skips
        // injection.
        if (!this.injected) {
            this.injected = true;
            ((GalleryFragmentInjector) generatedComponent()).inject((GalleryFragment) this);
        }
    }

    @CallSuper
    @MainThread
    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes on a first attach; otherwise the existing wrapper's activity must be the one now
        // attaching.
        k1_2.E(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        if (!this.injected) {
            this.injected = true;
            ((GalleryFragmentInjector) generatedComponent()).inject((GalleryFragment) this);
        }
    }

    @Override
    public final Context getContext() {
        // Without a superclass context, null is returned unless hasContext was set; otherwise the
        // wrapper is returned, created on demand.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Builds the factory through ViewModelFactories from this fragment and the superclass
        // default.
        return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views get a FragmentContextWrapper built around the base inflater for this
        // fragment.
        return baseInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(baseInflater, this));
    }
}
