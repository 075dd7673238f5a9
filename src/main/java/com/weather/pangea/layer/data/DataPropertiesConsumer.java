/*
 * Routes a result by kind: kind 0 passes a loading state to a data layer, and any other kind
 * merges a property map into a feature.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.model.feature.Feature;

import java.util.Map;

import pp.e_2;

/**
 * Consumer that hands received values to a data layer or a feature, selected by the integer.
 */
public final class DataPropertiesConsumer implements e_2 {

    public final Object target;
    public final int kind;

    public DataPropertiesConsumer(final Object target, final int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(final Object results) {
        switch (kind) {
            case 0:
                AbstractDataLayer.onLoadingStateChanged(((AbstractDataLayer)target), (LayerLoadingState) results);
                break;
            // Every nonzero kind lands here, so the target must be a Feature and results must be a
            // String-to-Object map.
            default:
                ((Feature)target).addProperties((Map<String, Object>) results);
        }
    }
}
