/*
 * Base class for DraneRenFragment that injects it through Hilt when it attaches. initializeContext
 * stores one FragmentContextWrapper around the raw context, generatedComponent lazily builds the
 * FragmentComponentManager, and its component is cast to DraneRenInjector to inject the fragment.
 * getContext returns the stored wrapper, inflaters are cloned around new wrappers, and ViewModels
 * get their default factory through ViewModelFactories.
 */
package draneren;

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
import com.cylara.news.news.draneren.DraneRenFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseViewBindingFragment;

import contexts.ContextUtils;

import viewmodel.ViewModelFactories;

import functions.BindingInflater;

import components.GeneratedComponentManager;

public abstract class HiltDraneRenFragment<T extends ViewBinding> extends
    BaseViewBindingFragment<T> implements GeneratedComponentManager {

  public boolean disableGetContextFix;
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * The only constructor leaves this at Java's default false, so the first attach injects.
   */
  public boolean injected;
  public HiltDraneRenFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
    super(bindingInflater);
  }

  /**
   *
   * This method is called when the Fragment is attached.
   *
   * @param context The Context that this fragment is being attached to.
   */
  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // If both overloads run during one attach, whichever comes first injects and the flag stops
    // the other.
    if (!injected) {
      this.injected = true;
      ((DraneRenInjector) generatedComponent()).inject((DraneRenFragment) this);
    }
  }

  /**
   *
   * This method is called when the Fragment is attached.
   *
   * @param activity The Activity that is attaching this fragment.
   */
  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
    // The condition is true when nothing has been wrapped yet or the stored wrapper resolves to
    // the activity now attaching; the stored wrapper is not rebuilt, so it keeps pointing at its
    // first host.
    k1_2.E(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      this.injected = true;
      ((DraneRenInjector) generatedComponent()).inject((DraneRenFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Checked both outside and inside the lock, so the manager is created once and later calls
    // avoid locking.
    if (this.componentManager == null) {
      synchronized (this.componentManagerLock) {
        if (this.componentManager == null) {
          this.componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  /**
   *
   * @return The fragment's context wrapper, or null when the fragment has no context
   */
  @Override
  public final Context getContext() {
    // Null comes back only while there is no raw context and the fix flag is false; the flag is
    // first read in initializeContext, so it is false until the first wrap.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    } else {
      initializeContext();
      return componentContext;
    }
  }

  /**
   *
   * @return A factory wrapping the fragment's default [ViewModelProvider.Factory].
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories
        .createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the clone get a FragmentContextWrapper bound to this fragment instead
    // of the raw inflater context.
    return inflater
        .cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public final void initializeContext() {
    // The null check means the wrapper and disableGetContextFix are captured together once and
    // never reassigned by this class.
    if (componentContext == null) {
      componentContext =
          new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
    }
  }
}
