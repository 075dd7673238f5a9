/*
 * Abstract binding for the fragment_add_location layout: an add-location button, a settings view,
 * an optional icon, a toolbar, a divider and an observable LocationScreenViewModel.
 * WeatherAlertSettingsBindingImpl implements setViewModel. It registers the model in the single
 * observable slot reserved here, passes the model to the settings view and sets the model's
 * display name as the toolbar title.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.core.ui.view.NbcMaterialToolbar;
import com.cylara.news.core.ui.view.WeatherAlertSettingsView;
import com.cylara.news.weather.settings.LocationScreenViewModel;

public abstract class WeatherAlertSettingsBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  @NonNull
  public final MaterialButton addLocation;

  @NonNull
  public final WeatherAlertSettingsView settingsView;

  /**
   * Unlike the other views this one is nullable; WeatherAlertSettingsBindingImpl passes null for
   * it, so callers must check before using it.
   */
  @Nullable
  public final ImageView icon;

  @NonNull
  public final NbcMaterialToolbar toolbar;

  @NonNull
  public final View divider;

  @Bindable
  public LocationScreenViewModel viewModel;

  public WeatherAlertSettingsBinding(Object _bindingComponent, View _root,
      MaterialButton addLocation, WeatherAlertSettingsView settingsView, ImageView icon,
      NbcMaterialToolbar toolbar, View divider) {
    // Reserves one observable slot, index 0, which the subclass uses to listen for changes on the
    // view model.
    super(_bindingComponent, _root, 1);
    this.addLocation = addLocation;
    this.settingsView = settingsView;
    this.icon = icon;
    this.toolbar = toolbar;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable LocationScreenViewModel viewModel);

  @androidx.annotation.NonNull
  public static WeatherAlertSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates without a parent or attachment, so the caller adds the returned root to its
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WeatherAlertSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WeatherAlertSettingsBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_add_location, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static WeatherAlertSettingsBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The cast holds only for a view inflated from fragment_add_location.
    return (WeatherAlertSettingsBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_add_location);
  }
}
