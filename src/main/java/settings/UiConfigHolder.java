/*
 * Builds and holds the TV consent banner's configuration from a banner JSON object, as one shared
 * instance. load reads the colors first, then passes them through the color, text and button
 * helpers to build a new BannerConfig, the vendor-list link and the close control. Each public
 * field is assigned only after its object is fully built. Until the first load, readers of
 * getInstance see freshly constructed defaults.
 */
package settings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import app.video.model.BannerLinkConfig;
import model.BannerConfig;
import theme.ButtonConfig;
import theme.TextStyle2;

/**
 * The TV consent banner's UI configuration, one per app, filled from the consent SDK's banner data
 * (the same keys the phone banner reads) by {@link #load}.
 */
public final class UiConfigHolder {

    private static final UiConfigHolder INSTANCE = new UiConfigHolder();

    public BannerConfig bannerConfig = new BannerConfig();
    /** Where the additional description goes: "AfterTitle", "AfterDPD", else after the description. */
    public String adTextPosition = "AfterDescription";
    public BannerLinkConfig closeConfig = new BannerLinkConfig();
    public ButtonConfig vendorListLink = new ButtonConfig();

    public static UiConfigHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the configuration with the one the banner data gives. Texts and colors missing from
     * the data fall back to black text on white, a button shows when its flag is not false and it
     * has a text, and a focused button swaps its text and fill colors.
     */
    public void load(@Nullable JSONObject data) {
        // A null data is read as an empty object, so every key falls back: text color becomes
        // "#000000", and every text is empty and therefore hidden.
        JSONObject d = data == null ? new JSONObject() : data;
        String textColor = color(d, "TextColor", "#000000");
        // No default here, so a missing background stays null; the button helper then gives
        // focused buttons white text.
        String background = color(d, "BackgroundColor", null);
        String buttonColor = color(d, "ButtonColor", "#1F3A93");
        String buttonTextColor = color(d, "ButtonTextColor", "#FFFFFF");
        // Links default to the resolved text color, so with no colors given they are "#000000".
        String linkColor = color(d, "BannerLinksTextColor", textColor);
        // This flag gates the DPD title, the DPD description and the vendor-list link; each shows
        // only when the flag is true and its text is nonempty.
        boolean iab = d.optBoolean("IsIabEnabled", false);

        BannerConfig c = new BannerConfig();
        c.backgroundColor = background;
        c.title = text(d.optString("BannerTitle"), textColor, true);
        c.description = text(d.optString("AlertNoticeText"), textColor, true);
        c.iabTitle = text(d.optString("BannerDPDTitle"), textColor, iab);
        c.iabDescription = text(d.optString("BannerDPDDescription"), textColor, iab);
        c.additionalDescription = text(d.optString("BannerAdditionalDescription"), textColor, true);
        c.logo.url = d.optString("OptanonLogo");
        // Stored as the text "true" or "false", depending on whether the logo URL is nonempty.
        c.logo.showLogo = String.valueOf(!c.logo.url.isEmpty());
        // The accept and manage buttons show unless their flag is false, while the reject button
        // shows only when its flag is true; each also needs a nonempty text.
        c.acceptButton = button(d.optString("AlertAllowCookiesText"), d.optBoolean("ShowBannerAcceptButton", true),
                buttonTextColor, buttonColor);
        c.rejectButton = button(d.optString("BannerRejectAllButtonText"), d.optBoolean("BannerShowRejectAllButton", false),
                buttonTextColor, buttonColor);
        c.manageButton = button(d.optString("AlertMoreInfoText"), d.optBoolean("ShowBannerCookieSettings", true),
                buttonTextColor, buttonColor);
        c.qrCode.linkUrl = d.optString("AboutLink");
        c.qrCode.enabled = String.valueOf(!c.qrCode.linkUrl.isEmpty());
        c.qrCode.label.text = d.optString("AboutText");

        // The vendor-list link is drawn in the link color on the banner background. When focused
        // the colors swap: the fill becomes the link color, and the text becomes the background,
        // or "#FFFFFF" if it is null.
        vendorListLink = button(d.optString("BannerIABPartnersLink"), iab, linkColor, background);
        BannerLinkConfig close = new BannerLinkConfig();
        close.closeIconVisibility = d.optBoolean("showBannerCloseButton", false) ? View.VISIBLE : View.GONE;
        // Passing true here makes show depend only on the text. The next line's "false" marks the
        // close text as a plain link rather than a full button.
        close.closeTextStyle = button(d.optString("BannerCloseButtonText"), true, linkColor, background);
        close.closeTextStyle.showAsButton = "false";
        // For example, "Close" gives VISIBLE and a missing key gives GONE, independently of the
        // icon's flag above.
        close.closeTextVisibility = close.closeTextStyle.text.isEmpty() ? View.GONE : View.VISIBLE;
        closeConfig = close;
        // The default equals the field's initial value, so a missing key keeps the additional text
        // after the description.
        adTextPosition = d.optString("BannerAdditionalDescPlacement", "AfterDescription");
        bannerConfig = c;
    }

    @Nullable
    private static String color(@NonNull JSONObject d, String key, @Nullable String fallback) {
        // The trim makes a whitespace-only value count as missing, so "  " returns the fallback.
        String value = d.optString(key).trim();
        return value.isEmpty() ? fallback : value;
    }

    private static TextStyle2 text(String text, String color, boolean shown) {
        TextStyle2 style = new TextStyle2();
        style.text = text;
        style.textColor = color;
        style.visibility = shown && !text.isEmpty() ? View.VISIBLE : View.GONE;
        return style;
    }

    private static ButtonConfig button(String text, boolean shown, String textColor, @Nullable String background) {
        ButtonConfig button = new ButtonConfig();
        button.text = text;
        // For example, text "Accept all" with shown true gives "true", while empty text gives
        // "false" even when shown is true.
        button.show = String.valueOf(shown && !text.isEmpty());
        button.textColor = textColor;
        button.backgroundColor = background;
        button.focusBackgroundColor = textColor;
        button.focusTextColor = background == null ? "#FFFFFF" : background;
        return button;
    }
}
