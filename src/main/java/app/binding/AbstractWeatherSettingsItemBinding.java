/*
 * Holds the views of one weather location row as final fields and declares the setter for the
 * row's model, which the implementation supplies. Rows are made only through inflate, which
 * inflates layout_locations_list_item with the default binding component. Unlike bindings that
 * observe nothing, the superclass is told there is one local field, so changes on the model can
 * reach the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.core.ui.view.WeatherAlertSettingsView;
import com.cylara.news.weather.settings.LocationScreenViewModel;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binding base of one weather location row (layout_locations_list_item), as the data-binding
 * compiler would generate it; WeatherSettingsItemBinding is its implementation. The views come in
 * the order of the implementation's constructor; the row's model is variable 17.
 */
public abstract class AbstractWeatherSettingsItemBinding extends ViewDataBinding {
  /**
   * Each view is set once in the constructor from the implementation's mapped views and is never
   * reassigned.
   */
  @NonNull public final WeatherAlertSettingsView alertSettings;
  @NonNull public final ConstraintLayout collapsedView;
  @NonNull public final ImageView editIcon;
  @NonNull public final ImageView actionIcon;
  @NonNull public final ImageView alertIcon;
  @NonNull public final ImageView statusIcon;
  @NonNull public final SwitchMaterial locationSwitch;
  @NonNull public final AppCompatTextView labelText;
  @NonNull public final AppCompatTextView nameText;
  @NonNull public final View separator;

  @Bindable
  public LocationScreenViewModel settings;

  /**
   * The parameter order must match the order in which the implementation passes the views, since
   * each one is assigned by position.
   */
  public AbstractWeatherSettingsItemBinding(Object _bindingComponent, View _root,
      WeatherAlertSettingsView alertSettings, ConstraintLayout collapsedView, ImageView editIcon,
      ImageView actionIcon, ImageView alertIcon, ImageView statusIcon, SwitchMaterial locationSwitch,
      AppCompatTextView labelText, AppCompatTextView nameText, View separator) {
    // One local field: the row's model is registered for change callbacks.
    super(_bindingComponent, _root, 1);
    this.alertSettings = alertSettings;
    this.collapsedView = collapsedView;
    this.editIcon = editIcon;
    this.actionIcon = actionIcon;
    this.alertIcon = alertIcon;
    this.statusIcon = statusIcon;
    this.locationSwitch = locationSwitch;
    this.labelText = labelText;
    this.nameText = nameText;
    this.separator = separator;
  }

  /**
   * The implementation stores the model here and requests a rebind so the row shows the new
   * location.
   */
  public abstract void setSettings(@Nullable LocationScreenViewModel settings);

  @NonNull
  public static AbstractWeatherSettingsItemBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false the parent only supplies layout parameters, as list rows need; with
    // true, the row is also added to the parent.
    return ViewDataBinding.<AbstractWeatherSettingsItemBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_locations_list_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
