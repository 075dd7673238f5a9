// Stand-in for the IAB Open Measurement SDK's ad session context (the OM SDK build bundled with
// Taboola is not served): the partner, the ad's WebView and the kind of content.
package adsession;

import android.webkit.WebView;
import com.google.android.gms.internal.ads.yl_2;
import com.iab.omid.library.taboola.adsession.AdSessionContextType;

public final class OmidSessionContext {
    public final yl_2 partner;
    public final WebView webView;
    public final AdSessionContextType contextType;

    public OmidSessionContext(yl_2 partner, WebView webView, AdSessionContextType contextType) {
        this.partner = partner;
        this.webView = webView;
        this.contextType = contextType;
    }
}
