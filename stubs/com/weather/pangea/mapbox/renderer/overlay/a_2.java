// Stands for the map SDK's (Pangea's) set of shared overlay layers under its short name: for one
// source it makes the nine Mapbox layers overlays are drawn in (i/j polygon fills, g/h polygon
// strokes, e/f line strokes, k circles, l icons, m texts) and keeps the style order (c).
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;

import java.util.UUID;

public final class a_2 {
    public final OverlayStyleOrder c;
    public final LineLayer e;
    public final LineLayer f;
    public final LineLayer g;
    public final LineLayer h;
    public final FillLayer i;
    public final FillLayer j;
    public final CircleLayer k;
    public final SymbolLayer l;
    public final SymbolLayer m;

    public a_2(String sourceId, OverlayStyleOrder styleOrder) {
        c = styleOrder;
        e = new LineLayer(newId(), sourceId);
        f = new LineLayer(newId(), sourceId);
        g = new LineLayer(newId(), sourceId);
        h = new LineLayer(newId(), sourceId);
        i = new FillLayer(newId(), sourceId);
        j = new FillLayer(newId(), sourceId);
        k = new CircleLayer(newId(), sourceId);
        l = new SymbolLayer(newId(), sourceId);
        m = new SymbolLayer(newId(), sourceId);
    }

    private static String newId() {
        return UUID.randomUUID().toString();
    }
}
