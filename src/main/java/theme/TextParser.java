// The consent screens' theme helpers: reads texts, fonts and buttons of the UI configuration for
// the theme mode (11 dark: the "...Dark" colors).
package theme;

import org.json.JSONObject;

public final class TextParser {
    private TextParser() {}

    public static ThemeConfig2 parseFont(JSONObject json) {
        return ThemeConfigReader.parseFont(json);
    }

    /** The text style of the entry under key (its color for the mode, font and alignment). */
    public static TextStyle2 parseText(JSONObject section, String key, int mode) {
        JSONObject json = section == null ? null : section.optJSONObject(key);
        TextStyle2 style = new TextStyle2();
        if (json == null) {
            return style;
        }
        style.textColor = ColorPicker.pick(mode, json.optString("textColor"), json.optString("textColorDark"));
        style.textAlignment = ThemeConfigReader.opt(json, "textAlignment");
        style.fontProperty = parseFont(json);
        return style;
    }

    /** Puts the data's text under key into the style. */
    public static void applyText(JSONObject data, TextStyle2 style, String key) {
        if (data != null && style != null && data.has(key) && !data.isNull(key)) {
            style.text = data.optString(key);
        }
    }

    /** A button of the UI configuration, its colors for the mode. */
    public static ButtonConfig parseButton(JSONObject json, int mode) {
        ButtonConfig button = ThemeConfigReader.readButtonConfig(json);
        button.textColor = ColorPicker.pick(mode, json.optString("textColor"), json.optString("textColorDark"));
        button.backgroundColor = ColorPicker.pick(mode, json.optString("backgroundColor"), json.optString("backgroundColorDark"));
        button.borderColor = ColorPicker.pick(mode, json.optString("borderColor"), json.optString("borderColorDark"));
        return button;
    }
}
