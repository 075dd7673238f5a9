/*
 * Runnable that, when run, passes the stored WebView and script to the static
 * JavascriptBridge.execute; the stored owner bridge is not used to make that call.
 */
package app.adsession;

import android.webkit.WebView;

public final class WebViewScriptRunner implements Runnable {

    public final JavascriptBridge owner;
    public final WebView webView;
    public final String script;

    public WebViewScriptRunner(final JavascriptBridge owner, final WebView webView, final String script) {
        this.owner = owner;
        this.webView = webView;
        this.script = script;
    }

    @Override
    public final void run() {
        this.owner.getClass();
        JavascriptBridge.execute(this.webView, this.script);
    }
}
