package app.lifecycle;

import java.util.ArrayList;

public final class CompositeForegroundListener implements ForegroundListener {

    public final ArrayList<ForegroundListener> listeners = new ArrayList<>();

    @Override
    public final void onForeground(long timestamp) {
        // The copy lets a listener unregister itself during dispatch. Listeners run in
        // registration order.
        for (ForegroundListener listener : new ArrayList<>(listeners)) {
            listener.onForeground(timestamp);
        }
    }

    @Override
    public final void onBackground(long timestamp) {
        for (ForegroundListener listener : new ArrayList<>(listeners)) {
            listener.onBackground(timestamp);
        }
    }
}
