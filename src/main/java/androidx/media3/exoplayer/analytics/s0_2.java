package androidx.media3.exoplayer.analytics;

import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.util.Function;
import androidx.media3.common.d_2;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.urbanairship.UALog;
import com.urbanairship.permission.Permission;
import com.urbanairship.permission.PermissionStatus;
import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.render.graphics.AbstractGraphicsRenderer;
import com.weather.pangea.render.graphics.GraphicsLayerTileWindstreamRenderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;

import concurrent.PermissionSubject;

import permissions.PermissionDelegate;
import permissions.PermissionManager;
import permissions.PermissionRequestTask;
import permissions.PermissionResult;

import persistence.SqliteStorage;

import transportruntime.TransportContext;

public final class s0_2 implements ListenerSet.Event, SqliteStorage.StorageListener, Function, AbstractGraphicsRenderer.QueuedUpdater {
    /**
     * Read separately by apply (2 or not) and invoke (0 or not), so one instance built for one
     * role takes the other method's default branch if used in the wrong role.
     */
    public final int mode;
    public final Object owner;
    public final Object value;

    public s0_2(int mode, Object obj, Object obj2) {
        this.mode = mode;
        this.owner = obj;
        this.value = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 2:
                SqliteStorage storage = (SqliteStorage) this.owner;
                TransportContext transportContext = (TransportContext) this.value;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                // A context with no stored id cannot own events, so the answer is false without
                // running the event query.
                Long contextId = SqliteStorage.getContextId(database, transportContext);
                // LIMIT 1 stops the scan at the first matching event; the cursor result comes from
                // SqliteStorage.readCursor.
                return contextId == null ? Boolean.FALSE : (Boolean) SqliteStorage.readCursor(storage.getDatabase().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new d_2(3));
            default:
                PermissionManager permissionManager = (PermissionManager) this.owner;
                Permission permission = (Permission) this.value;
                PermissionDelegate permissionDelegate = (PermissionDelegate) obj;
                PermissionSubject permissionSubject = new PermissionSubject<>();
                // With no delegate the subject gets its NOT_DETERMINED result at once and no task
                // is posted.
                if (permissionDelegate == null) {
                    UALog.d("No delegate for permission %s", permission);
                    permissionSubject.setResult(new PermissionResult(PermissionStatus.NOT_DETERMINED, false));
                } else {
                    // The put holds the map's own lock, so it stays ordered with any other code
                    // that locks the same map.
                    synchronized (permissionManager.pendingRequests) {
                        permissionManager.pendingRequests.put(permissionDelegate, permissionSubject);
                    }
                    // The subject is stored before the task is posted, so the entry exists when
                    // the handler runs the task.
                    permissionManager.handler.post(new PermissionRequestTask(permissionSubject, permission, permissionDelegate, permissionManager));
                }
                // Returned at once in both branches; in the delegate branch its result is set
                // later, outside this method.
                return permissionSubject;
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) this.owner, (AudioSink.AudioTrackConfig) this.value, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.owner, (MediaLoadData) this.value, (AnalyticsListener) obj);
                break;
        }
    }

    @Override
    public final void update(RendererCommandQueue rendererCommandQueue) {
        // The renderer, bounds and queue are passed straight through to the static helper.
        GraphicsLayerTileWindstreamRenderer.queueBoundsUpdate((GraphicsLayerTileWindstreamRenderer) this.owner, (LatLngBounds) this.value, rendererCommandQueue);
    }
}
