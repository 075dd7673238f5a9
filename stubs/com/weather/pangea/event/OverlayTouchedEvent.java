// Stands for the map SDK's (Pangea's) event that an overlay was touched: the overlay and the touch.
package com.weather.pangea.event;

import com.weather.pangea.model.overlay.Overlay;

public final class OverlayTouchedEvent {
    private final Overlay overlay;
    private final MapTouchEvent touchEvent;

    public OverlayTouchedEvent(Overlay overlay, MapTouchEvent touchEvent) {
        this.overlay = overlay;
        this.touchEvent = touchEvent;
    }

    public Overlay getOverlay() {
        return overlay;
    }

    public MapTouchEvent getTouchEvent() {
        return touchEvent;
    }
}
