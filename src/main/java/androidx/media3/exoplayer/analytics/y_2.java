/*
 * Holds a selector and two values and acts as a listener event, a task callback or a queued
 * renderer update, each method casting the values to its own types. Only invoke reads the
 * selector; the other two methods ignore it.
 */
package androidx.media3.exoplayer.analytics;

import android.graphics.Bitmap;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.weather.pangea.render.graphics.AbstractGraphicsRenderer;
import com.weather.pangea.render.graphics.GraphicsLayerTileWindstreamRenderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;

import java.util.Map;

import tasks.Task;
import tasks.TaskCallback;

public final class y_2 implements ListenerSet.Event, TaskCallback, AbstractGraphicsRenderer.QueuedUpdater {

    public final int a;
    public final Object b;
    public final Object c;

    public y_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.a;
        Object payload = this.c;
        Object eventTime = this.b;
        // Selector 0 forwards the value as MediaMetadata to DefaultAnalyticsCollector.l; every
        // other value forwards it as a PlaybackException to DefaultAnalyticsCollector.S.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.l((AnalyticsListener.EventTime) eventTime, (MediaMetadata) payload, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) eventTime, (PlaybackException) payload, (AnalyticsListener) obj);
                break;
        }
    }

    @Override // tasks.TaskCallback
    public final Object onComplete(Task task) {
        ConfigFetchHandler configFetchHandler = (ConfigFetchHandler) this.b;
        Map map = (Map) this.c;
        int[] ignoredTable = ConfigFetchHandler.j;
        // Passes zero as the first argument, along with the completed task and the map, and
        // returns whatever the handler produces.
        return configFetchHandler.b(0L, task, map);
    }

    @Override // com.weather.pangea.render.graphics.AbstractGraphicsRenderer.QueuedUpdater
    public final void update(RendererCommandQueue rendererCommandQueue) {
        // Hands the renderer, the bitmap and the given command queue to
        // GraphicsLayerTileWindstreamRenderer.i.
        GraphicsLayerTileWindstreamRenderer.i((GraphicsLayerTileWindstreamRenderer) this.b, (Bitmap) this.c, rendererCommandQueue);
    }
}
