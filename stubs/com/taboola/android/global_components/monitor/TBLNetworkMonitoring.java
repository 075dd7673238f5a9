// Stand-in for the Taboola SDK's monitor network feature (com.taboola:android-sdk is not served):
// whether the monitor app wants the SDK's network calls.
package com.taboola.android.global_components.monitor;

public final class TBLNetworkMonitoring extends TBLSdkFeature {
    private final boolean shouldMonitor;

    public TBLNetworkMonitoring(boolean shouldMonitor) {
        super(4);
        this.shouldMonitor = shouldMonitor;
    }

    public boolean isShouldMonitor() {
        return shouldMonitor;
    }
}
