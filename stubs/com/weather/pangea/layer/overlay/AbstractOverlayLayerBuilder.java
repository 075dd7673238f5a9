// Stands for the map SDK's (Pangea's) overlay layer builder base: besides the map configuration and
// renderer, the opacity below which overlays don't count as touched, and the set the layer publishes
// its overlays to.
package com.weather.pangea.layer.overlay;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.render.overlay.OverlayRenderer;

public abstract class AbstractOverlayLayerBuilder<L, B extends AbstractOverlayLayerBuilder<L, B>>
        extends AbstractLayerBuilder<OverlayRenderer, L, B> {
    private final float opacityThreshold;
    private final OverlaysSet overlaysSet;

    protected AbstractOverlayLayerBuilder(PangeaConfig pangeaConfig, OverlayRenderer renderer,
            float opacityThreshold, OverlaysSet overlaysSet) {
        super(pangeaConfig, renderer);
        this.opacityThreshold = opacityThreshold;
        this.overlaysSet = overlaysSet;
    }

    public float getOpacityThreshold() {
        return opacityThreshold;
    }

    public OverlaysSet getOverlaysSet() {
        return overlaysSet;
    }
}
