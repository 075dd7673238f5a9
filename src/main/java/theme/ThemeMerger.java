// The consent screens' theme merge: a value of the saved UI configuration, when non-empty, takes
// the place of the theme JSON's value; empty saved values leave the theme's.
package theme;

public class ThemeMerger {

    private static boolean has(String value) {
        return value != null && !value.trim().isEmpty();
    }

    /** The saved value when non-empty, else the theme's. */
    public static String mergeString(String theme, String saved) {
        return has(saved) ? saved : theme;
    }

    public static void mergeFont(ThemeConfig2 target, ThemeConfig2 saved) {
        if (target == null || saved == null) return;
        target.fontName = mergeString(target.fontName, saved.fontName);
        target.fontSize = mergeString(target.fontSize, saved.fontSize);
        target.fontStyle = mergeString(target.fontStyle, saved.fontStyle);
        target.fontFamily = mergeString(target.fontFamily, saved.fontFamily);
    }

    public static void mergeTextStyle(TextStyle2 target, TextStyle2 saved) {
        if (target == null || saved == null) return;
        target.text = mergeString(target.text, saved.text);
        target.textColor = mergeString(target.textColor, saved.textColor);
        target.textAlignment = mergeString(target.textAlignment, saved.textAlignment);
        target.show = mergeString(target.show, saved.show);
        mergeFont(target.fontProperty, saved.fontProperty);
    }

    /** The theme link with the saved values merged in; a link without color takes the SDK's. */
    public static LinkTheme mergeLinkTheme(LinkTheme theme, LinkTheme saved, SdkConfig sdkConfig) {
        LinkTheme merged = theme != null ? theme : new LinkTheme();
        if (saved != null) {
            mergeTextStyle(merged.label, saved.label);
            merged.linkColor = mergeString(merged.linkColor, saved.linkColor);
            merged.linkUrl = mergeString(merged.linkUrl, saved.linkUrl);
            merged.ariaLabel = mergeString(merged.ariaLabel, saved.ariaLabel);
        }
        if (!has(merged.linkColor) && sdkConfig != null) {
            merged.linkColor = sdkConfig.linkColor;
        }
        return merged;
    }

    public static void mergeButton(ButtonConfig target, ButtonConfig saved) {
        if (target == null || saved == null) return;
        target.text = mergeString(target.text, saved.text);
        target.textColor = mergeString(target.textColor, saved.textColor);
        target.backgroundColor = mergeString(target.backgroundColor, saved.backgroundColor);
        target.borderColor = mergeString(target.borderColor, saved.borderColor);
        target.borderWidth = mergeString(target.borderWidth, saved.borderWidth);
        target.borderRadius = mergeString(target.borderRadius, saved.borderRadius);
        target.show = mergeString(target.show, saved.show);
        mergeFont(target.fontProperty, saved.fontProperty);
    }

    private static Object mergeValue(Object theme, Object saved) {
        return saved instanceof String && has((String) saved) ? saved : theme;
    }

    /** Merges two close-button holders (ThemeProvider variant 0): its strings and its button. */
    public static void mergeHolder(ThemeProvider target, ThemeProvider saved) {
        if (target == null || saved == null) return;
        target.configReader = mergeValue(target.configReader, saved.configReader);
        target.uiStore = mergeValue(target.uiStore, saved.uiStore);
        target.merger = mergeValue(target.merger, saved.merger);
        target.purposesParser = mergeValue(target.purposesParser, saved.purposesParser);
        target.utils = mergeValue(target.utils, saved.utils);
        if (target.holder instanceof ButtonConfig && saved.holder instanceof ButtonConfig) {
            mergeButton((ButtonConfig) target.holder, (ButtonConfig) saved.holder);
        }
    }

    public static void mergeLogo(LogoTheme target, LogoTheme saved) {
        if (target == null || saved == null) return;
        target.url = mergeString(target.url, saved.url);
        target.ariaLabel = mergeString(target.ariaLabel, saved.ariaLabel);
    }

    /** Puts the banner data's texts into the style, where the style has none of its own. */
    public static void applyText(BannerText text, BannerStyle style) {
        style.titleStyle.text = mergeString(text.title, style.titleStyle.text);
        style.descriptionStyle.text = mergeString(text.alertNoticeText, style.descriptionStyle.text);
        style.descriptionExtraStyle.text = mergeString(text.additionalDescription, style.descriptionExtraStyle.text);
        style.logo.url = mergeString(text.logoUrl, style.logo.url);
        style.position = mergeString(text.position, style.position);
    }

    /** The UI configuration's value when non-empty, else the theme's (the same as mergeString). */
    public static String pickValue(String theme, String saved) {
        return mergeString(theme, saved);
    }

    public static void mergeText(TextStyle2 target, TextStyle2 saved) {
        mergeTextStyle(target, saved);
    }

    public static LinkTheme mergeLink(LinkTheme theme, LinkTheme saved, SdkConfig sdkConfig) {
        return mergeLinkTheme(theme, saved, sdkConfig);
    }

    public static void mergeCloseButton(ThemeProvider target, ThemeProvider saved) {
        mergeHolder(target, saved);
    }

    /** The prompt's text, when it has one, replaces the theme's; the theme keeps its look. */
    public static void mergeConsentText(TextStyle2 target, TextStyle2 saved) {
        if (target == null || saved == null) return;
        target.text = mergeString(target.text, saved.text);
    }

    /** The prompt's button text, when it has one, replaces the theme's; the theme keeps its look. */
    public static void mergeConsentButton(ButtonConfig target, ButtonConfig saved) {
        if (target == null || saved == null) return;
        target.text = mergeString(target.text, saved.text);
    }

    /** A link's label look and color merged; its text stays the theme's. */
    public static void mergeLinkStyle(LinkTheme target, LinkTheme saved) {
        if (target == null || saved == null) return;
        String text = target.label.text;
        mergeTextStyle(target.label, saved.label);
        target.label.text = text;
        target.linkColor = mergeString(target.linkColor, saved.linkColor);
    }

    /** A status text's look merged; its text stays the theme's. */
    public static void mergeStatusText(TextStyle2 target, TextStyle2 saved) {
        if (target == null || saved == null) return;
        String text = target.text;
        mergeTextStyle(target, saved);
        target.text = text;
    }

    public static void mergeSearchBar(SearchBarProperties target, SearchBarProperties saved) {
        if (target == null || saved == null) return;
        target.textColor = mergeString(target.textColor, saved.textColor);
        target.placeholderTextColor = mergeString(target.placeholderTextColor, saved.placeholderTextColor);
        target.iconColor = mergeString(target.iconColor, saved.iconColor);
        target.backgroundColor = mergeString(target.backgroundColor, saved.backgroundColor);
        target.borderColor = mergeString(target.borderColor, saved.borderColor);
        target.borderWidth = mergeString(target.borderWidth, saved.borderWidth);
        target.borderRadius = mergeString(target.borderRadius, saved.borderRadius);
    }
}
