// Stand-in for OneTrust's internal OTLogger (com.onetrust.cmp:native-sdk is not served): its
// a(priority, tag, message) writes to the Android log at that priority.
package com.onetrust.otpublishers.headless.Internal.Log;

import android.util.Log;

public final class OTLogger {
    private OTLogger() {
    }

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, String.valueOf(message));
    }
}
