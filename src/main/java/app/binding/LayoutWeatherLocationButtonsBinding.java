/*
 * Holds the views of the location-buttons row and offers the usual two ways to get them: inflate a
 * fresh copy of the layout, or bind views that are already inflated. Both inflate paths end in
 * inflateInternal with the layout's resource id. Both bind paths cast the result of
 * ViewDataBinding.bind, and that cast throws ClassCastException if the lookup yields some other
 * binding type. No variables are declared, so nothing has to be set after creation.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nbcuni.telemundostation.houston.R;

/**
 * Base binding of layout_weather_location_buttons: the current-location button, a divider and
 * the saved-locations button, in one row.
 */
public abstract class LayoutWeatherLocationButtonsBinding extends ViewDataBinding {

  @NonNull
  public final ImageView currentLocation;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageButton locations;

  protected LayoutWeatherLocationButtonsBinding(Object _bindingComponent, View _root,
      ImageView currentLocation, View divider, LinearLayout layout, ImageButton locations) {
    // Zero observed fields: the layout has no observable variables to track.
    super(_bindingComponent, _root, 0);
    this.currentLocation = currentLocation;
    this.divider = divider;
    this.layout = layout;
    this.locations = locations;
  }

  @NonNull
  public static LayoutWeatherLocationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWeatherLocationButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWeatherLocationButtonsBinding>inflateInternal(inflater,
        R.layout.layout_weather_location_buttons, root, attachToRoot, component);
  }

  public static LayoutWeatherLocationButtonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWeatherLocationButtonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the lookup match the view to this layout. The cast assumes the returned
    // binding is of this type.
    return (LayoutWeatherLocationButtonsBinding) bind(component, view,
        R.layout.layout_weather_location_buttons);
  }
}
