/*
 * Builds, starts and finishes an Open Measurement ad session for an HTML ad shown in a WebView.
 * createAdSession combines the partner field and the WebView into a session context and pairs it
 * with a configuration that leaves creative type, impression type and ownership to JavaScript. It
 * then registers the view and starts the session. finishAdSession finishes whatever session the
 * adSession field holds and clears it.
 */
package ads.omsdk;

import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.q0_2;
import com.google.android.gms.internal.ads.yl_2;
import com.iab.omid.library.taboola.adsession.AdSessionContextType;
import com.iab.omid.library.taboola.adsession.CreativeType;
import com.iab.omid.library.taboola.adsession.ImpressionType;
import com.iab.omid.library.taboola.adsession.Owner;

import adsession.OmidAdSession;
import adsession.OmidSessionConfig;
import adsession.OmidSessionContext;

import sdk.SdkInitializer;

import util.Checks;

public final class OmSdkAdSessionManager {

    public yl_2 partner;
    public OmidAdSession adSession;
    public boolean adSessionActive;

    @Nullable
    public final OmidAdSession createAdSession(WebView webView) {

        // This local shadows the adSession field, which createAdSession never assigns.
        OmidAdSession adSession = null;

        try {

            Checks.checkNotNull(partner, "Partner is null");
            Checks.checkNotNull(webView, "WebView is null");

            AdSessionContextType contextType = AdSessionContextType.HTML;
            OmidSessionContext sessionContext = new OmidSessionContext(partner, webView, contextType);

            CreativeType creativeType = CreativeType.DEFINED_BY_JAVASCRIPT;
            ImpressionType impressionType = ImpressionType.DEFINED_BY_JAVASCRIPT;
            Owner owner = Owner.JAVASCRIPT;
            OmidSessionConfig sessionConfig = OmidSessionConfig.create(creativeType, impressionType, owner, owner);

            // The activation check comes after the configuration is built but before any session
            // exists; its IllegalStateException is not caught below and reaches the caller.
            boolean active = q0_2.Y.a;
            if (!active) {
                throw new IllegalStateException("Method called before OM SDK activation");
            }

            adSession = new OmidAdSession(sessionConfig, sessionContext);
            // The view is registered before start, so the session already has its ad view when it
            // starts.
            adSession.registerAdView(webView);
            adSession.start();
            SdkInitializer.debug("a",
                    "create AdSession: " + adSession.adSessionId);

        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here; the method then returns null if the
            // failure came before the session was constructed.
            SdkInitializer.logError("a", e.getMessage(), e);
        }

        return adSession;
    }

    public final void finishAdSession() {
        if (adSession != null) {
            SdkInitializer.debug("a",
                    "finish AdSession: " + adSession.adSessionId);
            adSession.finish();
            // Clearing the field makes a repeated call a no-op.
            adSession = null;
        }
    }

}
