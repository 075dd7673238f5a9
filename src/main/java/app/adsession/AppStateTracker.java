/*
 * Listens for foreground changes. On each switch from background to foreground, it stamps the
 * current time and, if hasSessions is set, hands a copy of that time to the state publisher of
 * each registered ad session.
 */
package app.adsession;

import com.google.android.gms.internal.ads.d0;

import java.util.Date;

import session.AdSessionHolder;

/**
 * Pushes the time of the latest change to the foreground to the registered ad sessions.
 */
public final class AppStateTracker implements ActivityStateMonitor.AppStateListener {

    public static final AppStateTracker instance = new AppStateTracker(new ActivityStateMonitor());
    public final d0 guard = new d0();
    public final ActivityStateMonitor monitor;
    public boolean foreground;
    public boolean hasSessions;
    public Date lastUpdate;

    public AppStateTracker(final ActivityStateMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onForegroundChanged(boolean foreground) {
        // Only a false-to-true change notifies: background followed by foreground calls
        // notifySessions, while foreground reported twice does not.
        if (!this.foreground && foreground) {
            notifySessions();
        }
        this.foreground = foreground;
    }

    public final void notifySessions() {
        guard.getClass();
        Date date = new Date();
        // A time that is not after lastUpdate, such as a second call in the same millisecond,
        // changes nothing.
        if (lastUpdate == null || date.after(lastUpdate)) {
            lastUpdate = date;
            if (hasSessions) {
                for (AdSessionHolder holder : AdSessionRegistry.instance.getSessions()) {
                    // Each session gets its own clone because Date is mutable, so no session can
                    // alter the shared lastUpdate.
                    holder.statePublisher.e(lastUpdate != null ? (Date)lastUpdate.clone() : null);
                }
            }
        }
    }
}
