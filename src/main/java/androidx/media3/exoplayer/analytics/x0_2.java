/*
 * Pairs an object with an int for two roles. As a listener-set event the object is an event time,
 * and it reports the int to the collector. As a queued updater the object is a renderer, and it
 * queues an integer setting update.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.weather.pangea.render.graphics.AbstractGraphicsRenderer;
import com.weather.pangea.render.graphics.GraphicsLayerTileWindstreamRenderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;

public final class x0_2 implements ListenerSet.Event, AbstractGraphicsRenderer.QueuedUpdater {
    public final Object owner;
    /**
     * The same int is sent to the collector and to the renderer; only the role decides where it
     * goes.
     */
    public final int value;

    public x0_2(Object obj, int i) {
        this.owner = obj;
        this.value = i;
    }

    @Override
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.G((AnalyticsListener.EventTime) this.owner, this.value, (AnalyticsListener) obj);
    }

    @Override
    public final void update(RendererCommandQueue rendererCommandQueue) {
        // Casting owner to the renderer throws ClassCastException if this instance was built with
        // an event time.
        GraphicsLayerTileWindstreamRenderer.queueIntSettingUpdate((GraphicsLayerTileWindstreamRenderer) this.owner, this.value, rendererCommandQueue);
    }
}
