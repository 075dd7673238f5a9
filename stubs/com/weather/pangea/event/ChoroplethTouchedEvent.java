// Stands for the map SDK's (Pangea's) event that a choropleth layer was touched on one of its
// regions: the region (its features and count) and the touch.
package com.weather.pangea.event;

import com.weather.pangea.layer.choropleth.ChoroplethRegion;

public final class ChoroplethTouchedEvent {
    private final ChoroplethRegion region;
    private final MapTouchEvent touchEvent;

    public ChoroplethTouchedEvent(ChoroplethRegion region, MapTouchEvent touchEvent) {
        this.region = region;
        this.touchEvent = touchEvent;
    }

    public ChoroplethRegion getRegion() {
        return region;
    }

    public MapTouchEvent getTouchEvent() {
        return touchEvent;
    }
}
