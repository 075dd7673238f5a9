// Stand-in for OneTrust's OTConfiguration (com.onetrust.cmp:native-sdk is not served): the UI
// options an app may hand the SDK's screens. None are set here, so the defaults answer.
package com.onetrust.otpublishers.headless.Public.DataModel;

import android.graphics.drawable.Drawable;

public class OTConfiguration {
    private boolean bannerBackButtonDisabled;
    private boolean bannerBackButtonDisMissUI;
    private boolean bannerBackButtonCloseBanner;
    private Drawable pcLogo;
    private boolean showConfirmMyChoice = true;
    /** The app's typefaces by font name (none handed in here). */
    private final java.util.Map<String, android.graphics.Typeface> otTypeFaceMap = new java.util.HashMap<>();

    /** The typeface the app handed in under this font name; null when none. */
    public android.graphics.Typeface getOtTypeFaceMap(String fontName) {
        return otTypeFaceMap.get(fontName);
    }

    public boolean isBannerBackButtonDisabled() {
        return bannerBackButtonDisabled;
    }

    /** Back on the banner dismisses it without saving. */
    public boolean isBannerBackButtonDisMissUI() {
        return bannerBackButtonDisMissUI;
    }

    /** Back on the banner closes it, saving as the close button does. */
    public boolean isBannerBackButtonCloseBanner() {
        return bannerBackButtonCloseBanner;
    }

    /** The vendor list shows its "Confirm My Choices" footer (the SDK's default). */
    public boolean isShowConfirmMyChoice() {
        return showConfirmMyChoice;
    }

    public Drawable getPcLogo() {
        return pcLogo;
    }
}
