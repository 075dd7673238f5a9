// Stands for the map SDK's (Pangea's) set of shared overlay layers under its short name; it hands on
// to the first commit's OverlayLayerSet (the same thing under its full name): for one source it
// makes the nine Mapbox layers overlays are drawn in (i/j polygon fills, g/h polygon strokes, e/f
// line strokes, k circles, l icons, m texts), keeps the style order (c) and the layer group (a_5).
// b() makes the layers anew, a() rebuilds the group from them.
package com.weather.pangea.mapbox.renderer.overlay;

import com.mapbox.mapboxsdk.style.layers.CircleLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.weather.pangea.mapbox.LayerGroup;

public final class a_2 {
    private final OverlayLayerSet set;
    public final OverlayStyleOrder c;
    public final LayerGroup a_5;
    public LineLayer e;
    public LineLayer f;
    public LineLayer g;
    public LineLayer h;
    public FillLayer i;
    public FillLayer j;
    public CircleLayer k;
    public SymbolLayer l;
    public SymbolLayer m;

    public a_2(String sourceId, OverlayStyleOrder styleOrder) {
        set = new OverlayLayerSet(sourceId, styleOrder);
        c = styleOrder;
        a_5 = set.layerGroup;
        takeLayers();
    }

    public void a() {
        set.rebuildLayerGroup();
    }

    public void b() {
        set.createLayers();
        takeLayers();
    }

    private void takeLayers() {
        e = set.patternedLineLayer;
        f = set.solidLineLayer;
        g = set.patternedPolygonLayer;
        h = set.solidPolygonLayer;
        i = set.patternFillLayer;
        j = set.colorFillLayer;
        k = set.circleLayer;
        l = set.iconLayer;
        m = set.textLayer;
    }
}
