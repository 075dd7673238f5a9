// Stand-in for the Pangea map SDK's overlay group: an overlay made of other overlays.
package com.weather.pangea.model.overlay;

import java.util.List;

public interface OverlayGroup extends Overlay {
    List<? extends Overlay> getOverlays();
}
