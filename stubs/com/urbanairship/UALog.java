// Stand-in for Airship's UALog (urbanairship-core is not served): formatted messages to the Android
// log under the tag "UALib".
package com.urbanairship;

import android.util.Log;

public final class UALog {
    private UALog() {
    }

    public static void d(String message, Object... args) {
        Log.d("UALib", format(message, args));
    }

    public static void w(String message, Object... args) {
        Log.w("UALib", format(message, args));
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
