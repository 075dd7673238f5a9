/*
 * Abstract layer that sends every feature and overlay query, touch stream and overlay update to a
 * FeatureHandler, while the inherited OverlayRenderer processes queued updates. The constructor
 * builds a MapTouchResultEventStream from the layer's destroy completable and event bus and gives
 * it to the handler, and destroy disposes the handler before the base teardown. Camera changes
 * push screen bounds to the handler before the base reaction runs; rerender restarts the
 * processor's stream, and restyle resubmits every stored feature.
 */
package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import androidx.annotation.MainThread;

import com.weather.pangea.event.CameraChangedEvent;
import com.weather.pangea.event.FeatureLongTouchedEvent;
import com.weather.pangea.event.FeatureTouchedEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.data.AbstractLayerBuilder;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.feature.Feature;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

/**
 * An abstract {@link FeatureLayer} implementation that renders {@link Feature}s through a
 * {@link FeatureHandler} into an {@link OverlayRenderer}.
 */
@MainThread
public abstract class FeatureOverlayLayer extends AbstractLayer<OverlayRenderer> implements FeatureLayer
{
    protected final FeatureHandler featureHandler;

    /**
     * Creates a new instance of {@link FeatureOverlayLayer} with the given {@link
     * AbstractLayerBuilder} and {@link FeatureHandler}.
     *
     * @param builder {@link AbstractLayerBuilder} building this layer
     * @param featureHandler The {@link FeatureHandler} to use
     */
    public FeatureOverlayLayer(AbstractLayerBuilder<OverlayRenderer, ?, ?> builder, FeatureHandler featureHandler)
    {
        super(builder);

        this.featureHandler = featureHandler;
        // The stream is given the layer's destroy completable and the config's event bus, so it is
        // built only after super has set them up.
        MapTouchResultEventStream resultEventStream = new MapTouchResultEventStream(getDestroyCompletable(),
                builder.getPangeaConfig().getEventBus(),
                this);

        this.featureHandler.mapTouchResultEventStream =
                Preconditions.checkNotNull(resultEventStream, "mapTouchResultEventStream cannot be null");
    }

// Implementation Methods
//----------------------------------------------------------------------------------------------------------------------

    @Override
    public void destroy()
    {
        featureHandler.dispose();
        super.destroy();
    }

    @Override
    public Collection<Feature> findFeaturesAt(LatLngBounds bounds)
    {
        return featureHandler.findFeaturesAt(bounds);
    }

    @Override
    public Overlay findOverlayTouchedAt(RectF point)
    {
        return featureHandler.findOverlayTouchedAt(point);
    }

    @Override
    public List<Overlay> findOverlaysAt(RectF rectF)
    {
        return featureHandler.findOverlaysAt(rectF);
    }

    public Iterable<Feature> getAllFeatures()
    {
        // Returns a read-only view of featureMap's keys, so it reflects later changes to the store
        // but callers cannot remove features through it; the raw Map cast drops the generic types.
        return Collections.unmodifiableSet(((Map) featureHandler.featureStore.featureMap).keySet());
    }

    @Override
    public Observable<FeatureLongTouchedEvent> getFeatureLongTouchStream()
    {
        return featureHandler.getFeatureLongTouchStream();
    }

    @Override
    public Observable<FeatureTouchedEvent> getFeatureTouchStream()
    {
        return featureHandler.getFeatureTouchStream();
    }

    @Override
    public Collection<Feature> getFeatures()
    {
        // The same live, read-only key view as getAllFeatures, typed as a Collection.
        return Collections.unmodifiableSet(((Map) featureHandler.featureStore.featureMap).keySet());
    }

    @Override
    public Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream()
    {
        return featureHandler.getOverlayLongTouchStream();
    }

    @Override
    public Observable<OverlayTouchedEvent> getOverlayTouchStream()
    {
        return featureHandler.getOverlayTouchStream();
    }

    @Override
    @ju.h_2(sticky = true, threadMode = ThreadMode.MAIN)
    public void onCameraChanged(CameraChangedEvent cameraChangedEvent)
    {
        // The handler receives the new screen bounds before super.onCameraChanged runs, so it
        // already has them when the base reaction happens.
        ScreenBounds screenBounds = cameraChangedEvent.getScreenBounds();
        featureHandler.setScreenBounds(screenBounds);
        super.onCameraChanged(cameraChangedEvent);
    }

    @Override
    public void rerender()
    {
        // The old subscription must be disposed first: subscribeToFeatures overwrites the
        // subscription field, so the previous chain would keep feeding resultSubject and could no
        // longer be disposed.
        FeatureProcessor processor = featureHandler.updater.processor;
        processor.subscription.dispose();
        processor.subscribeToFeatures();
    }

    @Override
    public void restyle()
    {
        FeatureHandler featureHandler = this.featureHandler;
        // Passes the full stored feature set, not only changed features, to
        // updater.submitFeatures.
        Iterable<Feature> allFeatures = getAllFeatures();
        featureHandler.updater.submitFeatures(allFeatures);
    }

    @Override
    public void update()
    {
        renderer.processUpdates();
    }

    @Override
    public void updateOverlays()
    {
        // The handler receives the live view of every stored feature, so no feature is left out of
        // the overlay update.
        featureHandler.updateOverlays(getAllFeatures());
    }
}
