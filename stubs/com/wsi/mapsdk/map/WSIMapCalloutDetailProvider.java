// Stand-in for the vendor map SDK's callout detail provider
// (com.wsi.mapsdk.map.WSIMapCalloutDetailProvider). The real one fetches extra details of the
// callout's features from the vendor's server, which is not reachable here: the details are the
// ones the callout list already holds, and the listener hears once, on the main thread, that they
// are complete, unless the fetch was cancelled first.
package com.wsi.mapsdk.map;

import android.os.Handler;
import android.os.Looper;

public class WSIMapCalloutDetailProvider {

    public interface ChangeListener {
        void detailsUpdated();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public void fetchDetailsFor(WSIMapCalloutInfoList calloutInfoList, final ChangeListener listener) {
        cancelled = false;
        mainHandler.post(() -> {
            if (!cancelled && listener != null) {
                listener.detailsUpdated();
            }
        });
    }

    public void cancel() {
        cancelled = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
