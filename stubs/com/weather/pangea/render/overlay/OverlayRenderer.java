// Stands for the map SDK's (Pangea's) overlay renderer (drawing can't run on the JVM): whether it is
// shown, the overlays it drew at a screen spot (above an opacity threshold), and pushing pending
// overlay changes to the map.
package com.weather.pangea.render.overlay;

import android.graphics.RectF;

import com.weather.pangea.model.overlay.Overlay;

import java.util.List;

public interface OverlayRenderer {
    boolean isVisible();

    Overlay getOverlayTouchedAt(RectF point, float opacityThreshold);

    List<Overlay> getOverlaysAt(RectF area, float opacityThreshold);

    void processUpdates();
}
