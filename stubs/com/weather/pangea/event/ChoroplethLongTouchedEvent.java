// Stands for the map SDK's (Pangea's) event that a choropleth layer was long touched on one of its
// drawn regions: the region's overlay and the touch.
package com.weather.pangea.event;

import com.weather.pangea.model.overlay.Overlay;

public final class ChoroplethLongTouchedEvent {
    private final Overlay overlay;
    private final MapTouchEvent touchEvent;

    public ChoroplethLongTouchedEvent(Overlay overlay, MapTouchEvent touchEvent) {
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
