// The consent screens' UI configuration: the "UIConfig" object of the saved UX parameters, read
// for the light or the dark theme (mode 1 reads the "...Dark" color keys).
package theme;

import android.content.Context;

import org.json.JSONObject;

public class UiConfigStore {
    public final Context context;
    public final int mode;
    public final JSONObject uiConfigJson;

    public UiConfigStore(Context context) {
        this(context, 0);
    }

    public UiConfigStore(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        JSONObject params = ThemeConfigReader.uxParams(context);
        this.uiConfigJson = params == null ? null : params.optJSONObject("UIConfig");
    }

    public JSONObject getUiConfig() {
        return uiConfigJson;
    }

    private String color(JSONObject json, String key) {
        String dark = mode == 1 ? ThemeConfigReader.opt(json, key + "Dark") : null;
        return dark != null && !dark.isEmpty() ? dark : ThemeConfigReader.opt(json, key);
    }

    private TextStyle2 text(JSONObject json) {
        TextStyle2 style = ThemeConfigReader.readTextStyle(json);
        style.textColor = color(json, "textColor");
        return style;
    }

    private ButtonConfig button(JSONObject json) {
        ButtonConfig config = ThemeConfigReader.readButtonConfig(json);
        config.textColor = color(json, "textColor");
        config.backgroundColor = color(json, "backgroundColor");
        config.borderColor = color(json, "borderColor");
        return config;
    }

    private LinkTheme link(JSONObject json) {
        LinkTheme link = ThemeConfigReader.readLinkTheme(json);
        link.label = text(json);
        link.linkColor = color(json, "linkColor");
        return link;
    }

    /** The banner's saved style ("bannerUI" of the UI configuration), or null when there is none. */
    public BannerStyle getBannerStyle() {
        JSONObject banner = uiConfigJson == null ? null : uiConfigJson.optJSONObject("bannerUI");
        if (banner == null) {
            return null;
        }
        BannerStyle style = new BannerStyle();
        style.backgroundColor = color(banner, "backgroundColor");
        style.heightRatio = ThemeConfigReader.opt(banner, "heightRatio");
        JSONObject title = banner.optJSONObject("title");
        if (title != null) {
            style.titleStyle = text(title);
            style.titleAltStyle = text(title);
        }
        JSONObject description = banner.optJSONObject("description");
        if (description != null) {
            style.descriptionStyle = text(description);
            style.descriptionAltStyle = text(description);
            style.descriptionExtraStyle = text(description);
        }
        JSONObject buttons = banner.optJSONObject("buttons");
        if (buttons != null) {
            if (buttons.has("acceptAll")) style.acceptAllButton = button(buttons.optJSONObject("acceptAll"));
            if (buttons.has("rejectAll")) style.rejectAllButton = button(buttons.optJSONObject("rejectAll"));
            if (buttons.has("showPreferences")) style.showPreferencesButton = button(buttons.optJSONObject("showPreferences"));
            JSONObject close = buttons.optJSONObject("closeButton");
            if (close != null) {
                style.closeButton.utils = color(close, "closeButtonColor");
                style.closeButton.holder = button(close);
            }
        }
        JSONObject links = banner.optJSONObject("links");
        if (links != null) {
            if (links.has("policyLink")) style.policyLink = link(links.optJSONObject("policyLink"));
            if (links.has("vendorList")) style.vendorListLink = link(links.optJSONObject("vendorList"));
        }
        JSONObject logo = banner.optJSONObject("logo");
        if (logo != null) {
            style.logo.url = ThemeConfigReader.opt(logo, "url");
            style.logo.ariaLabel = ThemeConfigReader.opt(logo, "ariaLabel");
        }
        return style;
    }
}
