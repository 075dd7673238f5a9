// Stands for a Google Mobile Ads SDK internal ad view (a WebView-backed ad) under the short name
// na0: destroy() releases it.
package com.google.android.gms.internal.ads;

public interface na0 {
    void destroy();
}
