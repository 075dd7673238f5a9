// Stands for the map SDK's (Pangea's) overlay style order: the order, bottom to top, in which the
// kinds of overlay layers are drawn; a change listener set on it is kept for whoever rebuilds on a change.
package com.weather.pangea.mapbox.renderer.overlay;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class OverlayStyleOrder {
    private final List<OverlayStyleType> order;

    public OverlayStyleOrder(OverlayStyleType... order) {
        this.order = Collections.unmodifiableList(Arrays.asList(order.clone()));
    }

    private Runnable changeListener;

    public List<OverlayStyleType> getOrder() {
        return order;
    }

    public void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }
}
