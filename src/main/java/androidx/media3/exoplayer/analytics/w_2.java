/*
 * Wraps an event time, an int and a long as a listener-set event and forwards them to one of two
 * collector callbacks. Which callback is chosen depends on the constructor used.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class w_2 implements ListenerSet.Event {
    /**
     * Set only by the choice of constructor: 1 for the (int, long) order, 0 for the (long, int)
     * order.
     */
    public final int mode;
    public final AnalyticsListener.EventTime eventTime;
    public final int intValue;
    public final long longValue;

    public w_2(AnalyticsListener.EventTime eventTime, int intValue, long longValue) {
        this.mode = 1;
        this.eventTime = eventTime;
        this.intValue = intValue;
        this.longValue = longValue;
    }

    /**
     * Example: new w_2(t, 100L, 5) sets mode 0 and invokes I, while new w_2(t, 5, 100L) sets mode
     * 1 and invokes e.
     */
    public w_2(AnalyticsListener.EventTime eventTime, long longValue, int intValue) {
        this.mode = 0;
        this.eventTime = eventTime;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Both branches pass the int before the long, whatever order the constructor used.
                DefaultAnalyticsCollector.I(this.eventTime, this.intValue, this.longValue, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.e(this.eventTime, this.intValue, this.longValue, (AnalyticsListener) obj);
                break;
        }
    }
}
