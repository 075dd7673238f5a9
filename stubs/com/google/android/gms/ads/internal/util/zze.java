// Stands for the Google Mobile Ads SDK's internal logger under the short name zze (the ads SDK is not
// served): zza(message) writes a debug line to the log.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    private zze() {
    }

    public static void zza(String message) {
        Log.d("Ads", message);
    }
}
