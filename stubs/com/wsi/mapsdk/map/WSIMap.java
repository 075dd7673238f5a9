// Stand-in for the vendor map SDK's map model (com.wsi.mapsdk.map.WSIMap), which is not served by any
// registry. It keeps what the app sets and reads: the raster layers and geo overlays the map offers,
// the active raster layer with its transparency, and the map type. It renders nothing.
package com.wsi.mapsdk.map;

import java.util.ArrayList;
import java.util.List;

public class WSIMap {
    private final List<WSIMapRasterLayer> rasterLayers = new ArrayList<>();
    private final List<WSIMapGeoOverlay> geoOverlays = new ArrayList<>();
    private WSIMapRasterLayer activeRasterLayer;
    private WSIMapType mapType = WSIMapType.LIGHT;

    /** Adds a raster layer the map offers (the real SDK loads them from its layer configuration). */
    public void addRasterLayer(WSIMapRasterLayer layer) {
        rasterLayers.add(layer);
    }

    /** Adds a geo overlay the map offers. */
    public void addGeoOverlay(WSIMapGeoOverlay overlay) {
        geoOverlays.add(overlay);
    }

    public List<WSIMapRasterLayer> getAvailableRasterLayers() {
        return new ArrayList<>(rasterLayers);
    }

    public List<WSIMapGeoOverlay> getAllGeoOverlays() {
        return new ArrayList<>(geoOverlays);
    }

    public WSIMapRasterLayer getActiveRasterLayer() {
        return activeRasterLayer;
    }

    public void setActiveRasterLayer(WSIMapRasterLayer layer, WSIMapView view) {
        activeRasterLayer = layer;
    }

    /** The layer's transparency (0-100); 0 for no layer. */
    public int getActiveRasterLayerTransparency(WSIMapRasterLayer layer) {
        return layer == null ? 0 : layer.getTransparency();
    }

    public void setActiveRasterLayerTransparency(WSIMapRasterLayer layer, int transparency) {
        if (layer != null) {
            layer.setTransparency(transparency);
        }
    }

    public WSIMapType getMapType() {
        return mapType;
    }

    public void setMapType(WSIMapType mapType) {
        this.mapType = mapType;
    }
}
