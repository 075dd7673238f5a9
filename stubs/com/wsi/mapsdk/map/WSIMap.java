// Stand-in for the vendor map SDK's map model (com.wsi.mapsdk.map.WSIMap), which is not served by any
// registry. It keeps what the app sets and reads: the raster layers and geo overlays the map offers
// (from the SDK's layer configuration, WSIMapLayerSource), the active raster layer with its
// transparency, and the map type. The active layer's frames are the product times its data lists,
// taken through the first commit's Pangea product model and times manager; the shown frame's tiles
// are worked out (Pangea's managed layer tiles) and fetched through Pangea's tile downloader. It
// tells its delegates (WSIMapDelegate) of layer, loop-time and frame changes on the main thread. It
// draws nothing.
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
        if (frame >= 0 && frame < frames.size()) {
            downloadTiles(frames.get(frame));
        }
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
    private final WSIMapViewController controller = new WSIMapViewController();
    private final org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.builder().build();
    private WSIMapRasterLayerDataDisplayMode dataDisplayMode = WSIMapRasterLayerDataDisplayMode.STATIC;
    private WSIMapRasterLayerTimeDisplayMode timeDisplayMode = WSIMapRasterLayerTimeDisplayMode.PAST;
    private long tilesTimeMilli;

    /** The map's download settings. */
    public WSIMapData getDataManager() {
        return dataManager;
    }

    /** The frame-loop limits (the map view hands its controller out). */
    WSIMapViewController getController() {
        return controller;
    }

    /** The bus the map posts its camera events on; subscribers register while they listen. */
    public org.greenrobot.eventbus.EventBus getEventBus() {
        return eventBus;
    }

    public WSIMapRasterLayerDataDisplayMode getActiveRasterLayerDataDisplayMode() {
        return dataDisplayMode;
    }

    public WSIMapRasterLayerTimeDisplayMode getActiveRasterLayerTimeDisplayMode() {
        return timeDisplayMode;
    }

    public WSIMapType getMapType() {
        return mapType;
    }

    public void setMapType(WSIMapType mapType) {
        this.mapType = mapType;
    }

    // ---- The active layer's frames, loop and tiles ----

    /** Time between loop frames while LOOPING. */
    static final long LOOP_FRAME_MILLIS = 500L;

    private final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    private final List<WSIMapDelegate> delegates = new java.util.concurrent.CopyOnWriteArrayList<>();
    private List<com.weather.pangea.layer.internal.ProductTime> frames = new ArrayList<>();
    private com.weather.pangea.dal.ssds.tiler.TilerProductInfo productInfo;
    private WSIRasterLayerLoopTimes loopTimes;
    private int frame = -1;
    private int nowFrame = -1;
    private int generation;
    private int viewWidth;
    private int viewHeight;
    private final com.weather.pangea.layer.data.managed.LayerTilePool<String> tilePool =
        new com.weather.pangea.layer.data.managed.LayerTilePool<>();
    private com.weather.pangea.layer.data.managed.BoundsLayerTileSupport<String> tileSupport;
    private com.weather.pangea.layer.data.managed.ManagedLayerTiles<String> layerTiles;
    private com.weather.pangea.geom.LatLngBounds tileView;
    private int tileZoom = -1;
    private final Runnable loopStep = new Runnable() {
        @Override
        public void run() {
            if (dataDisplayMode != WSIMapRasterLayerDataDisplayMode.LOOPING || frames.isEmpty()) {
                return;
            }
            showFrame((frame + 1) % frames.size());
            main.postDelayed(this, LOOP_FRAME_MILLIS);
        }
    };

    /** Adds a listener of the map's layer, loop-time, frame and data callbacks. */
    public void addDelegate(WSIMapDelegate delegate) {
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void removeDelegate(WSIMapDelegate delegate) {
        delegates.remove(delegate);
    }

    private interface Call {
        void on(WSIMapDelegate delegate);
    }

    /** Tells every delegate, on the main thread after the current work, as the SDK's render thread does. */
    private void notifyDelegates(Call call) {
        final int current = generation;
        main.post(() -> {
            if (current != generation) {
                return;
            }
            for (WSIMapDelegate delegate : delegates) {
                call.on(delegate);
            }
        });
    }

    /** The size the map view draws at (the view reports it), to work out which tiles it shows. */
    void setViewSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
    }

    /** Stops the loop and drops pending callbacks and downloads' results (the map view is destroyed). */
    void destroy() {
        generation++;
        main.removeCallbacks(loopStep);
        delegates.clear();
    }

    /**
     * Makes [layer] the shown layer: delegates hear of it at once; its product times are then read
     * from its data, and the loop times follow once they are in.
     */
    public void setActiveRasterLayer(WSIMapRasterLayer layer, WSIMapView view) {
        activeRasterLayer = layer;
        generation++;
        main.removeCallbacks(loopStep);
        frames = new ArrayList<>();
        productInfo = null;
        loopTimes = null;
        frame = -1;
        nowFrame = -1;
        notifyDelegates(d -> d.onActiveRasterLayerChanged(layer));
        if (layer == null || layer.getTimesUrl() == null) {
            return;
        }
        final int current = generation;
        notifyDelegates(WSIMapDelegate::onDataStartLoading);
        WSIMapLayerSource.EXECUTOR.execute(() -> {
            try {
                com.weather.pangea.dal.ssds.tiler.TilerProductInfo info = WSIMapLayerSource.loadProductInfo(layer);
                main.post(() -> {
                    if (current == generation) {
                        productInfo = info;
                        updateFrames();
                    }
                });
            } catch (Exception e) {
                notifyDelegates(d -> d.onActiveRasterLayerTilesUpdateFailed(String.valueOf(e.getMessage())));
            }
        });
    }

    private com.weather.pangea.model.product.ProductIdentifier product() {
        return new com.weather.pangea.model.product.ProductIdentifier(activeRasterLayer.getProductKey(),
            new java.util.HashMap<>());
    }

    /**
     * The loop: the product's times (as its data lists them, by Pangea's product info) in the window
     * the time display mode gives around "now" (the product's newest time not after the device
     * time), at most the looping limit of the connection's kind.
     */
    private void updateFrames() {
        if (productInfo == null || activeRasterLayer == null) {
            return;
        }
        com.weather.pangea.model.product.ProductIdentifier product = product();
        List<com.weather.pangea.dal.RequestTime> times = productInfo.getRequestTimes(product);
        if (times.isEmpty()) {
            notifyDelegates(d -> d.onActiveRasterLayerTilesUpdateFailed("no product times"));
            return;
        }
        long deviceNow = System.currentTimeMillis();
        long now = times.get(0).getTime();
        for (com.weather.pangea.dal.RequestTime time : times) {
            if (time.getTime() <= deviceNow) {
                now = Math.max(now, time.getTime());
            }
        }
        com.weather.pangea.model.product.ProductMetaData meta = productInfo.getMetaData();
        long start = timeDisplayMode == WSIMapRasterLayerTimeDisplayMode.FUTURE ? now : now - meta.getValidBackward();
        long end = timeDisplayMode == WSIMapRasterLayerTimeDisplayMode.PAST ? now : now + meta.getValidForward();
        List<com.weather.pangea.layer.internal.ProductTime> window =
            new com.weather.pangea.layer.internal.ProductTimesManager(this::product).getProductTimes(productInfo, start, end);
        int limit = controller.getRasterLayerFrameLoopingLimit(dataManager.isFastConnection());
        if (limit > 0 && window.size() > limit) {
            window = timeDisplayMode == WSIMapRasterLayerTimeDisplayMode.PAST
                ? window.subList(window.size() - limit, window.size())
                : window.subList(0, limit);
        }
        frames = new ArrayList<>(window);
        if (frames.isEmpty()) {
            return;
        }
        nowFrame = 0;
        boolean hasPast = false;
        boolean hasFuture = false;
        for (int i = 0; i < frames.size(); i++) {
            long time = frames.get(i).getRequestTime().getTime();
            if (time <= now) {
                nowFrame = i;
            }
            hasPast |= time < now;
            hasFuture |= time > now;
        }
        activeRasterLayer.setFrames(hasPast, hasFuture);
        long first = frames.get(0).getRequestTime().getTime();
        long last = frames.get(frames.size() - 1).getRequestTime().getTime();
        long step = frames.size() > 1 ? (last - first) / (frames.size() - 1) : 0L;
        // The loop ends where its last frame's time span ends.
        loopTimes = new WSIRasterLayerLoopTimes(first, last + step,
            frames.get(nowFrame).getRequestTime().getTime(), step, timeDisplayMode.name());
        tileSupport = null;
        final WSIRasterLayerLoopTimes times2 = loopTimes;
        notifyDelegates(d -> d.onActveRasterLayerLoopTimesChanged(times2));
    }

    /** Number of frames in the active layer's loop (0 until its product times are in). */
    public int getFrameCount() {
        return frames.size();
    }

    /** Shows frame [frame] of the loop; -1 shows the frame of "now". */
    public void setActiveRasterLayerTilesFrame(int frame) {
        if (frames.isEmpty()) {
            return;
        }
        showFrame(frame < 0 ? nowFrame : Math.min(frame, frames.size() - 1));
    }

    public int getActiveRasterLayerTilesFrame() {
        return frame;
    }

    /** Picks the frame for [timeMilli]: with FLOOR the last frame at or before it (else the first). */
    public void setActiveRasterLayerTilesTime(long timeMilli, WSIMapSelectMode selectMode) {
        tilesTimeMilli = timeMilli;
        if (frames.isEmpty()) {
            return;
        }
        int pick = 0;
        for (int i = 0; i < frames.size(); i++) {
            if (frames.get(i).getRequestTime().getTime() <= timeMilli) {
                pick = i;
            }
        }
        showFrame(pick);
    }

    public long getActiveRasterLayerTilesTime() {
        return tilesTimeMilli;
    }

    public void setActiveRasterLayerDataDisplayMode(WSIMapRasterLayerDataDisplayMode mode) {
        if (mode == null || mode == dataDisplayMode) {
            return;
        }
        dataDisplayMode = mode;
        main.removeCallbacks(loopStep);
        if (mode == WSIMapRasterLayerDataDisplayMode.LOOPING) {
            main.postDelayed(loopStep, LOOP_FRAME_MILLIS);
        }
        notifyDelegates(d -> d.onActiveRasterLayerDataDisplayModeChanged(mode));
    }

    /** A new time display mode gives the layer a new loop window. */
    public void setActiveRasterLayerTimeDisplayMode(WSIMapRasterLayerTimeDisplayMode mode) {
        if (mode == null || mode == timeDisplayMode) {
            return;
        }
        timeDisplayMode = mode;
        notifyDelegates(d -> d.onActiveRasterLayerTimeDisplayModeChanged(mode));
        updateFrames();
    }

    private void showFrame(int index) {
        frame = index;
        com.weather.pangea.layer.internal.ProductTime shown = frames.get(index);
        long begin = shown.getRequestTime().getTime();
        long step = loopTimes == null ? 0L : loopTimes.getStepMilli();
        final int count = frames.size();
        final WSIRasterLayerLoopTimes times = loopTimes;
        notifyDelegates(d -> d.onActiveRasterLayerTilesFrameChanged(index, count, begin, begin + step, times));
        notifyDelegates(d -> d.onTimeChanged(String.valueOf(begin), begin));
        downloadTiles(shown);
    }

    /** The tiles of the shown frame: those covering the camera's view at its zoom (within the product's levels). */
    private void downloadTiles(com.weather.pangea.layer.internal.ProductTime shown) {
        if (cameraPosition == null || productInfo == null) {
            return;
        }
        com.weather.pangea.model.product.ProductMetaData meta = productInfo.getMetaData();
        int zoom = (int) Math.floor(cameraPosition.getZoom());
        zoom = Math.max(meta.getMinimumLevelOfDetail(), Math.min(meta.getMaximumLevelOfDetail(), zoom));
        com.weather.pangea.geom.LatLngBounds view = viewBounds(cameraPosition.getTarget(), zoom);
        if (tileSupport == null) {
            tileSupport = new com.weather.pangea.layer.data.managed.BoundsLayerTileSupport<>(view, zoom);
            layerTiles = new com.weather.pangea.layer.data.managed.ManagedLayerTiles<>(tilePool, tileSupport);
        } else if (!view.equals(tileView) || zoom != tileZoom) {
            // A new view: the tiles worked out for the old one go.
            tileSupport.setView(view, zoom);
            layerTiles.retainDownloadUnits(java.util.Collections.emptyList());
            layerTiles.cleanupTiles();
        }
        tileView = view;
        tileZoom = zoom;
        com.weather.pangea.dal.TileDownloadUnit unit =
            new com.weather.pangea.dal.TileDownloadUnit(shown.getProduct(), shown.getRequestTime());
        java.util.Collection<com.weather.pangea.layer.data.managed.LayerTile<String>> missing =
            layerTiles.getMissingTiles(java.util.Collections.singleton(unit));
        if (missing.isEmpty()) {
            return;
        }
        com.weather.pangea.geom.LatLngBounds layerBounds = meta.getCoverageBounds() != null ? meta.getCoverageBounds() : view;
        java.util.Map<com.weather.pangea.dal.TileDownloadParameters, com.weather.pangea.layer.data.managed.LayerTile<String>> byParams =
            new java.util.LinkedHashMap<>();
        for (com.weather.pangea.layer.data.managed.LayerTile<String> tile : missing) {
            byParams.put(new com.weather.pangea.dal.TileDownloadParameters(tile.getTile(), productInfo, unit, layerBounds), tile);
        }
        final int current = generation;
        final String apiKey = WSIMapView.apiKey();
        WSIMapLayerSource.EXECUTOR.execute(() -> {
            io.reactivex.subjects.ReplaySubject<com.weather.pangea.dal.TileResult<String>> results =
                io.reactivex.subjects.ReplaySubject.create();
            try {
                new com.weather.pangea.dal.DefaultTileDownloader<>(new WSIMapLayerSource.HttpTileRetriever(apiKey))
                    .download(new ArrayList<>(byParams.keySet()), results);
            } catch (RuntimeException e) {
                notifyDelegates(d -> d.onDataFailed(String.valueOf(e.getMessage())));
                return;
            }
            main.post(() -> {
                if (current != generation) {
                    return;
                }
                for (Object value : results.getValues()) {
                    @SuppressWarnings("unchecked")
                    com.weather.pangea.dal.TileResult<String> result = (com.weather.pangea.dal.TileResult<String>) value;
                    com.weather.pangea.layer.data.managed.LayerTile<String> tile = byParams.get(result.getTileDownloaded());
                    if (tile == null) {
                        continue;
                    }
                    if (result.getStatus() == com.weather.pangea.dal.TileResult.Status.COMPLETE) {
                        tile.setData(result.getTileData());
                    } else if (result.getStatus() == com.weather.pangea.dal.TileResult.Status.FAILED) {
                        tile.markFailed();
                    }
                }
                for (WSIMapDelegate delegate : delegates) {
                    delegate.onDataCompleted();
                }
            });
        });
    }

    /** The tiles the shown frame has so far (with data or not), for the renderer to draw. */
    public List<com.weather.pangea.layer.data.managed.LayerTile<String>> getShownTiles() {
        if (layerTiles == null || frame < 0 || frame >= frames.size()) {
            return new ArrayList<>();
        }
        com.weather.pangea.layer.internal.ProductTime shown = frames.get(frame);
        return new ArrayList<>(layerTiles.getTiles(java.util.Collections.singleton(
            new com.weather.pangea.dal.TileDownloadUnit(shown.getProduct(), shown.getRequestTime()))));
    }

    /** The view's box around [center] at [zoom] (web-mercator pixels of 256px tiles); a 256px square before layout. */
    private com.weather.pangea.geom.LatLngBounds viewBounds(com.weather.pangea.geom.LatLng center, int zoom) {
        double worldPx = 256.0 * Math.pow(2, cameraPosition.getZoom());
        double width = viewWidth > 0 ? viewWidth : 256;
        double height = viewHeight > 0 ? viewHeight : 256;
        double cx = (center.getLongitude() + 180.0) / 360.0 * worldPx;
        double lat = Math.toRadians(center.getLatitude());
        double cy = (1 - Math.log(Math.tan(lat) + 1 / Math.cos(lat)) / Math.PI) / 2 * worldPx;
        double west = (cx - width / 2) / worldPx * 360.0 - 180.0;
        double east = (cx + width / 2) / worldPx * 360.0 - 180.0;
        double north = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (cy - height / 2) / worldPx))));
        double south = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * (cy + height / 2) / worldPx))));
        return new com.weather.pangea.geom.LatLngBounds(
            new com.weather.pangea.geom.LatLng(north, east), new com.weather.pangea.geom.LatLng(south, west));
    }
}
