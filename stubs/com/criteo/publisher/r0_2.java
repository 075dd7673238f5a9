// Stands for the Criteo Publisher SDK's SafeRunnable under the short name r0_2 (the SDK is not
// served): run() does the work of a() and logs whatever it throws, so a failing task never kills
// the thread it runs on.
package com.criteo.publisher;

import android.util.Log;

public abstract class r0_2 implements Runnable {
    public abstract void a() throws Throwable;

    @Override
    public final void run() {
        try {
            a();
        } catch (Throwable t) {
            Log.e("Criteo", "Task failed", t);
        }
    }
}
