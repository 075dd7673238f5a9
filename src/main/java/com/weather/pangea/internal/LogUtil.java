/*
 * Wraps android.util.Log so callers pass a format string and its arguments. Formatting uses
 * Locale.US, so numbers print the same whatever the device's locale.
 */
package com.weather.pangea.internal;

import android.util.Log;

import java.util.Locale;

/**
 * Logging for the map-layer library; messages are format strings filled with the given arguments.
 */
public final class LogUtil {

    private LogUtil() {
    }

    private static String format(String message, Object... args) {
        // With no arguments the message is logged as is, so a literal percent sign in it needs no
        // escaping.
        return args == null || args.length == 0 ? message : String.format(Locale.US, message, args);
    }

    public static void v(String tag, String message, Object... args) {
        Log.v(tag, format(message, args));
    }

    public static void d(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void w(String tag, String message, Object... args) {
        Log.w(tag, format(message, args));
    }

    /**
     * Java picks this overload over the varargs one when the third argument is a Throwable, so the
     * stack trace is logged and the message is left unformatted.
     */
    public static void e(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }
}
