/*
 * Pairs a target with a long time for two callbacks: as a listener event it passes them with the
 * listener to D, and as a queued renderer update it passes them with the command queue to
 * updateTime. The target's type must match the callback used.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.weather.pangea.render.graphics.AbstractGraphicsRenderer;
import com.weather.pangea.render.graphics.GraphicsLayerTileWindstreamRenderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;

public final class q0_2 implements ListenerSet.Event, AbstractGraphicsRenderer.QueuedUpdater {
    public final Object target;
    public final long time;

    public q0_2(Object obj, long j2) {
        this.target = obj;
        this.time = j2;
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.target, this.time, (AnalyticsListener) obj);
    }

    @Override
    public final void update(RendererCommandQueue rendererCommandQueue) {
        GraphicsLayerTileWindstreamRenderer.updateTime((GraphicsLayerTileWindstreamRenderer) this.target, this.time, rendererCommandQueue);
    }
}
