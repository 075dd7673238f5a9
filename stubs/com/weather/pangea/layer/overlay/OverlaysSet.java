// Stands for the map SDK's (Pangea's) overlay set: the overlays a layer currently shows, as it last
// published them.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.model.overlay.Overlay;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class OverlaysSet {
    private List<Overlay> overlays = Collections.emptyList();

    public void publish(Collection<? extends Overlay> newOverlays) {
        overlays = Collections.unmodifiableList(new ArrayList<>(newOverlays));
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }
}
