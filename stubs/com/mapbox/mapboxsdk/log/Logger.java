// Stand-in for the Mapbox Maps SDK's Logger: log(severity, tag, message) writes the line to the
// Android log at that severity (Mapbox uses android.util.Log's levels); w(tag, message) logs a warning.
package com.mapbox.mapboxsdk.log;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void log(int severity, String tag, String message) {
        Log.println(severity, tag, String.valueOf(message));
    }

    public static void w(String tag, String message) {
        log(Log.WARN, tag, message);
    }
}
