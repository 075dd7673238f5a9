/*
 * Base for the Compose alert onboarding screen that attaches a Hilt fragment component and wraps
 * its context. Both onAttach overloads build the context wrapper, fetch the injector from the
 * lazily created component and call it at most once per instance. getContext returns that wrapper,
 * and inflation and view-model creation are routed through this fragment as well.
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
import com.cylara.news.onboarding.OnBoardingAlertComposeFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import contexts.ContextUtils;
import viewmodel.ViewModelFactories;
import functions.BindingInflater;
import zn.b_2;

public abstract class HiltOnBoardingAlertComposeFragment<T extends ViewBinding> extends BaseViewBindingFragment<T> implements b_2 {
  /**
   * Created once by initContext from the host context and returned by getContext from then on.
   */
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  /**
   * Records whether the host context was a Hilt context; if so, getContext still returns the
   * wrapper after the host context becomes null.
   */
  public boolean contextReady;

  /**
   * Volatile so a thread that sees it non-null also sees a fully constructed manager.
   */
  public volatile FragmentComponentManager componentManager;

  /**
   * Lock taken only while componentManager is still null; later calls to f skip it.
   */
  public final Object componentLock = new Object();

  // Guards member injection so that it runs only once.
  public boolean injected = false;

  /**
   * super runs first so the host context exists before initContext wraps it; the injected flag
   * keeps injection to one run even if both overloads are called.
   */
  @CallSuper
  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    initContext();
    if (!injected) {
      injected = true;
      // The component is cast to the injector interface; a component that does not implement it
      // throws ClassCastException here.
      OnBoardingAlertComposeInjector injector = (OnBoardingAlertComposeInjector) f();
      // Checks that this is the concrete fragment before injecting.
      OnBoardingAlertComposeFragment fragment = (OnBoardingAlertComposeFragment) this;
      injector.inject();
    }
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // True only before any wrapper exists or when the wrapper still resolves to the activity now
    // attaching; reuse with another activity fails this check.
    k1_2.E(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initContext();

    if (!injected) {
      injected = true;
      OnBoardingAlertComposeInjector injector = (OnBoardingAlertComposeInjector) f();
      // Checks that this is the concrete fragment before injecting.
      OnBoardingAlertComposeFragment fragment = (OnBoardingAlertComposeFragment) this;
      injector.inject();
    }
  }

  public HiltOnBoardingAlertComposeFragment(final BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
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
   * Double-checked lazy creation: the unlocked read avoids locking once the manager exists, and
   * the second read inside the lock stops two threads from both creating one.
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
    // Returns null only before attach, or after detach when the host was not a Hilt context;
    // otherwise builds the wrapper if needed and returns it.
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
   * The clone carries a new FragmentContextWrapper, not the cached one, so inflated views get a
   * context tied to this fragment.
   */
  @Override
  public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }
}
