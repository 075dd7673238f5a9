/*
 * Base class for LocationSettingsFragment that attaches Hilt injection and context wrapping to the
 * fragment lifecycle. Either onAttach overload wraps the raw context once, then, guarded by
 * injected, casts the lazily created component to LocationSettingsInjector and injects the
 * fragment. getContext serves the stored wrapper, onGetLayoutInflater clones inflaters around new
 * wrappers, and the default ViewModel factory passes through ViewModelFactories.
 */
package weather.settings;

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
import com.cylara.news.weather.settings.LocationSettingsFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseViewBindingFragment;

import contexts.ContextUtils;

import viewmodel.ViewModelFactories;

import functions.BindingInflater;
import functions.Callback2;

import components.GeneratedComponentManager;

public abstract class HiltLocationSettingsFragment<T extends ViewBinding> extends
    BaseViewBindingFragment<T> implements GeneratedComponentManager {

  public boolean disableGetContextFix;
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  public boolean injected;

  /**
   * Constructor for subclasses that provide a binding inflater and a layout resource ID.
   *
   * @param layoutId The layout resource ID.
   */
  public HiltLocationSettingsFragment(BindingInflater<? super LayoutInflater,
      ? super ViewGroup, ? super Boolean, ? extends T> binderInflater,
      int layoutId) {
    super(binderInflater, layoutId);
    // Only this constructor sets the flag explicitly; the other two rely on Java's false default,
    // which has the same effect.
    injected = false;
  }

  public HiltLocationSettingsFragment(BindingInflater<? super LayoutInflater,
      ? super ViewGroup, ? super Boolean, ? extends T> inflateBinder) {
    super(inflateBinder);
  }

  public HiltLocationSettingsFragment(
      int binderId, Callback2<? super View, ? extends T> contentBinder) {
    super(binderId, contentBinder);
  }

  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    // The flag is raised before injecting, so the Activity overload, if it also runs, does not
    // inject again.
    if (!injected) {
      injected = true;
      ((LocationSettingsInjector) generatedComponent()).inject((LocationSettingsFragment) this);
    }
  }

  @CallSuper
  @MainThread
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
    // The condition is false only when a wrapper already exists and resolves to a different
    // activity than the one attaching now.
    k1_2.E(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      ((LocationSettingsInjector) generatedComponent()).inject((LocationSettingsFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // The first check avoids the lock on the common path; the locked recheck stops a second
    // FragmentComponentManager when two threads arrive together.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  /**
   * @return The fragment's context wrapper, or null when the fragment has no context
   */
  @Override
  public final Context getContext() {
    // Null is returned only when there is no raw context and disableGetContextFix is false;
    // otherwise the stored wrapper is created if needed and returned.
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
   *
   */
  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The base class's default factory is handed to ViewModelFactories together with this
    // fragment, and whatever it builds is returned.
    return ViewModelFactories
        .createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater
        .cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public final void initializeContext() {
    // Creates the wrapper and reads the fix flag together, once; the flag is derived from the same
    // raw context being wrapped.
    if (componentContext == null) {
      componentContext =
          new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
    }
  }
}
