// Stands for the map SDK's (Pangea's) choropleth layer builder base: besides the map configuration and
// renderer, the feature handler holding the layer's features and regions, and whether the layer's
// regions report touches.
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;

public abstract class AbstractChoroplethLayerBuilder<L, B extends AbstractChoroplethLayerBuilder<L, B>>
        extends AbstractLayerBuilder<ChoroplethRenderer, L, B> {
    private final ChoroplethFeatureHandler featureHandler;
    private final boolean clickable;

    protected AbstractChoroplethLayerBuilder(PangeaConfig pangeaConfig, ChoroplethRenderer renderer,
            ChoroplethFeatureHandler featureHandler, boolean clickable) {
        super(pangeaConfig, renderer);
        this.featureHandler = featureHandler;
        this.clickable = clickable;
    }

    public ChoroplethFeatureHandler getFeatureHandler() {
        return featureHandler;
    }

    public boolean isClickable() {
        return clickable;
    }
}
