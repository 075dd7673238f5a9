// Stand-in for the vendor map SDK's geo overlay (com.wsi.mapsdk.map.WSIMapGeoOverlay): a named
// overlay that is turned on or off per map view.
package com.wsi.mapsdk.map;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class WSIMapGeoOverlay {
    private final String name;
    private final Set<WSIMapView> turnedOnIn = Collections.newSetFromMap(new WeakHashMap<>());

    public WSIMapGeoOverlay(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isTurnedOn(WSIMapView view) {
        return turnedOnIn.contains(view);
    }

    public void turnOnOverlay(WSIMapView view) {
        turnedOnIn.add(view);
    }

    public void turnOffOverlay(WSIMapView view) {
        turnedOnIn.remove(view);
    }
}
