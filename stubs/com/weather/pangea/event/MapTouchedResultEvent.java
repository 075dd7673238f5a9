// Stands for the map SDK's (Pangea's) event posted on the map's event bus after a map touch was
// resolved against a layer: the layer asked, the overlay it found there (or null) and the touch.
package com.weather.pangea.event;

import com.weather.pangea.model.overlay.Overlay;

public final class MapTouchedResultEvent {
    private final Object layer;
    private final Overlay overlay;
    private final MapTouchEvent touchEvent;

    public MapTouchedResultEvent(Object layer, Overlay overlay, MapTouchEvent touchEvent) {
        this.layer = layer;
        this.overlay = overlay;
        this.touchEvent = touchEvent;
    }

    public Object getLayer() {
        return layer;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public MapTouchEvent getTouchEvent() {
        return touchEvent;
    }
}
