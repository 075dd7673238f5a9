// Stand-in for the Taboola SDK's advertising-id holder (com.taboola:android-sdk is not served):
// b() is the device's advertising id, null while none is known (no ad-id service here).
package com.taboola.android.global_components.advertisingid;

public final class TBLAdvertisingIdInfo {
    private volatile String advertisingId;

    public String b() {
        return advertisingId;
    }
}
