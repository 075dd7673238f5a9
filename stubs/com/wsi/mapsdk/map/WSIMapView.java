// Stand-in for the vendor map SDK's map view (com.wsi.mapsdk.map.WSIMapView), which is not served
// by any registry and whose native renderer cannot run on the JVM. It is a plain FrameLayout that
// follows the lifecycle calls the app forwards to it; it draws no map. On create it reads the SDK's
// layer configuration (WSIMapLayerSource, from the app's local server) and is ready once it is in.
package com.wsi.mapsdk.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.wsi.mapsdk.radar.RadarStatusManager;
import com.wsi.mapsdk.radar.SmartRadarManager;
import com.wsi.mapsdk.radar.SweepArmSpeed;

public class WSIMapView extends FrameLayout {

    /** Lifecycle states the view passes through as the app forwards its owner's events. */
    public enum State { CREATED, STARTED, RESUMED }

    /** Told once the map can be used (after onCreate). */
    public interface OnMapReadyCallback {
        void onMapReady();
    }

    private static String apiKey = "";

    /** The vendor API key the SDK authorizes the app with. */
    public static void setApiKey(Context context, String key) {
        apiKey = key == null ? "" : key;
    }

    /** Readies the SDK before the first map view is created; nothing to do without a renderer. */
    public static void initBeforeCreate(Context context) {
    }

    /** The API key the SDK's tile requests carry. */
    static String apiKey() {
        return apiKey;
    }

    /** True once an API key is set (the vendor's key check cannot be reached here). */
    public static boolean isAuthorized() {
        return !apiKey.isEmpty();
    }

    private State state = State.CREATED;
    private final WSIMap map = new WSIMap(getContext());
    private final RadarStatusManager radarStatusManager = new RadarStatusManager();
    private SmartRadarManager smartRadarManager;
    private WSIMapViewDelegate delegate;
    private OnMapReadyCallback onMapReadyCallback;
    private boolean created;
    private boolean ready;
    private boolean destroyed;

    public WSIMapView(Context context) {
        super(context);
    }

    public WSIMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public State getState() {
        return state;
    }

    public void onStart() {
        state = State.STARTED;
    }

    public void onResume() {
        state = State.RESUMED;
    }

    public void onPause() {
        state = State.STARTED;
    }

    public void onStop() {
        state = State.CREATED;
    }

    /**
     * Creates the map: the SDK's layer configuration is read on its download thread (once per map),
     * then the map is ready on the main thread. A configuration that can't be read leaves the map
     * with no layers.
     */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        destroyed = false;
        final android.content.Context context = getContext().getApplicationContext();
        final boolean load = map.getAvailableRasterLayers().isEmpty() && map.getAllGeoOverlays().isEmpty();
        WSIMapLayerSource.EXECUTOR.execute(() -> {
            final java.util.List<WSIMapRasterLayer> layers = new java.util.ArrayList<>();
            final java.util.List<WSIMapGeoOverlay> overlays = new java.util.ArrayList<>();
            if (load) {
                try {
                    WSIMapLayerSource.loadLayers(context, layers, overlays);
                } catch (Exception e) {
                    android.util.Log.w("WSIMapView", "layer configuration not read", e);
                }
            }
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                if (destroyed) {
                    return;
                }
                for (WSIMapRasterLayer layer : layers) {
                    map.addRasterLayer(layer);
                }
                for (WSIMapGeoOverlay overlay : overlays) {
                    map.addGeoOverlay(overlay);
                }
                ready = true;
                if (onMapReadyCallback != null) {
                    onMapReadyCallback.onMapReady();
                }
            });
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.setViewSize(w, h);
    }

    /** Adds a listener of the map's layer, loop-time, frame and data callbacks. */
    public void setMapDelegate(WSIMapDelegate delegate) {
        map.addDelegate(delegate);
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
        map.destroy();
        ready = false;
        onMapReadyCallback = null;
    }

    public boolean isReady() {
        return ready;
    }

    /** The callback runs when the map becomes ready, or on the next turn if it already is. */
    public void setOnMapReadyCallback(OnMapReadyCallback callback) {
        onMapReadyCallback = callback;
        if (ready && callback != null) {
            post(callback::onMapReady);
        }
    }

    public void setDelegate(WSIMapViewDelegate delegate) {
        this.delegate = delegate;
    }

    public WSIMapViewDelegate getDelegate() {
        return delegate;
    }

    /** Adds a radar station layer; the smart radar manager exists from the first one on. */
    public void addSmartRadarLayer(String siteId, String name, SweepArmSpeed sweepArmSpeed, float opacity,
            int sweepArmColor) {
        if (smartRadarManager == null) {
            smartRadarManager = new SmartRadarManager();
        }
        smartRadarManager.addSite(siteId, name, sweepArmSpeed, opacity, sweepArmColor);
    }

    public SmartRadarManager getSmartRadarManager() {
        return smartRadarManager;
    }

    public RadarStatusManager getRadarStatusManager() {
        return radarStatusManager;
    }

    public WSIMapViewController getWsiMapViewController() {
        return map.getController();
    }

    /** The map model this view shows (layers, overlays, map type). */
    public WSIMap getWSIMap() {
        return map;
    }
}
