/*
 * Turns one map overlay into one GeoJSON point feature whose properties the shared, data-driven
 * layers read. The feature store calls createFeature for each leaf overlay and compares the result
 * with the stored feature to find changes. A Path, CircleMarker or IconMarker branch supplies the
 * type-specific properties, and text is added afterwards for any Marker. Pixel sizes are converted
 * to dp through the held context.
 */
package app.map.overlay;

import android.content.Context;

import com.google.gson.JsonObject;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.utils.b_2;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.Marker;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.model.overlay.Path;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.TextStyle;
import com.weather.pangea.util.measurements.Pixel;

/**
 * Makes the GeoJSON feature of one overlay for the shared, data-driven overlay layers: the feature
 * sits at the overlay's centre, carries its id, zoom range and overlayType ("line", "polygon",
 * "circle" or "icon"), and the style values the layers read (fillColor, strokeWidth, radius, text,
 * textColor, icon...), opacities scaled by the given opacity. Icon images go into the symbol cache
 * and the feature names them.
 */
public final class OverlayFeatureGenerator {
  /**
   * Receives the icon images. The feature carries only the name put returns.
   */
  public final SymbolCache symbolCache;
  public final Style mapStyle;
  public final Context context;

  public OverlayFeatureGenerator(SymbolCache symbolCache, Style mapStyle, Context context) {
    this.symbolCache = symbolCache;
    this.mapStyle = mapStyle;
    this.context = context;
  }

  /**
   * The given opacity multiplies every style opacity: a fill opacity of 0.8 with opacity 0.5 gives
   * fillOpacity 0.4. The geometry is only the overlay's centre point, even for a path, and the
   * feature id is the overlay id.
   */
  public Feature createFeature(Overlay overlay, float opacity) {
    LatLng center = overlay.getGeoCenter();
    JsonObject properties = new JsonObject();
    properties.addProperty("minZoom", overlay.getMinimumZoom());
    properties.addProperty("maxZoom", overlay.getMaximumZoom());
    if (overlay instanceof Path) {
      Path path = (Path) overlay;
      // A filled path is typed polygon, otherwise line. Either gets fill and stroke properties for
      // whichever styles are set.
      properties.addProperty("overlayType", path.isFilled() ? "polygon" : "line");
      addFill(properties, path.getFillStyle(), opacity);
      addStroke(properties, path.getStrokeStyle(), opacity);
    } else if (overlay instanceof CircleMarker) {
      CircleMarker circle = (CircleMarker) overlay;
      properties.addProperty("overlayType", "circle");
      // The radius is given in pixels and stored in dp, as are text size and stroke width.
      properties.addProperty("radius", Pixel.toDp(circle.getRadius(), context));
      addFill(properties, circle.getFillStyle(), opacity);
      addStroke(properties, circle.getStrokeStyle(), opacity);
    } else if (overlay instanceof IconMarker) {
      IconMarker icon = (IconMarker) overlay;
      properties.addProperty("overlayType", "icon");
      properties.addProperty("opacity", icon.getOpacity() * opacity);
      // An icon marker without an image gets a feature with no icon name.
      if (icon.getIcon() != null) {
        properties.addProperty("icon", symbolCache.put(icon.getIcon()));
      }
    }
    // Runs after the type branch, so a marker's text properties join its circle or icon
    // properties.
    if (overlay instanceof Marker && ((Marker) overlay).getText() != null) {
      Marker marker = (Marker) overlay;
      properties.addProperty("text", marker.getText());
      TextStyle textStyle = marker.getTextStyle();
      // Text without a text style is written with no color, size or opacity properties.
      if (textStyle != null) {
        properties.addProperty("textColor", b_2.a(textStyle.getColor()));
        properties.addProperty("textSize", Pixel.toDp(textStyle.getSize(), context));
        properties.addProperty("textOpacity", textStyle.getOpacity() * opacity);
      }
    }
    // GeoJSON points take longitude first.
    return Feature.fromGeometry(Point.fromLngLat(center.getLongitude(), center.getLatitude()),
        properties, overlay.getId());
  }

  /**
   * A null fill adds nothing. This helper is static because it needs no dp conversion.
   */
  private static void addFill(JsonObject properties, FillStyle fill, float opacity) {
    if (fill != null) {
      properties.addProperty("fillColor", b_2.a(fill.getColor()));
      properties.addProperty("fillOpacity", fill.getOpacity() * opacity);
    }
  }

  /**
   * A null stroke adds nothing. This helper needs the context to convert the width to dp.
   */
  private void addStroke(JsonObject properties, StrokeStyle stroke, float opacity) {
    if (stroke != null) {
      properties.addProperty("strokeColor", b_2.a(stroke.getColor()));
      properties.addProperty("strokeWidth", Pixel.toDp(stroke.getWidth(), context));
      properties.addProperty("strokeOpacity", stroke.getOpacity() * opacity);
    }
  }
}
