/*
 * Holds two objects whose types depend on the interface used to call it. As a map function it
 * looks up an event request's record for a limit policy, falling back to a fresh config record. As
 * a listener-set event it reports an exception with its event time. As a queued updater it queues
 * a color source update on a renderer.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.weather.pangea.render.graphics.AbstractGraphicsRenderer;
import com.weather.pangea.render.graphics.GraphicsLayerTileWindstreamRenderer;
import com.weather.pangea.render.windstream.ColorSource;
import com.weather.pangea.renderer.v2.RendererCommandQueue;

import inappmessaging.ClientConfig;
import inappmessaging.EventRequest;

import inappmodel.LimitPolicy;

import rxfunctions.MapFunction;

public final class t_2 implements ListenerSet.Event, MapFunction, AbstractGraphicsRenderer.QueuedUpdater {
    public final Object owner;
    public final Object value;

    public t_2(Object obj, Object obj2) {
        this.owner = obj;
        this.value = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        ClientConfig config = (ClientConfig) this.owner;
        LimitPolicy policy = (LimitPolicy) this.value;
        EventRequest request = (EventRequest) obj;
        // The fallback record is created on every call, even when a stored one exists, because
        // Java evaluates the argument before the lookup runs.
        return request.getRecordOrDefault(policy.getKey(), config.newRecord());
    }

    @Override
    public final void invoke(Object obj) {
        // owner must be an event time and value an Exception here, unlike the config and policy
        // apply expects.
        DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) this.owner, (Exception) this.value, (AnalyticsListener) obj);
    }

    @Override
    public final void update(RendererCommandQueue rendererCommandQueue) {
        // owner must be the renderer and value the color source; the queue comes from the caller.
        GraphicsLayerTileWindstreamRenderer.queueColorSourceUpdate((GraphicsLayerTileWindstreamRenderer) this.owner, (ColorSource) this.value, rendererCommandQueue);
    }
}
