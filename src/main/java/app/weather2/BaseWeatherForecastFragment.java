/*
 * Supplies Hilt-style injection for the weather forecast fragment. Attaching builds a context
 * wrapper around the host context once. On the first attach only, the fragment asks its component,
 * cast to WeatherForecastFragmentInjector, to inject it as a WeatherForecastFragment. The inflater
 * and getContext both return contexts wrapped around this fragment. The component manager is
 * created once through double-checked locking on componentLock.
 */
package app.weather2;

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
import com.cylara.news.weather.forecast.WeatherForecastFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.f_2;

import app.ui.BaseViewBindingFragment;

import contexts.ContextUtils;
import viewmodel.ViewModelFactories;
import functions.BindingInflater;

/**
 * A base class to inject this component.
 */
public abstract class BaseWeatherForecastFragment<T extends ViewBinding> extends BaseViewBindingFragment<T>
    implements zn.b_2 {

  /**
   * Lock object used only while the manager is first created.
   */
  public final Object componentLock = new Object();
  /**
   * Volatile, so a thread that skips the lock still sees a completely constructed manager.
   */
  public volatile f_2 componentManager;
  /**
   * Records what ContextUtils reports for the parent context; when true, getContext returns the
   * wrapper even without a live parent context.
   */
  public boolean contextReady;
  /**
   * Set before injecting, so a second onAttach call, from either overload, does not inject again.
   */
  public boolean injected = false;
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public BaseWeatherForecastFragment(BindingInflater<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends T> bindingInflater) {
    super(bindingInflater);
  }

  @Override
  @CallSuper
  public final void onAttach(Context context) {
    super.onAttach(context);
    injectContext();
    if (!injected) {
      injected = true;
      ((WeatherForecastFragmentInjector) f()).injectWeatherForecastFragment((WeatherForecastFragment) this);
    }
  }

  @Override
  @CallSuper
  @MainThread
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
    // Passes when no wrapper exists yet, or when f_2.b applied to the current wrapper equals the
    // new activity; the result and message go to k1_2.E.
    k1_2.E(wrapper == null || f_2.b(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    injectContext();
    if (!injected) {
      injected = true;
      ((WeatherForecastFragmentInjector) f()).injectWeatherForecastFragment((WeatherForecastFragment) this);
    }
  }

  @Override
  public final Object f() {
    // The second null check inside the lock keeps two racing threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new f_2(this);
        }
      }
    }
    return componentManager.f();
  }

  @Override
  public final Context getContext() {
    // A fragment not yet attached has no parent context, so callers get null here unless
    // contextReady is already true.
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    injectContext();
    return contextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle instanceState) {
    var inflater = super.onGetLayoutInflater(instanceState);
    // The cloned inflater carries a wrapper tied to this fragment, so views it inflates resolve
    // through this fragment.
    return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public final void injectContext() {
    // Only the first call builds the wrapper; afterwards it is kept as is.
    if (contextWrapper == null) {
      Context parentContext = super.getContext();
      contextWrapper = new ViewComponentManager.FragmentContextWrapper(parentContext, this);
      contextReady = ContextUtils.isContextFixEnabled(super.getContext());

    }
  }
}
