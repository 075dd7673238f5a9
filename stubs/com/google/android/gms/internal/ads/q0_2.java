// Stands for the Open Measurement SDK's activation state (bundled in the ad SDK under the short
// name q0_2): Y is the one instance, a whether the SDK has been activated; sessions may only be
// made once it is.
package com.google.android.gms.internal.ads;

public final class q0_2 {
    public static final q0_2 Y = new q0_2();

    public volatile boolean a;

    private q0_2() {
    }
}
