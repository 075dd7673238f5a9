/*
 * Runnable that reports a placement event to the owner's monitor client. It packs the id, type,
 * name and property map into a Bundle sent with code 134.
 */
package app.taboola.monitor;

import android.os.Bundle;

import com.taboola.android.m_2;

import java.util.HashMap;

public final class PlacementEventRunnable implements Runnable {
    public final TaboolaSdkMonitor owner;

    public final String placementId;
    public final String placementType;
    public final String placementName;
    /**
     * Put into the bundle with putSerializable, so its keys and values must be serializable for
     * the bundle to be written out.
     */
    public final HashMap placementProperties;

    public PlacementEventRunnable(
            TaboolaSdkMonitor owner, String placementId, String placementType, String placementName, HashMap placementProperties) {
        this.owner = owner;

        this.placementId = placementId;
        this.placementType = placementType;
        this.placementName = placementName;
        this.placementProperties = placementProperties;
    }

    @Override
    public final void run() {
        // The client is read when run executes, not when the runnable is built.
        m_2 client = owner.monitorClient;
        Bundle bundle = new Bundle();
        bundle.putString("PLACEMENT_ID_BUNDLE_KEY", placementId);
        bundle.putString("PLACEMENT_TYPE_BUNDLE_KEY", placementType);
        bundle.putString("PLACEMENT_NAME_BUNDLE_KEY", placementName);
        bundle.putSerializable("PLACEMENT_PROPERTIES_BUNDLE_KEY", placementProperties);
        client.a(134, bundle, null);
    }
}
