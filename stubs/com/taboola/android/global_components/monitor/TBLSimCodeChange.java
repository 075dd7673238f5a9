// Stand-in for the Taboola SDK's monitor SIM-code feature (com.taboola:android-sdk is not served):
// the SIM country code the monitor app wants the SDK to use instead of the device's.
package com.taboola.android.global_components.monitor;

public final class TBLSimCodeChange extends TBLSdkFeature {
    private final String simCode;

    public TBLSimCodeChange(String simCode) {
        super(5);
        this.simCode = simCode;
    }

    public String getSimCode() {
        return simCode;
    }
}
