package app.map.overlay;

import android.content.Context;
import android.content.res.Resources;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.utils.b_2;
import com.weather.pangea.mapbox.renderer.internal.SymbolCache;
import com.weather.pangea.model.overlay.CircleMarker;
import com.weather.pangea.model.overlay.IconMarker;
import com.weather.pangea.model.overlay.StrokeStyle;
import com.weather.pangea.model.overlay.FillStyle;
import com.weather.pangea.model.overlay.TextStyle;
import com.weather.pangea.util.measurements.Pixel;

import property.PropertyValue;
import property.SecondaryPropertyValue;

/**
 * Sets the paint properties of an overlay's look on Mapbox layers: sizes given in pixels are set in
 * dp, colors as rgba strings.
 */
public final class LayerStyleUtil {
    private LayerStyleUtil() {
    }

    /** The circle itself: its radius, fill color and fill opacity. */
    public static void applyCircleBase(CircleLayer circleLayer, CircleMarker marker, Context context) {
        FillStyle fill = marker.getFillStyle();
        circleLayer.e(new PropertyValue[] {
                new SecondaryPropertyValue<>("circle-radius", Pixel.toDp(marker.getRadius(), context)),
                new SecondaryPropertyValue<>("circle-color", b_2.a(fill.getColor())),
                new SecondaryPropertyValue<>("circle-opacity", fill.getOpacity())
        });
    }

    /** A marker's text: color, size, and its opacity scaled by the given opacity. */
    public static void applyTextStyle(SymbolLayer textLayer, TextStyle textStyle, Context context, float opacity) {
        textLayer.e(new PropertyValue[] {
                new SecondaryPropertyValue<>("text-color", b_2.a(textStyle.getColor())),
                new SecondaryPropertyValue<>("text-size", Pixel.toDp(textStyle.getSize(), context)),
                new SecondaryPropertyValue<>("text-opacity", textStyle.getOpacity() * opacity)
        });
    }

    /** A line's stroke: color, width and opacity, on a shared line layer of the given style. */
    public static void applyStrokeStyle(LineLayer lineLayer, StrokeStyle strokeStyle, Style mapStyle,
                                        SymbolCache symbolCache) {
        lineLayer.e(new PropertyValue[] {
                new SecondaryPropertyValue<>("line-color", b_2.a(strokeStyle.getColor())),
                new SecondaryPropertyValue<>("line-width",
                        strokeStyle.getWidth() / Resources.getSystem().getDisplayMetrics().density),
                new SecondaryPropertyValue<>("line-opacity", strokeStyle.getOpacity())
        });
    }

    /** An icon marker's opacity. */
    public static void applyIconStyle(SymbolLayer iconLayer, IconMarker marker, Context context) {
        iconLayer.e(new PropertyValue[] {
                new SecondaryPropertyValue<>("icon-opacity", marker.getOpacity())
        });
    }

    /** A marker's text: color, size and opacity as the text style gives them. */
    public static void applyTextProperties(SymbolLayer textLayer, TextStyle textStyle) {
        textLayer.e(new PropertyValue[] {
                new SecondaryPropertyValue<>("text-color", b_2.a(textStyle.getColor())),
                new SecondaryPropertyValue<>("text-size", textStyle.getSize()),
                new SecondaryPropertyValue<>("text-opacity", textStyle.getOpacity())
        });
    }
}
