/*
 * Mapping function whose branch is fixed by kind: 0 looks a Feature up in a FeaturePool's
 * weak-reference map so that equal features resolve to one shared instance, and any other kind
 * wraps a LayerTile through LayerWrapper.wrapTile. TileResultFeatureMapper uses kind 0 to pool
 * each feature of a completed tile.
 */
package com.weather.pangea.layer.overlay;

import com.weather.pangea.layer.data.managed.LayerTile;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.render.graphics.LayerWrapper;
import com.weather.pangea.util.NullableFunction;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * Function that, depending on {@link #kind}, maps a {@link Feature} to its pooled instance in a
 * {@link FeaturePool} or maps a {@link LayerTile} through a {@link LayerWrapper}.
 */
public final class FeatureOrLayerMapper implements NullableFunction
{
    public final int kind;
    public final Object target;

    public FeatureOrLayerMapper(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj)
    {
        switch (kind)
        {
            case 0:
            {
                FeaturePool featurePool = (FeaturePool) this.target;
                Feature feature = (Feature) obj;
                // Locking the map makes the lookup and the insert one step; without the lock, two
                // threads could both find no entry and each return its own instance.
                synchronized (featurePool.pooledFeatures)
                {
                    Reference reference = (WeakReference) featurePool.pooledFeatures.get(feature);
                    Feature pooledFeature;
                    if (reference == null)
                    {
                        pooledFeature = null;
                    }
                    else
                    {
                        pooledFeature = (Feature) reference.get();
                    }
                    //first instance seen becomes the pooled one
                    if (pooledFeature == null)
                    {
                        // A reference whose instance has already been collected is handled like a
                        // missing entry, so the current feature takes its place as the pooled one.
                        featurePool.pooledFeatures.put(feature, new WeakReference<>(feature));
                    }
                    else
                    {
                        feature = pooledFeature;
                    }
                    return feature;
                }
            }
            default:
                return LayerWrapper.wrapTile((LayerWrapper) this.target, (LayerTile) obj);
        }
    }
}
