/*
 * Base class for a bottom-sheet dialog fragment that fixes its layout to
 * R.layout.fragment_add_location and injects itself through Hilt on attach. Attaching wraps the
 * raw context once, builds the FragmentComponentManager lazily, casts its component to
 * AddLocationInjector and injects the fragment as an AddLocationFragment, guarded by the injected
 * flag. getContext, the inflater override and the ViewModel factory all route through the wrappers
 * and factories set up here.
 */
package weather.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.ads.k1_2;
import com.cylara.news.weather.settings.AddLocationFragment;
import com.nbcuni.telemundostation.houston.R;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseBottomSheetDialogFragment;

import contexts.ContextUtils;

import viewmodel.ViewModelFactories;

import components.GeneratedComponentManager;

public abstract class HiltAddLocationFragment extends BaseBottomSheetDialogFragment
    implements GeneratedComponentManager {

  public boolean disableGetContextFix;
  public ViewComponentManager.FragmentContextWrapper componentContext;
  public volatile FragmentComponentManager componentManager;
  public final Object componentManagerLock = new Object();
  /**
   * Cleared in the constructor and set once injection starts; nothing in this class resets it.
   */
  public boolean injected;

  public HiltAddLocationFragment() {
    super(R.layout.fragment_add_location);
    injected = false;
  }

  /**
   * This method is called when the Fragment is attached.
   * @param context The Context that this fragment is being attached to.
   */
  @CallSuper
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    if (!injected) {
      // Whichever onAttach overload runs first performs the injection; the other finds the flag
      // already set.
      injected = true;
      ((AddLocationInjector) generatedComponent()).inject((AddLocationFragment) this);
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
    // True when no wrapper has been stored yet or the stored one leads back to this activity,
    // matching the message about retained fragments.
    k1_2.E(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    if (!injected) {
      injected = true;
      ((AddLocationInjector) generatedComponent()).inject((AddLocationFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // componentManager is volatile, so once one thread sets it under componentManagerLock, other
    // threads see it without taking the lock.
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
   *
   * @return The fragment's context wrapper, or null when the fragment has no context
   */
  @Override
  public final Context getContext() {
    // Example: before any attach, super.getContext() is null and disableGetContextFix is still
    // false, so null comes back; after initializeContext has set the flag to true, the wrapper is
    // returned even with no raw context.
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
    // The clone carries a new wrapper on each call; componentContext is not reused here.
    return inflater
        .cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
  }

  public final void initializeContext() {
    if (componentContext == null) {
      componentContext =
          new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
      disableGetContextFix = ContextUtils.isContextFixDisabled(super.getContext());
    }
  }
}
