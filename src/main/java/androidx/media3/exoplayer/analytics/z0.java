/*
 * Listener event that carries an event time and an exception, and whose selector picks one of two
 * DefaultAnalyticsCollector methods when it is delivered to a listener.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class z0 implements ListenerSet.Event {

    public final int a;
    public final AnalyticsListener.EventTime b;
    public final Exception c;

    public z0(AnalyticsListener.EventTime eventTime, Exception exc, int i2) {
        this.a = i2;
        this.b = eventTime;
        this.c = exc;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int kind = this.a;
        AnalyticsListener.EventTime eventTime = this.b;
        Exception exc = this.c;
        // Selector 0 goes to e0; any other value, not just 1, goes to O with the same arguments.
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.e0(eventTime, exc, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.O(eventTime, exc, (AnalyticsListener) obj);
                break;
        }
    }
}
