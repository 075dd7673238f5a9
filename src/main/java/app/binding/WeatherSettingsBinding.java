/*
 * Abstract binding for a screen of three switches, a save button and two text views, driven by a
 * LocationScreenViewModel variable. setSettings is left to a subclass, and inflate builds the
 * layout with the default component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.cylara.news.weather.settings.LocationScreenViewModel;

public abstract class WeatherSettingsBinding extends ViewDataBinding {
  public static final int NONE;

  @NonNull
  public final SwitchMaterial alertsSwitch;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final SwitchMaterial celsiusSwitch;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final SwitchMaterial notificationsSwitch;

  @NonNull
  public final TextView titleView;

  /**
   * Bound view model; one observable slot is reserved in the constructor, so a subclass can
   * observe it for changes.
   */
  @Bindable
  public LocationScreenViewModel mSettings;

  static {
    NONE = 0;
  }

  /**
   * The arguments come in a different order than the fields are declared, so subclasses must
   * follow this signature.
   */
  public WeatherSettingsBinding(Object _bindingComponent, View _root, TextView titleView,
      SwitchMaterial alertsSwitch, MaterialButton saveButton, SwitchMaterial notificationsSwitch,
      SwitchMaterial celsiusSwitch, TextView footerView) {
    // One observable field slot, unlike the zero used by most bindings here.
    super(_bindingComponent, _root, 1);
    this.titleView = titleView;
    this.alertsSwitch = alertsSwitch;
    this.saveButton = saveButton;
    this.notificationsSwitch = notificationsSwitch;
    this.celsiusSwitch = celsiusSwitch;
    this.footerView = footerView;
  }

  public abstract void setSettings(@Nullable LocationScreenViewModel settings);

  @androidx.annotation.NonNull
  public static WeatherSettingsBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The returned subclass comes from the layout id; root must be non-null if attachToRoot is
    // true.
    return ViewDataBinding.<WeatherSettingsBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_weather_alert_settings, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
