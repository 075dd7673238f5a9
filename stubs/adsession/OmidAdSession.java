// Stand-in for the IAB Open Measurement SDK's ad session (the OM SDK build bundled with Taboola is
// not served): an id, the registered ad view (held weakly), and whether it is running. There is no
// measurement script here, so nothing is measured.
package adsession;

import android.view.View;
import java.lang.ref.WeakReference;
import java.util.UUID;

public final class OmidAdSession {
    public final String adSessionId = UUID.randomUUID().toString();
    public final OmidSessionConfig config;
    public final OmidSessionContext context;
    private WeakReference<View> adView = new WeakReference<>(null);
    private boolean started;
    private boolean finished;

    public OmidAdSession(OmidSessionConfig config, OmidSessionContext context) {
        this.config = config;
        this.context = context;
    }

    public void registerAdView(View view) {
        if (!finished) {
            adView = new WeakReference<>(view);
        }
    }

    public View getAdView() {
        return adView.get();
    }

    public void start() {
        if (!finished) {
            started = true;
        }
    }

    public void finish() {
        finished = true;
        adView = new WeakReference<>(null);
    }

    public boolean isRunning() {
        return started && !finished;
    }
}
