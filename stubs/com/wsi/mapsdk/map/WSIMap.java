// Stand-in for the vendor map SDK's map model (com.wsi.mapsdk.map.WSIMap), which is not served by any
// registry. It keeps what the app sets and reads: the raster layers and geo overlays the map offers,
// the active raster layer with its transparency, and the map type. It renders nothing.
package com.wsi.mapsdk.map;

import java.util.ArrayList;
import java.util.List;

public class WSIMap {
    private final android.content.Context context;
    private final List<com.wsi.mapsdk.markers.WSIMarkerView> markers = new ArrayList<>();
    private com.weather.pangea.map.camera.CameraPosition cameraPosition;

    public WSIMap() {
        this(null);
    }

    /** The map of a map view, with the view's context (the one its markers' icons are loaded from). */
    public WSIMap(android.content.Context context) {
        this.context = context;
    }

    public android.content.Context getContext() {
        return context;
    }

    /** Adds a marker where the options say, with their icon; the marker is returned to be removed later. */
    public com.wsi.mapsdk.markers.WSIMarkerView addMarker(com.wsi.mapsdk.markers.WSIMarkerViewOptions options) {
        com.wsi.mapsdk.markers.WSIMarkerView marker =
            new com.wsi.mapsdk.markers.WSIMarkerView(options.getPosition().latitude, options.getPosition().longitude);
        marker.setIcon(options.getIcon());
        markers.add(marker);
        return marker;
    }

    public void removeMarker(com.wsi.mapsdk.markers.WSIMarkerView marker) {
        markers.remove(marker);
    }

    public List<com.wsi.mapsdk.markers.WSIMarkerView> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The camera's position, null before the first move. */
    public com.weather.pangea.map.camera.CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** With no renderer the move is done at once: the camera changed event is posted, then the move ends. */
    public void animateCamera(com.weather.pangea.map.camera.CameraPosition position, int durationMillis) {
        animateCamera(position, durationMillis, null);
    }

    public void animateCamera(com.weather.pangea.map.camera.CameraPosition position, int durationMillis,
            com.weather.pangea.map.camera.CancelableCallback callback) {
        cameraPosition = position;
        eventBus.post(new com.weather.pangea.event.CameraChangedEvent(position));
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Centers the map on [location] at [zoom]; with no renderer the move is done at once and the
     * camera changed event is posted, as for animateCamera.
     */
    public void setMapCenter(app.media.Location location, int zoom) {
        animateCamera(new com.weather.pangea.map.camera.CameraPosition(
            new com.weather.pangea.geom.LatLng(location.getLatitude(), location.getLongitude()), zoom), 0);
    }

    private final WSIMapSettings mapSettings = new WSIMapSettings();

    /** The map's UI settings (margins of the attribution and logo). */
    public WSIMapSettings getMapSettings() {
        return mapSettings;
    }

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

    private final WSIMapData dataManager = new WSIMapData();
    private final org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.builder().build();
    private WSIMapRasterLayerDataDisplayMode dataDisplayMode = WSIMapRasterLayerDataDisplayMode.STATIC;
    private WSIMapRasterLayerTimeDisplayMode timeDisplayMode = WSIMapRasterLayerTimeDisplayMode.PAST;
    private int tilesFrame = -1;
    private long tilesTimeMilli;

    /** The map's download settings. */
    public WSIMapData getDataManager() {
        return dataManager;
    }

    /** The bus the map posts its camera events on; subscribers register while they listen. */
    public org.greenrobot.eventbus.EventBus getEventBus() {
        return eventBus;
    }

    public WSIMapRasterLayerDataDisplayMode getActiveRasterLayerDataDisplayMode() {
        return dataDisplayMode;
    }

    public void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode mode) {
        if (mode != null) {
            dataDisplayMode = mode;
        }
    }

    public WSIMapRasterLayerTimeDisplayMode getActiveRasterLayerTimeDisplayMode() {
        return timeDisplayMode;
    }

    public void setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode mode) {
        if (mode != null) {
            timeDisplayMode = mode;
        }
    }

    /**
     * Number of frames in the active layer's loop. No tiles are downloaded here (there is no
     * renderer or tile server), so a layer has no frames.
     */
    public int getFrameCount() {
        return 0;
    }

    /** Shows frame [frame] of the loop; -1 shows the frame nearest to now. */
    public void setActiveRasterLayerTilesFrame(int frame) {
        tilesFrame = frame < 0 ? -1 : Math.min(frame, Math.max(getFrameCount() - 1, 0));
    }

    public int getActiveRasterLayerTilesFrame() {
        return tilesFrame;
    }

    /** Picks the frame for [timeMilli]: with FLOOR the last frame at or before it. */
    public void setActiveRasterLayerTilesTime(long timeMilli, WSIMapSelectMode selectMode) {
        tilesTimeMilli = timeMilli;
        tilesFrame = -1;
    }

    public long getActiveRasterLayerTilesTime() {
        return tilesTimeMilli;
    }

    public WSIMapType getMapType() {
        return mapType;
    }

    public void setMapType(WSIMapType mapType) {
        this.mapType = mapType;
    }
}
