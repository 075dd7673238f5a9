// Stand-in for the Taboola SDK's event queue (com.taboola:android-sdk is not served): b is the
// largest number of events the queue holds.
package com.taboola.android.global_components.eventsmanager;

public final class TBLEventQueue {
    public static int b = 50;

    private TBLEventQueue() {
    }
}
