/*
 * Pairs a target with an int for two callbacks: as a listener event it passes them with the
 * listener to h0, and as a queued renderer update it passes them with the command queue to
 * updateIndex. The target's type must match the callback used.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.weather.pangea.render.graphics.AbstractGraphicsRenderer;
import com.weather.pangea.render.graphics.GraphicsLayerTileWindstreamRenderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;

public final class k_2 implements ListenerSet.Event, AbstractGraphicsRenderer.QueuedUpdater {
    public final Object target;
    public final int value;

    public k_2(Object obj, int i2) {
        this.target = obj;
        this.value = i2;
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) this.target, this.value, (AnalyticsListener) obj);
    }

    @Override
    public final void update(RendererCommandQueue rendererCommandQueue) {
        GraphicsLayerTileWindstreamRenderer.updateIndex((GraphicsLayerTileWindstreamRenderer) this.target, this.value, rendererCommandQueue);
    }
}
