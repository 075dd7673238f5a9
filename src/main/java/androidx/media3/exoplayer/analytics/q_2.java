/*
 * Listener event that carries an event time, a reason code and the old and new player positions,
 * and passes them all, with the listener it is invoked on, to the static helper i.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class q_2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;

    /**
     * The reason comes last here but second in the call made by invoke, so keep both orders in
     * mind when editing.
     */
    public q_2(AnalyticsListener.EventTime eventTime, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        this.eventTime = eventTime;
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        Player.PositionInfo positionInfo = this.newPosition;
        AnalyticsListener listener = (AnalyticsListener) obj;
        DefaultAnalyticsCollector.i(this.eventTime, this.reason, this.oldPosition, positionInfo, listener);
    }
}
