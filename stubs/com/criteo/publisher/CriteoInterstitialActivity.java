// Stand-in for the Criteo Publisher SDK's interstitial activity (the SDK is not served by the
// registry). a(notifyClose) is the SDK's close: it finishes the activity showing the interstitial.
package com.criteo.publisher;

import android.app.Activity;

public class CriteoInterstitialActivity extends Activity {
    public void a(boolean notifyClose) {
        finish();
    }
}
