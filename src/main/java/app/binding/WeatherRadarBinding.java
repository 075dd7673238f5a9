/*
 * Holds the views of the fragment_weather_forecast layout: a container, scroll content, a progress
 * bar, alert tabs, a forecast view, a web view, and radar pieces that may be null. The constructor
 * stores each view, then fills a second set of fields with aliases of the same objects plus one
 * view it finds by id. inflate and bind create or attach the binding through the runtime's default
 * component.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.cylara.news.browser.NbcWebView;
import com.cylara.news.weather.forecast.WeatherAlertsTabView;
import com.cylara.news.weather.forecast.WeatherForecastView;
import com.cylara.news.weather.interactiveradar.RadarTimeLineView;

public abstract class WeatherRadarBinding extends ViewDataBinding {

  /**
   * Assigned 0 in the static block below.
   */
  public static final int DEFAULT_VALUE;
  @NonNull public final FrameLayout container;
  /**
   * Fields marked Nullable may be passed as null, so callers check them before use.
   */
  @Nullable public final View divider;
  @NonNull public final NestedScrollView scrollContent;
  @NonNull public final ProgressBar progress;
  @Nullable public final FrameLayout frame;
  @Nullable public final RadarTimeLineView radarTimeline;
  @Nullable public final ConstraintLayout panel;
  @Nullable public final MaterialButton button;
  @Nullable public final View spacer;
  @NonNull public final WeatherAlertsTabView alertsTab;
  @NonNull public final WeatherForecastView forecastView;
  @NonNull public final NbcWebView webView;

  /*
   * Views under the names the radar screen (WeatherFragment) reads them by. forecastContainer is
   * the view of id forecast_container, which the constructor arguments do not carry; the others
   * are the views above: the alert tabs, the ad frame (radarAdContainer), the timeline, and the
   * sheet's touch indicator as its header.
   */
  @NonNull public final View forecastContainer;
  @NonNull public final WeatherAlertsTabView alertsTabs;
  /**
   * Not annotated, but it holds the same value as the Nullable spacer, so it can be null.
   */
  public final View forecastHeader;
  /**
   * Same value as the Nullable frame, so it can be null as well.
   */
  public final FrameLayout radarAdContainer;
  @Nullable public final RadarTimeLineView radarTimeLine;

  static {
    DEFAULT_VALUE = 0;
  }

  public WeatherRadarBinding(Object _bindingComponent, View _root, FrameLayout container,
      View divider, NestedScrollView scrollContent, ProgressBar progress,
      FrameLayout frame, RadarTimeLineView radarTimeline,
      ConstraintLayout panel, MaterialButton button, View spacer,
      WeatherAlertsTabView alertsTab, WeatherForecastView forecastView, NbcWebView webView) {
    // Zero local fields: nothing in this layout is observed for changes.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.divider = divider;
    this.scrollContent = scrollContent;
    this.progress = progress;
    this.frame = frame;
    this.radarTimeline = radarTimeline;
    this.panel = panel;
    this.button = button;
    this.spacer = spacer;
    this.alertsTab = alertsTab;
    this.forecastView = forecastView;
    this.webView = webView;
    // Looked up once here, so it reflects the tree at construction; findViewById returns null when
    // no view has that id.
    this.forecastContainer = _root.findViewById(com.nbcuni.telemundostation.houston.R.id.forecast_container);
    // Aliases are assigned after the originals and share their instances, so either name refers to
    // the same view.
    this.alertsTabs = alertsTab;
    this.forecastHeader = spacer;
    this.radarAdContainer = frame;
    this.radarTimeLine = radarTimeline;
  }

  @androidx.annotation.NonNull
  public static WeatherRadarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Passes no parent, so the root is created without parent layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static WeatherRadarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_weather_forecast; with attachToRoot true the views are also added to root.
    return ViewDataBinding.<WeatherRadarBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_weather_forecast, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static WeatherRadarBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // The view must come from fragment_weather_forecast; the cast assumes the runtime returns this
    // binding type for it.
    return (WeatherRadarBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_weather_forecast);
  }
}
