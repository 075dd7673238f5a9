// Stand-in for the Taboola SDK's events manager (com.taboola:android-sdk is not served): whether
// events are sent, and the queue they wait in.
package events;

import java.util.ArrayDeque;

public final class EventsManager {
    public boolean enabled = true;
    public ArrayDeque<Object> queue = new ArrayDeque<>();
}
