// Stands for the map SDK's (Pangea's) layer builder base: the map configuration and the renderer a
// layer is built with.
package com.weather.pangea.layer.data;

import com.weather.pangea.PangeaConfig;

public abstract class AbstractLayerBuilder<R, L, B extends AbstractLayerBuilder<R, L, B>> {
    private final PangeaConfig pangeaConfig;
    private final R renderer;

    protected AbstractLayerBuilder(PangeaConfig pangeaConfig, R renderer) {
        this.pangeaConfig = pangeaConfig;
        this.renderer = renderer;
    }

    public PangeaConfig getPangeaConfig() {
        return pangeaConfig;
    }

    public R getRenderer() {
        return renderer;
    }

    public abstract L build();
}
