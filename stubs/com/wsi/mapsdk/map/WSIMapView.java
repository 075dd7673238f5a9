// Stand-in for the vendor map SDK's map view (com.wsi.mapsdk.map.WSIMapView), which is not served
// by any registry and whose native renderer cannot run on the JVM. It is a plain FrameLayout that
// follows the lifecycle calls the app forwards to it; it draws no map.
package com.wsi.mapsdk.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WSIMapView extends FrameLayout {

    /** Lifecycle states the view passes through as the app forwards its owner's events. */
    public enum State { CREATED, STARTED, RESUMED }

    private State state = State.CREATED;
    private final WSIMap map = new WSIMap();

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

    /** The map model this view shows (layers, overlays, map type). */
    public WSIMap getWSIMap() {
        return map;
    }
}
