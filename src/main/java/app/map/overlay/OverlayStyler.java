package app.map.overlay;

import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.weather.pangea.model.overlay.Overlay;

import java.util.List;

/**
 * Styles one kind of overlay on the map: {@link #style} makes the Mapbox layers that draw an
 * overlay from a source (selected by a filter), {@link #updateStyling} restyles those layers after
 * the overlay changed, {@link #isVisible} says whether the overlay is opaque enough to be found by a
 * search, and {@link #setOpacity} sets the opacity that scales the overlay's own.
 */
public interface OverlayStyler {
    List<Layer> style(Overlay overlay, Style mapStyle, String sourceId, Expression filter);

    void updateStyling(Overlay overlay, List<Layer> layers, Style mapStyle);

    boolean isVisible(Overlay overlay, float minOpacity);

    void setOpacity(float opacity);
}
