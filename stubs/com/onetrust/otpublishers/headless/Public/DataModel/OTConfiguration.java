// Stand-in for OneTrust's OTConfiguration (com.onetrust.cmp:native-sdk is not served): the UI
// options an app may hand the SDK's screens. None are set here, so the defaults answer.
package com.onetrust.otpublishers.headless.Public.DataModel;

import android.graphics.drawable.Drawable;

public class OTConfiguration {
    private boolean bannerBackButtonDisabled;
    private Drawable pcLogo;

    public boolean isBannerBackButtonDisabled() {
        return bannerBackButtonDisabled;
    }

    public Drawable getPcLogo() {
        return pcLogo;
    }
}
