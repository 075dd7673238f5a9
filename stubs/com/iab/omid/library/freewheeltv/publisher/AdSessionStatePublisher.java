// Stand-in for the IAB Open Measurement SDK's AdSessionStatePublisher (FreeWheel's OM SDK build is
// not served): it holds the measurement WebView of one ad session (field a, read through c()) and
// publishes the session's state to the OM script in it through the app's JavascriptBridge.
package com.iab.omid.library.freewheeltv.publisher;

import android.webkit.WebView;
import app.adsession.JavascriptBridge;
import java.lang.ref.WeakReference;
import java.util.Date;

public class AdSessionStatePublisher {
    public final WeakReference<WebView> a;
    private Date lastActivity;

    public AdSessionStatePublisher(WebView webView) {
        this.a = new WeakReference<>(webView);
    }

    /** The session's WebView, or null once it is gone. */
    public WebView c() {
        return a.get();
    }

    /** Publishes the time of the app's last activity (for example, its return to the foreground). */
    public void e(Date date) {
        if (date == null) {
            return;
        }
        lastActivity = date;
        JavascriptBridge.instance.callMethod(c(), "setLastActivity", date.getTime());
    }

    public Date getLastActivity() {
        return lastActivity;
    }
}
