// Stand-in for the vendor map SDK's map view (com.wsi.mapsdk.map.WSIMapView), which is not served
// by any registry and whose native renderer cannot run on the JVM. It is a plain FrameLayout that
// follows the lifecycle calls the app forwards to it; it draws no map.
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

    /** True once an API key is set (the vendor's key check cannot be reached here). */
    public static boolean isAuthorized() {
        return !apiKey.isEmpty();
    }

    private State state = State.CREATED;
    private final WSIMap map = new WSIMap(getContext());
    private final WSIMapViewController controller = new WSIMapViewController();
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

    /** Creates the map; it is ready on the next main-thread turn. */
    public void onCreate(Bundle savedInstanceState) {
        created = true;
        destroyed = false;
        post(() -> {
            if (destroyed) {
                return;
            }
            ready = true;
            if (onMapReadyCallback != null) {
                onMapReadyCallback.onMapReady();
            }
        });
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        destroyed = true;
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
        return controller;
    }

    /** The map model this view shows (layers, overlays, map type). */
    public WSIMap getWSIMap() {
        return map;
    }
}
