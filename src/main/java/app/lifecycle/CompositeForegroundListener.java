/*
 * Passes each foreground and background event, with its timestamp, to every registered listener.
 * It loops over a copy of the list made under the list's lock, so listeners may be added or
 * removed during dispatch.
 */
package app.lifecycle;

import java.util.ArrayList;

public final class CompositeForegroundListener implements ForegroundListener {

    public final ArrayList<ForegroundListener> listeners = new ArrayList<>();

    @Override
    public final void onForeground(long timestamp) {
        for (ForegroundListener listener : snapshot()) {
            listener.onForeground(timestamp);
        }
    }

    @Override
    public final void onBackground(long timestamp) {
        for (ForegroundListener listener : snapshot()) {
            listener.onBackground(timestamp);
        }
    }

    private ArrayList<ForegroundListener> snapshot() {
        synchronized (listeners) {
            return new ArrayList<>(listeners);
        }
    }
}
