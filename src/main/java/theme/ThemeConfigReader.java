// The consent screens' theme JSON reader: the UX parameters the SDK saved
// (OTT_UX_PARAMS_JSON in its app-configuration preferences) and the parsers of its text, button and
// link entries.
package theme;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class ThemeConfigReader {
    /**
     * UiConfigStore reads the same preferences file through uxParams, so both classes see the same
     * saved JSON.
     */
    static final String PREFS = "com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION";

    public final Context context;

    public ThemeConfigReader(Context context) {
        this.context = context;
    }

    /** The saved UX parameters; null when none are saved or they are not JSON. */
    static JSONObject uxParams(Context context) {
        // Every call reads and parses the stored string again, with no caching. getBannerTheme,
        // getSdkConfig and each UiConfigStore therefore get their own JSONObject.
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String json = prefs.getString("OTT_UX_PARAMS_JSON", "");
        // An empty or whitespace-only value counts as nothing saved and gives null before
        // JSONObject is ever asked to parse it.
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            // Malformed JSON is treated like absence: the JSONException is dropped and callers
            // just see null.
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The UX parameters holding the "bannerTheme" object, or null. */
    public JSONObject getBannerTheme() {
        // The whole UX parameters object comes back, not its bannerTheme child, so callers must
        // look that key up themselves.
        return uxParams(context);
    }

    /** The SDK-wide colors ("sdkConfig" of the UX parameters), or null when absent. */
    public SdkConfig getSdkConfig() {
        JSONObject params = uxParams(context);
        // No saved parameters, or an sdkConfig that is missing or not an object, both end in null
        // rather than an empty SdkConfig.
        JSONObject json = params == null ? null : params.optJSONObject("sdkConfig");
        if (json == null) {
            return null;
        }
        SdkConfig config = new SdkConfig();
        config.primaryColor = opt(json, "primaryColor");
        config.linkColor = opt(json, "linkColor");
        return config;
    }

    static String opt(JSONObject json, String key) {
        // Checking has and isNull first turns both a missing key and a JSON null into Java null.
        // ThemeMerger treats null as "no value", so the other source then wins. A present number
        // comes back as its text, for example 14 becomes "14".
        return json.has(key) && !json.isNull(key) ? json.optString(key) : null;
    }

    public static ThemeConfig2 parseFont(JSONObject json) {
        // Font keys may sit in a nested "font" object or directly on the entry. For example,
        // {"fontSize":"14"} and {"font":{"fontSize":"14"}} both give fontSize "14". A nested font
        // object hides any top-level font keys.
        JSONObject font = json.optJSONObject("font");
        if (font == null) {
            font = json;
        }
        ThemeConfig2 property = new ThemeConfig2();
        property.fontName = opt(font, "fontName");
        property.fontSize = opt(font, "fontSize");
        property.fontStyle = opt(font, "fontStyle");
        property.fontFamily = opt(font, "fontFamily");
        return property;
    }

    /**
     * The json argument must not be null, because opt calls has on it.
     */
    public static TextStyle2 readTextStyle(JSONObject json) {
        TextStyle2 style = new TextStyle2();
        style.text = opt(json, "text");
        style.textColor = opt(json, "textColor");
        style.textAlignment = opt(json, "textAlignment");
        style.show = opt(json, "show");
        style.fontProperty = parseFont(json);
        return style;
    }

    public static ButtonConfig readButtonConfig(JSONObject json) {
        ButtonConfig config = new ButtonConfig();
        config.text = opt(json, "text");
        config.textColor = opt(json, "textColor");
        config.backgroundColor = opt(json, "backgroundColor");
        config.borderColor = opt(json, "borderColor");
        config.borderWidth = opt(json, "borderWidth");
        config.borderRadius = opt(json, "borderRadius");
        config.show = opt(json, "show");
        config.fontProperty = parseFont(json);
        return config;
    }

    public static LinkTheme readLinkTheme(JSONObject json) {
        LinkTheme link = new LinkTheme();
        link.label = readTextStyle(json);
        // The label reads its text, color and font from the link's own top-level keys. The address
        // is taken from "url", not "linkUrl".
        link.linkColor = opt(json, "linkColor");
        link.linkUrl = opt(json, "url");
        link.ariaLabel = opt(json, "ariaLabel");
        return link;
    }

    /** The saved theme JSON (the same as getBannerTheme). */
    public JSONObject getThemeJson() {
        return getBannerTheme();
    }

    /**
     * parseText, parseButton and parseLink only forward to the read methods above and add nothing.
     */
    public static TextStyle2 parseText(JSONObject json) {
        return readTextStyle(json);
    }

    public static ButtonConfig parseButton(JSONObject json) {
        return readButtonConfig(json);
    }

    public static LinkTheme parseLink(JSONObject json) {
        return readLinkTheme(json);
    }

    /** A search bar of the theme JSON. */
    public static SearchBarProperties parseSearchBar(JSONObject json) {
        // Only the plain keys are read here. UiConfigStore.parseSearchBar then overwrites four of
        // these colors with values picked for its mode.
        SearchBarProperties bar = new SearchBarProperties();
        bar.textColor = opt(json, "textColor");
        bar.placeholderTextColor = opt(json, "placeholderTextColor");
        bar.iconColor = opt(json, "iconColor");
        bar.backgroundColor = opt(json, "backgroundColor");
        bar.borderColor = opt(json, "borderColor");
        bar.borderWidth = opt(json, "borderWidth");
        bar.borderRadius = opt(json, "borderRadius");
        return bar;
    }
}
