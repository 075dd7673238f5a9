package com.weather.pangea.layer.overlay;

import android.graphics.RectF;

import com.weather.pangea.event.MapLongTouchedResultEvent;
import com.weather.pangea.event.MapTouchedResultEvent;
import com.weather.pangea.event.OverlayLongTouchedEvent;
import com.weather.pangea.event.OverlayTouchedEvent;
import com.weather.pangea.layer.AbstractLayer;
import com.weather.pangea.layer.internal.MapTouchResultEventStream;
import com.weather.pangea.model.overlay.Overlay;
import com.weather.pangea.render.overlay.OverlayRenderer;

import io.reactivex.Observable;

import java.util.Collections;
import java.util.List;

/**
 * Base class to be extended by all overlay-type layers. Provides base implementation for retrieving
 * data about touched and at/near specific points of the screen.
 */
public abstract class BaseOverlayLayer extends AbstractLayer<OverlayRenderer> implements OverlayLayer
{
    private final MapTouchResultEventStream touchResultEventStream;
    /**
     * This threshold is passed to every renderer hit-test in findOverlayTouchedAt and
     * findOverlaysAt.
     */
    private final float opacityThreshold;
    /**
     * The {@link OverlaysSet} backing this layer.
     */
    protected final OverlaysSet overlaysSet;

    /**
     * Creates a new instance of {@link BaseOverlayLayer} with the given {@link
     * AbstractOverlayLayerBuilder}.
     *
     * @param builder {@link AbstractOverlayLayerBuilder} building this layer
     */
    public BaseOverlayLayer(AbstractOverlayLayerBuilder<?, ?> builder)
    {
        super(builder);
        this.opacityThreshold = builder.getOpacityThreshold();
        this.overlaysSet = builder.getOverlaysSet();
        // One stream is created per layer, and both overlay touch streams are built on it.
        this.touchResultEventStream = new MapTouchResultEventStream(getDestroyCompletable(),
                builder.getPangeaConfig().getEventBus(),
                this);
    }

    private static OverlayTouchedEvent toOverlayTouchedEvent(MapTouchedResultEvent e)
    {
        return new OverlayTouchedEvent(e.getOverlay(), e.getTouchEvent());
    }

    /**
     * A long touch that hit no overlay is dropped before it is mapped, so the event never carries
     * a null overlay.
     */
    private static boolean hasOverlayLongTouch(MapLongTouchedResultEvent e)
    {
        return e.getOverlay() != null;
    }

    private static OverlayLongTouchedEvent toOverlayLongTouchedEvent(MapLongTouchedResultEvent e)
    {
        return new OverlayLongTouchedEvent(e.getOverlay(), e.getTouchEvent());
    }

    /**
     * A touch that hit no overlay is dropped before it is mapped, so the event never carries a
     * null overlay.
     */
    private static boolean hasOverlayTouch(MapTouchedResultEvent e)
    {
        return e.getOverlay() != null;
    }

// Implementation Methods
//----------------------------------------------------------------------------------------------------------------------

    @Override
    public void destroy()
    {
        // The overlay set is emptied while the layer is still alive, before the base class
        // destroys it.
        overlaysSet.publish(Collections.emptyList());
        super.destroy();
    }

    /**
     * Determine the {@link Overlay overlays} at the given point by calling {@link
     * OverlayRenderer#getOverlayTouchedAt} with this layer's opacity threshold.
     *
     * @param point point to query
     * @return Overlay at screen coordinates; null if none or if the renderer is not visible
     */
    @Override
    public Overlay findOverlayTouchedAt(RectF point)
    {
        // A hidden renderer reports no hit, so the touch is not attributed to this layer.
        return (renderer.isVisible()) ? renderer.getOverlayTouchedAt(point, opacityThreshold) : null;
    }

    @Override
    public List<Overlay> findOverlaysAt(RectF rectF)
    {
        // When the renderer is hidden this returns an empty list, never null.
        return renderer.isVisible() ? renderer.getOverlaysAt(rectF, opacityThreshold) : Collections.<Overlay>emptyList();
    }

    @Override
    public Observable<OverlayLongTouchedEvent> getOverlayLongTouchStream()
    {
        // Each call builds a new filtered chain over the shared long-touch stream.
        Observable<MapLongTouchedResultEvent> stream = touchResultEventStream.getLongTouchStream();
        return stream.filter(BaseOverlayLayer::hasOverlayLongTouch).map(BaseOverlayLayer::toOverlayLongTouchedEvent);
    }

    @Override
    public Observable<OverlayTouchedEvent> getOverlayTouchStream()
    {
        Observable<MapTouchedResultEvent> stream = touchResultEventStream.getTouchStream();
        return stream.filter(BaseOverlayLayer::hasOverlayTouch).map(BaseOverlayLayer::toOverlayTouchedEvent);
    }

    @Override
    public void update()
    {
        renderer.processUpdates();
    }
}
