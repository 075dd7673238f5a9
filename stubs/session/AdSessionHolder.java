// Stand-in for the IAB Open Measurement SDK's ad session object (FreeWheel's OM SDK build is not
// served; the SDK's own class has a short name, and the app's code names it session.AdSessionHolder):
// one measured ad, its ad view and its state publisher. start() puts it in the app's
// AdSessionRegistry (all and active sessions), finish() takes it out again.
package session;

import android.view.View;
import android.webkit.WebView;
import app.adsession.AdSessionRegistry;
import com.iab.omid.library.freewheeltv.publisher.AdSessionStatePublisher;
import references.ViewReference;

public final class AdSessionHolder {
    public final ViewReference viewReference;
    public final AdSessionStatePublisher statePublisher;
    /** The same publisher, under the name the volume observer reads it by. */
    public final AdSessionStatePublisher publisher;
    private boolean started;
    private boolean finished;

    public AdSessionHolder(View adView, WebView measurementWebView) {
        this.viewReference = new ViewReference(adView);
        this.statePublisher = new AdSessionStatePublisher(measurementWebView);
        this.publisher = this.statePublisher;
    }

    public void start() {
        if (started || finished) {
            return;
        }
        started = true;
        AdSessionRegistry registry = AdSessionRegistry.instance;
        registry.sessions.add(this);
        registry.activeSessions.add(this);
    }

    public void finish() {
        if (finished) {
            return;
        }
        finished = true;
        AdSessionRegistry registry = AdSessionRegistry.instance;
        registry.sessions.remove(this);
        registry.activeSessions.remove(this);
    }

    public boolean isStarted() {
        return started && !finished;
    }
}
