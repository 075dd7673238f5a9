/*
 * Abstract binding for the fragment_weather radar layout. It gives typed access to the map, layer
 * list, legend, timeline, ad and callout containers, two fragment containers, the motion root and
 * an included location-buttons binding. The constructor stores each of these under two names, so
 * both field sets point at the same objects and either can be used. overlayView, infoButton and
 * mapView have only one name. Static inflate and bind helpers tie the class to fragment_weather
 * through the default binding component.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;

import com.cylara.news.weather.interactiveradar.RadarTimeLineView;
import com.wsi.mapsdk.map.WSIMapView;

public abstract class RadarFragmentBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Nullable because a subclass may pass null, as RadarFragmentBindingImpl does.
   */
  @Nullable
  public final View overlayView;

  @NonNull
  public final FragmentContainerView mapFragmentContainer;

  @NonNull
  public final ImageView fullScreenButton;

  @NonNull
  public final FrameLayout geoCallOutContainer;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final RecyclerView layerList;

  @NonNull
  public final WSIMapView mapView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView legendView;

  @NonNull
  public final RadarTimeLineView timelineView;

  @NonNull
  public final MotionLayout motionRoot;

  @NonNull
  public final FragmentContainerView forecastContainer;

  /**
   * The included layout's own binding; its buttons are reached through it, not through fields of
   * this class.
   */
  @NonNull
  public final LayoutWeatherLocationButtonsBinding locationButtonsBinding;

  /*
   * The same views under the names the radar screen (WeatherFragment, WeatherForecastRevealTask)
   * reads them by: the names of their ids in the layout.
   */
  @NonNull
  public final FragmentContainerView weatherForecast;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final FrameLayout geoCallOut;

  @NonNull
  public final ImageView fullScreen;

  @NonNull
  public final RecyclerView layersRecyclerView;

  @NonNull
  public final ImageView radarLegend;

  @NonNull
  public final RadarTimeLineView radarTimeLine;

  @NonNull
  public final FrameLayout radarAdContainer;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LayoutWeatherLocationButtonsBinding mapControls;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Positional parameters feed both field sets, and several are renamed on the way. For example,
   * timeline becomes both timelineView and radarTimeLine, and root becomes both motionRoot and
   * motionLayout.
   */
  public RadarFragmentBinding(Object _bindingComponent, View _root, View overlayView,
      FragmentContainerView mapFragmentContainer, ImageView fullScreen, FrameLayout geoCallOut,
      ImageButton infoButton, RecyclerView layerList, WSIMapView map, FrameLayout adContainer,
      ImageView legend, RadarTimeLineView timeline, MotionLayout root,
      FragmentContainerView forecastContainer, LayoutWeatherLocationButtonsBinding locationButtons) {
    // The 1 reserves one observable local field, which RadarFragmentBindingImpl uses for the
    // included location-buttons binding.
    super(_bindingComponent, _root, 1);
    this.overlayView = overlayView;
    this.mapFragmentContainer = mapFragmentContainer;
    this.fullScreenButton = fullScreen;
    this.geoCallOutContainer = geoCallOut;
    this.infoButton = infoButton;
    this.layerList = layerList;
    this.mapView = map;
    this.adContainer = adContainer;
    this.legendView = legend;
    this.timelineView = timeline;
    this.motionRoot = root;
    this.forecastContainer = forecastContainer;
    this.locationButtonsBinding = locationButtons;
    // Each alias is assigned from the same parameter as its partner, and all the fields are final,
    // so the two names cannot drift apart.
    this.weatherForecast = forecastContainer;
    this.fragmentContainer = mapFragmentContainer;
    this.geoCallOut = geoCallOut;
    this.fullScreen = fullScreen;
    this.layersRecyclerView = layerList;
    this.radarLegend = legend;
    this.radarTimeLine = timeline;
    this.radarAdContainer = adContainer;
    this.motionLayout = root;
    this.mapControls = locationButtons;
  }

  @androidx.annotation.NonNull
  public static RadarFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RadarFragmentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_weather into root, attaching it only when attachToRoot is true.
    return ViewDataBinding.<RadarFragmentBinding>inflateInternal(inflater,
        com.nbcuni.telemundostation.houston.R.layout.fragment_weather, root, attachToRoot,
        androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static RadarFragmentBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Expects a view inflated from fragment_weather; the cast relies on that.
    return (RadarFragmentBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(),
        view, com.nbcuni.telemundostation.houston.R.layout.fragment_weather);
  }
}
