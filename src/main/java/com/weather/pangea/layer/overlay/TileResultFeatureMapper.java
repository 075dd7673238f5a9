package com.weather.pangea.layer.overlay;

import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.util.CollectionUtils;
import com.weather.pangea.util.NullableFunction;

import java.util.Collection;
import java.util.List;

/**
 * Replaces the features of a completed {@link TileResult} with their pooled instances from the
 * layer's {@link FeaturePool}; other results are passed through unchanged.
 */
public final class TileResultFeatureMapper implements NullableFunction
{
    public final PooledFeatureLayer layer;

    /**
     * Stores off the {@link PooledFeatureLayer} whose {@link FeaturePool} is used for the features.
     *
     * @param layer the layer holding the {@link FeaturePool}
     */
    public TileResultFeatureMapper(PooledFeatureLayer layer)
    {
        this.layer = layer;
    }

    @Override
    public final Object apply(Object obj)
    {
        TileResult result = (TileResult) obj;
        PooledFeatureLayer layer = this.layer;
        // Only COMPLETE results have their data pooled, and that data must be a Collection of
        // features. Other results are returned unchanged.
        if (result.getStatus() == TileResult.Status.COMPLETE)
        {
            TileDownloadParameters tileDownloaded = result.getTileDownloaded();
            TileResult.Status status = result.getStatus();
            Collection tileData = (Collection) result.getTileData();
            FeaturePool featurePool = layer.featurePool;
            List pooledFeatures = CollectionUtils.mapList(tileData, new FeatureOrLayerMapper(featurePool, 0));
            // A new TileResult is built with the same parameters and status, so the incoming
            // result is not modified.
            result = new TileResult<>(tileDownloaded, status, pooledFeatures);
        }
        return result;
    }
}
