/*
 * Routes a result to one of three handlers chosen by the final kind, so the routing is fixed at
 * construction. Kind 0 passes a map to a data layer, kind 1 passes download results to a tile
 * manager, and any other kind passes a loading state to a map layer renderer.
 */
package com.weather.pangea.layer.data;

import com.weather.pangea.layer.LayerLoadingState;
import com.weather.pangea.layer.data.managed.DownloadResults;
import com.weather.pangea.layer.data.managed.TileManager;
import com.weather.pangea.render.map.AbstractMapLayerRenderer;

import java.util.Map;

import pp.e_2;

/**
 * Consumer that hands received values to a data layer, a tile manager or a map layer renderer,
 * selected by the integer.
 */
public final class DataLayerConsumer implements e_2 {

    public final Object target;
    public final int kind;

    public DataLayerConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object results) {
        // Each case casts both target and results; a kind paired with the wrong target type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                AbstractDataLayer.onMapReceived(((AbstractDataLayer)target), (Map) results);
                break;
            case 1:
                ((TileManager)target).onDownloadComplete((DownloadResults)results);
                break;
            default:
                AbstractMapLayerRenderer.onLoadingStateChanged(((AbstractMapLayerRenderer)target), (LayerLoadingState) results);
        }
    }
}
