/*
 * A main-thread choropleth layer that delegates state to a ChoroplethFeatureHandler supplied by
 * its builder. The constructor attaches a touch result stream to that handler. The layer then
 * exposes touch streams from the handler, recomputes regions when the count property changes, and
 * answers inspect queries by turning region bounds at a point into region details.
 */
package com.weather.pangea.layer.choropleth;

import androidx.annotation.MainThread;

import com.weather.pangea.annotations.Beta;
import com.weather.pangea.event.ChoroplethLongTouchedEvent;
import com.weather.pangea.event.ChoroplethTouchedEvent;
import com.weather.pangea.geom.LatLng;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.render.choropleth.ChoroplethRenderer;
import com.weather.pangea.util.CollectionUtils;

import io.reactivex.Observable;

import java.util.List;

import xp.m_2;
import xp.s_2;

@MainThread
@Beta
public class ChoroplethLayerImpl extends AbstractLayer<ChoroplethRenderer> implements ChoroplethLayer {

    private final boolean clickable;
    protected final ChoroplethFeatureHandler featureHandler;

    public ChoroplethLayerImpl(final AbstractChoroplethLayerBuilder<?, ?> builder) {
        super(builder);
        this.featureHandler = builder.getFeatureHandler();
        this.clickable = builder.isClickable();

        // This must follow the featureHandler assignment; the stream is tied to the layer's
        // destroy completable and the configured event bus, so touch results end when the layer is
        // destroyed.
        featureHandler.touchEventStream = new MapTouchResultEventStream(getDestroyCompletable(), builder.getPangeaConfig().getEventBus(), this);
    }

    /**
     * The new property name is stored before updateRegions runs, so the recomputed region counts
     * use it at once.
     */
    @Override
    public void setCountProperty(final String countProperty) {
        featureHandler.countProperty = countProperty;
        featureHandler.updateRegions();
    }

    @Override
    public Observable<ChoroplethLongTouchedEvent> getChoroplethLongTouchStream() {
        // Built on the long-touch stream of the touch result stream that the constructor attached
        // to the handler.
        return new s_2<>(
                new m_2<>(featureHandler.touchEventStream.getLongTouchStream(), new androidx.media3.common.d_2(6)),
                new androidx.media3.common.e_2(9)
        );
    }

    @Override
    public Observable<ChoroplethTouchedEvent> getChoroplethTouchStream() {
        return featureHandler.getTouchStream();
    }

    @Override
    public List<ChoroplethRegionDetails> inspect(final LatLng latLng, final List<String> propertyNames,
                                                 final AdministrationLevel administrationLevel) {
        // propertyNames is passed to RegionDetailsFunction as the properties to total, and each
        // region bound found at latLng becomes one details entry.
        return CollectionUtils.mapList(featureHandler.regionBoundsFinder.findRegionBounds(latLng, administrationLevel),
                new RegionDetailsFunction(featureHandler, propertyNames));
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }
}
