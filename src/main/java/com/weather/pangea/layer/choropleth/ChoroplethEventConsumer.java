/*
 * Routes a result to one of three targets chosen by kind. Kind 0 passes a feature collection to a
 * streaming choropleth layer, and kind 1 passes images to a renderer. Any other kind pauses an
 * animation when a loading event arrives.
 */
package com.weather.pangea.layer.choropleth;

import com.weather.pangea.event.LayerLoadingEvent;
import com.weather.pangea.map.AnimationPauser;
import com.weather.pangea.render.image.GeoImageRenderer;

import java.util.Collection;

import pp.e_2;

/**
 * Consumer that hands received values to one of several targets.
 * <p>
 * The integer selects which target and action are used.
 */
public final class ChoroplethEventConsumer implements e_2 {

    public final Object target;
    public final int kind;

    public ChoroplethEventConsumer(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(final Object results) {
        switch (kind) {
            // The casts assume kind and target were paired correctly at construction; a mismatch
            // throws ClassCastException.
            case 0:
                StreamingChoroplethLayer.handleFeatures(((StreamingChoroplethLayer)target), (Collection) results);
                break;
            case 1:
                ((GeoImageRenderer)target).setImages((Collection) results);
                break;
            default:
                final AnimationPauser pauser = (AnimationPauser) target;
                final LayerLoadingEvent layerLoadingEvent = (LayerLoadingEvent) results;
                // The pause only happens when the pauser has a positive duration and the event's
                // layer is currently animating.
                if (pauser.pauseDuration > 0 && layerLoadingEvent.getLayer().isAnimating()) {
                    pauser.animationController.pause(pauser.pauseDuration);
                }
                break;
        }
    }
}
