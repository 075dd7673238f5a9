/*
 * Builds and styles the two map layers that draw one circle marker, a circle layer and a text
 * layer, both reading from the given source and limited by the given filter expression. style
 * creates the pair, and both style and updateStyling push the marker's radius, colours, stroke and
 * text through applyCircleStyle, which expects the circle layer at index 0 and the text layer at
 * index 1. A styler-wide opacity set through setOpacity is multiplied into the fill and stroke
 * opacities, passed along to the text styling, and also decides visibility.
 */
package app.map.overlay;

import android.content.Context;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.utils.b_2;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.mapbox.renderer.overlay.LayerFactory;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.util.measurements.Pixel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import property.PrimaryPropertyValue;
import property.PropertyValue;
import property.SecondaryPropertyValue;

/** Styles overlays with a {@link CircleMarker} */
public final class CircleOverlayStyler implements OverlayStyler {
  public final LayerFactory layerFactory;
  public final Context context;

  /**
   * Multiplier kept between 0 and 1 by setOpacity; it starts fully opaque.
   */
  public float opacity = 1.0f;

  public CircleOverlayStyler(Context context, LayerFactory layerFactory) {
    this.context = Preconditions.checkNotNull(context, "context cannot be null");
    this.layerFactory = Preconditions.checkNotNull(layerFactory, "factory cannot be null");
  }

  /**
   * The overlay must be a CircleMarker, or the cast throws ClassCastException. Layer ids derive
   * from the marker id, so marker "m1" yields "m1-circle-layer" and "m1-text-layer", and two
   * markers with the same id get the same layer ids. The returned list is unmodifiable, and its
   * order is what applyCircleStyle relies on.
   */
  @Override public final List<Layer> style(Overlay overlay, Style mapStyle, String sourceId,
      Expression filter) {
    CircleMarker marker = (CircleMarker) overlay;
    List<Layer> layers = new ArrayList<>();
    String circleLayerId = marker.getId() + "-circle-layer";
    Preconditions.checkNotNull(filter, "filter cannot be null");
    Preconditions.checkNotNull(circleLayerId, "id cannot be null");
    Preconditions.checkNotNull(sourceId, "source cannot be null");
    Layer circleLayer = new CircleLayer(circleLayerId, sourceId);
    Layer.a();
    circleLayer.nativeSetFilter(filter.toArray());
    layers.add(circleLayer);
    String textLayerId = marker.getId() + "-text-layer";
    Layer textLayer = LayerFactory.c(textLayerId, sourceId, filter);
    layers.add(textLayer);

    // Styling happens after wrapping, so callers receive layers that already carry the marker's
    // current look.
    List<Layer> unmodifiableLayers = Collections.unmodifiableList(layers);
    applyCircleStyle(marker, unmodifiableLayers);
    return unmodifiableLayers;
  }

  @Override public final void updateStyling(Overlay overlay, List<Layer> layers, Style mapStyle) {
    applyCircleStyle((CircleMarker) overlay, layers);
  }

  /**
   * Radius and stroke width are given in pixels and converted to dp through the context before
   * being set. Opacities are products: a fill opacity of 0.8 with a styler opacity of 0.5 gives a
   * circle-opacity of 0.4.
   */
  public final void applyCircleStyle(CircleMarker marker, List<Layer> layers) {
    CircleLayer circleLayer = (CircleLayer) layers.get(0);

    float overallOpacity = opacity;
    LayerStyleUtil.applyCircleBase(circleLayer, marker, context);

    StrokeStyle stroke = marker.getStrokeStyle();
    FillStyle fill = marker.getFillStyle();
    circleLayer.e(new PropertyValue[] {
        new SecondaryPropertyValue<>("circle-radius", Pixel.toDp(marker.getRadius(), context)),
        new SecondaryPropertyValue<>("circle-color", b_2.a(fill.getColor())),
        new SecondaryPropertyValue<>("circle-opacity", fill.getOpacity() * overallOpacity),
        new SecondaryPropertyValue<>("circle-stroke-color", b_2.a(stroke.getColor())),
        new SecondaryPropertyValue<>("circle-stroke-width", Pixel.toDp(stroke.getWidth(), context)),
        new SecondaryPropertyValue<>("circle-stroke-opacity", stroke.getOpacity() * overallOpacity)
    });

    // The text layer is styled with the marker's text style and the raw styler opacity, which is
    // not pre-multiplied here, and its text-field is set to the marker's text.
    SymbolLayer textLayer = (SymbolLayer) layers.get(1);
    LayerStyleUtil.applyTextStyle(textLayer, marker.getTextStyle(), context, opacity);
    textLayer.e(new PropertyValue[] {new PrimaryPropertyValue<>("text-field", marker.getText())});
  }

  /**
   * Only the fill opacity is compared, strictly: with fill 0.6, styler opacity 0.5 and minOpacity
   * 0.3, 0.3 > 0.3 is false, so the marker counts as not visible.
   */
  @Override public final boolean isVisible(Overlay overlay, float minOpacity) {
    return ((CircleMarker) overlay).getFillStyle().getOpacity() * opacity > minOpacity;
  }

  /**
   * Values outside 0.0 to 1.0 fail checkArgument. A new value reaches layers only on the next
   * style or updateStyling call.
   */
  @Override public final void setOpacity(float opacity) {
    Preconditions.checkArgument(opacity >= 0.0 && opacity <= 1.0,
        "opacity %s must be between 0.0 and 1.0", opacity);
    this.opacity = opacity;
  }
}
