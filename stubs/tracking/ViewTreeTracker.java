// Stands for the Open Measurement SDK's tree walker (the IAB OM SDK is not served by the registry):
// while the app is in the foreground it walks the ad session views on the main thread every 200 ms
// and counts how many are shown. start() sets the handler and posts updateRunnable; clearing the
// handler (as the ad session coordinator does on background) stops the walk. The walk stops by
// itself when no ad session is active, and start() begins it again.
package tracking;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.adsession.AdSessionRegistry;
import session.AdSessionHolder;

public final class ViewTreeTracker {
    public static Handler handler;
    public static volatile int shownSessionViews;

    public static final Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            int shown = 0;
            for (AdSessionHolder session : AdSessionRegistry.instance.getSessions()) {
                View view = session.viewReference.get();
                if (view != null && view.isShown()) {
                    shown++;
                }
            }
            shownSessionViews = shown;
            Handler current = handler;
            if (current != null && !AdSessionRegistry.instance.activeSessions.isEmpty()) {
                current.postDelayed(this, 200);
            }
        }
    };

    private ViewTreeTracker() {
    }

    public static void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
    }
}
