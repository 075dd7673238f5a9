// Stand-in for the Taboola SDK's implementation object (com.taboola:android-sdk is not served): the
// SDK's network manager and its advertising-id holder.
package com.taboola.android;

import com.taboola.android.global_components.advertisingid.TBLAdvertisingIdInfo;
import com.taboola.android.global_components.network.TBLNetworkManager;

public final class TaboolaImpl {
    private final TBLNetworkManager networkManager = new TBLNetworkManager();
    private final TBLAdvertisingIdInfo advertisingIdInfo = new TBLAdvertisingIdInfo();

    public TBLNetworkManager getNetworkManager() {
        return networkManager;
    }

    public TBLAdvertisingIdInfo getAdvertisingIdInfo() {
        return advertisingIdInfo;
    }
}
