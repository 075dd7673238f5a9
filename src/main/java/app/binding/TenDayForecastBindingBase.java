/*
 * Holds the views of one ten-day forecast row and the TenDayForecastViewModel shown in it. The row
 * has a collapsed part, a header group, and many NameValueView cells for readings such as wind,
 * pressure, moon and sun times, UV and visibility. The superclass is told of one observed field,
 * so a subclass can register the view model and rebind when the model reports a change.
 * setForecastViewModel is left to that subclass. inflate uses the default component and returns
 * the row with forecast still null.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.cylara.news.news.ui.atoms.ThumbnailView;
import com.cylara.news.weather.forecast.NameValueView;
import com.cylara.news.weather.forecast.daily.TenDayForecastViewModel;

/**
 * Binding base of one expandable ten-day forecast row (layout_weather_day_forecast_item), as the
 * data-binding compiler would generate it; TenDayForecastBinding2 is its implementation. The views
 * come in the order of the implementation's constructor; the forecast view model is variable 27.
 */
public abstract class TenDayForecastBindingBase extends ViewDataBinding {
  @NonNull public final NameValueView forecastCloudCover;
  @NonNull public final ConstraintLayout collapsedView;
  @NonNull public final AppCompatTextView forecastDate;
  /**
   * A ConstraintLayout Group applies its visibility to every view it references, so toggling it
   * shows or hides several views at once.
   */
  @NonNull public final Group forecastHeaderContainer;
  @NonNull public final NameValueView forecastMaxTemp;
  /**
   * The only plain TextView among the text fields; the others are AppCompatTextView.
   */
  @NonNull public final TextView forecastTemp;
  @NonNull public final AppCompatTextView forecastTempFeel;
  @NonNull public final NameValueView forecastPressure;
  @NonNull public final AppCompatTextView forecastMinTemp;
  @NonNull public final NameValueView forecastMoonPhase;
  @NonNull public final NameValueView forecastSunrise;
  @NonNull public final NameValueView forecastSunset;
  @NonNull public final NameValueView forecastWindSpeed;
  @NonNull public final AppCompatTextView forecastPrecipChance;
  @NonNull public final AppCompatTextView forecastDescription;
  @NonNull public final NameValueView forecastWindGust;
  @NonNull public final NameValueView forecastDayWindSpeed;
  @NonNull public final NameValueView forecastMoonrise;
  @NonNull public final NameValueView forecastMoonset;
  @NonNull public final NameValueView forecastWindDirection;
  @NonNull public final ThumbnailView imgForecastMoonIcon;
  @NonNull public final NameValueView forecastUvIndex;
  @NonNull public final NameValueView forecastVisibility;

  /**
   * Has no initial value, so it is null after inflate until a view model is stored; readers should
   * check for null.
   */
  @Bindable
  public TenDayForecastViewModel forecast;

  public TenDayForecastBindingBase(Object _bindingComponent, View _root,
      NameValueView forecastCloudCover, ConstraintLayout collapsedView, AppCompatTextView forecastDate,
      Group forecastHeaderContainer, NameValueView forecastMaxTemp, TextView forecastTemp,
      AppCompatTextView forecastTempFeel, NameValueView forecastPressure,
      AppCompatTextView forecastMinTemp, NameValueView forecastMoonPhase,
      NameValueView forecastSunrise, NameValueView forecastSunset, NameValueView forecastWindSpeed,
      AppCompatTextView forecastPrecipChance, AppCompatTextView forecastDescription,
      NameValueView forecastWindGust, NameValueView forecastDayWindSpeed,
      NameValueView forecastMoonrise, NameValueView forecastMoonset,
      NameValueView forecastWindDirection, ThumbnailView imgForecastMoonIcon,
      NameValueView forecastUvIndex, NameValueView forecastVisibility) {
    // One local field: the forecast view model is registered for change callbacks.
    super(_bindingComponent, _root, 1);
    // Each view goes to the field of the same name. Most cells share the NameValueView type, so
    // two of them passed in swapped positions would still compile.
    this.forecastCloudCover = forecastCloudCover;
    this.collapsedView = collapsedView;
    this.forecastDate = forecastDate;
    this.forecastHeaderContainer = forecastHeaderContainer;
    this.forecastMaxTemp = forecastMaxTemp;
    this.forecastTemp = forecastTemp;
    this.forecastTempFeel = forecastTempFeel;
    this.forecastPressure = forecastPressure;
    this.forecastMinTemp = forecastMinTemp;
    this.forecastMoonPhase = forecastMoonPhase;
    this.forecastSunrise = forecastSunrise;
    this.forecastSunset = forecastSunset;
    this.forecastWindSpeed = forecastWindSpeed;
    this.forecastPrecipChance = forecastPrecipChance;
    this.forecastDescription = forecastDescription;
    this.forecastWindGust = forecastWindGust;
    this.forecastDayWindSpeed = forecastDayWindSpeed;
    this.forecastMoonrise = forecastMoonrise;
    this.forecastMoonset = forecastMoonset;
    this.forecastWindDirection = forecastWindDirection;
    this.imgForecastMoonIcon = imgForecastMoonIcon;
    this.forecastUvIndex = forecastUvIndex;
    this.forecastVisibility = forecastVisibility;
  }

  /**
   * Callers set the view model through this method rather than writing forecast directly, because
   * this is the method the implementation overrides.
   */
  public abstract void setForecastViewModel(@Nullable TenDayForecastViewModel forecastViewModel);

  @NonNull
  public static TenDayForecastBindingBase inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The default component is null when none was set; the binding is then built with no
    // component.
    return ViewDataBinding.<TenDayForecastBindingBase>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.layout_weather_day_forecast_item, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
