// Stands for Google Play services measurement's service under the short name e_2 (the SDK is not
// served): i says a trigger registration is in flight, O() hands on the next pending one (the
// stand-in holds none), k() is its worker-thread check (the stand-in runs on the caller's thread),
// zzj().f logs errors.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class e_2 {
    public boolean i;
    private final Logs logs = new Logs();

    public void k() {
    }

    public void O() {
    }

    public Logs zzj() {
        return logs;
    }

    /** The service's log channels; f is the error channel. */
    public static final class Logs {
        public final Channel f = new Channel();
    }

    public static final class Channel {
        public void a(Object argument, String message) {
            Log.e("FA", message + ": " + argument);
        }
    }
}
