/*
 * Base for the alert onboarding screen that provides a Hilt fragment component and a
 * fragment-bound context. On attach it wraps the host context, then casts the lazily built
 * component to OnBoardingAlertInjector and injects the concrete OnBoardingAlertFragment, at most
 * once per instance. getContext, layout inflation and the default view-model factory all rely on
 * the same wrapper or on this fragment.
 */
package app.onboarding;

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
import com.cylara.news.onboarding.OnBoardingAlertFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import contexts.ContextUtils;
import viewmodel.ViewModelFactories;
import functions.BindingInflater;
import zn.b_2;

public abstract class HiltOnBoardingAlertFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements b_2 {
  /**
   * Wrapper around the host context, set once in initContext and returned by getContext
   * afterwards.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Set from whether the host context is a Hilt context; keeps getContext from returning null
   * after detach in that case.
   */
  public boolean contextReady;

  /**
   * Volatile to make the double-checked creation in f safe to read without the lock.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  // Guards member injection so that it runs only once.
  public boolean injected = false;

  /**
   * super.onAttach must run first so super.getContext is non-null when initContext builds the
   * wrapper.
   */
  @CallSuper
  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      ((OnBoardingAlertInjector) f()).injectAlertFragment((OnBoardingAlertFragment) this);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when a wrapper from an earlier attach belongs to a different activity, since that
    // wrapper and the injected fields would refer to the old one.
    k1_2.E(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();

    if (!injected) {
      injected = true;
      ((OnBoardingAlertInjector) f()).injectAlertFragment((OnBoardingAlertFragment) this);
    }
  }

  public HiltOnBoardingAlertFragment(final BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
    super(bindingInflater);
  }

  public final void initContext() {
    if (contextWrapper == null) {
      final Context context = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
      contextReady = ContextUtils.isInHiltContext(super.getContext());
    }
  }

  /**
   * Builds the component manager lazily under componentLock and returns its generated component,
   * which onAttach casts to the injector.
   */
  @Override
  public final Object f() {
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
    // A null host context with contextReady false means nothing to wrap, so null is returned;
    // otherwise the wrapper is created if missing and returned.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.wrap(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Wraps the inflater's context per call, so layouts inflated for this fragment resolve against a
   * fragment-bound context.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
