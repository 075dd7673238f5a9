/*
 * Runnable that reports one network call to the owner's monitor client. It packs the URL and the
 * given timestamp into a Bundle and passes it to the client's a method with code 233.
 */
package app.taboola.monitor;

import android.os.Bundle;

import com.taboola.android.m_2;

public final class NetworkCallUrlRunnable implements Runnable {
    public final TaboolaSdkMonitor owner;

    public final long timestamp;
    public final String url;

    public NetworkCallUrlRunnable(TaboolaSdkMonitor owner, long timestamp, String url) {
        this.owner = owner;

        this.timestamp = timestamp;
        this.url = url;
    }

    @Override
    public final void run() {
        m_2 client = owner.monitorClient;
        Bundle bundle = new Bundle();
        bundle.putString("NETWORK_CALL_URL", url);
        bundle.putLong("NETWORK_CALL_TIMESTAMP", timestamp);
        client.a(233, bundle, null);
    }
}
