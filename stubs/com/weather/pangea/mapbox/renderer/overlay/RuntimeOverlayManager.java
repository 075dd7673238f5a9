// Stands for the map SDK's (Pangea's) runtime overlay manager: what draws a layer's overlays on the
// running map. b() re-pushes the source if it changed, c/d give the search units for finding
// overlays (all, and clickable ones top first), a(map, style) binds to a style (null unbinds).
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.weather.pangea.mapbox.LayerGroup;
import com.weather.pangea.model.overlay.Overlay;

import java.util.Collection;
import java.util.Iterator;

public interface RuntimeOverlayManager {
    void b();

    void setOverlays(Collection<? extends Overlay> overlays);

    void addAllOverlays(Collection<? extends Overlay> overlays);

    void removeAllOverlays(Collection<? extends Overlay> overlays);

    void clear();

    void setOpacity(float opacity);

    Iterator<OverlaySearchUnit> c(float minOpacity);

    Iterator<OverlaySearchUnit> d(float minOpacity);

    void a(MapboxMap mapboxMap, Style mapStyle);

    LayerGroup getLayerGroup();

    void processUpdates();

    void destroy();
}
