// Stands for the push SDK's web view; a(...) loads a URL with extra request headers.
package com.urbanairship.webkit;

import android.content.Context;
import android.webkit.WebView;

import java.util.Map;

public class AirshipWebView extends WebView {
    public AirshipWebView(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public static void a(AirshipWebView view, String url, Map<?, ?> headers) {
        view.loadUrl(url, (Map<String, String>) headers);
    }
}
