// Stand-in for the Taboola SDK's global uncaught-exception handler (com.taboola:android-sdk is not
// served): b() puts it in front of the handler found (kept in b) and sets e; uncaught exceptions
// pass on to that handler.
package com.taboola.android.global_components.diag.gueh.exception;

public final class TBLGlobalUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    public Thread.UncaughtExceptionHandler b;
    public boolean e;

    public void b() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            b = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        e = true;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (b != null) {
            b.uncaughtException(thread, throwable);
        }
    }
}
