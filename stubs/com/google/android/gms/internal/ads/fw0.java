// Stands for the Taboola SDK's ANR-report filter (bundled in the ad SDK under the short name fw0):
// b(frames) says whether a thread's frames are the SDK's own, that is whether they name a Taboola
// class; only such stalls are reported.
package com.google.android.gms.internal.ads;

import java.util.Locale;

public final class fw0 {
    private fw0() {
    }

    public static boolean b(String frames) {
        return frames != null && frames.toLowerCase(Locale.ROOT).contains("taboola");
    }
}
