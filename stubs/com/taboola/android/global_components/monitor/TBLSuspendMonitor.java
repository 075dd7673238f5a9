// Stand-in for the Taboola SDK's monitor suspend feature (com.taboola:android-sdk is not served):
// whether the monitor app asks the SDK to stop reporting to it.
package com.taboola.android.global_components.monitor;

public final class TBLSuspendMonitor extends TBLSdkFeature {
    private final boolean shouldSuspend;

    public TBLSuspendMonitor(boolean shouldSuspend) {
        super(2);
        this.shouldSuspend = shouldSuspend;
    }

    public boolean isShouldSuspend() {
        return shouldSuspend;
    }
}
