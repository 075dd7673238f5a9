// The consent screens' UI configuration: the "UIConfig" object of the saved UX parameters, read
// for the light or the dark theme (mode 11 reads the "...Dark" color keys).
package theme;

import android.content.Context;

import org.json.JSONObject;

/**
 * The UI configuration is read once, in the constructor. Later changes to the saved preferences
 * are not seen by an existing instance.
 */
public class UiConfigStore {
    public final Context context;
    /**
     * Only the value 11 matters to color(), which then prefers the "...Dark" keys. The methods
     * that take their own mode argument ignore this field.
     */
    public final int mode;
    public final JSONObject uiConfigJson;

    public UiConfigStore(Context context) {
        // Mode 0 is not 11, so this instance reads the plain light color keys.
        this(context, 0);
    }

    public UiConfigStore(Context context, int mode) {
        this.context = context;
        this.mode = mode;
        JSONObject params = ThemeConfigReader.uxParams(context);
        // A missing, empty or unparsable saved string, or a missing or non-object UIConfig, leaves
        // this null. Every instance getter below then returns null.
        this.uiConfigJson = params == null ? null : params.optJSONObject("UIConfig");
    }

    public JSONObject getUiConfig() {
        return uiConfigJson;
    }

    private String color(JSONObject json, String key) {
        // In mode 11 a non-empty key+"Dark" value wins. Otherwise the plain key is used. For
        // example, with textColor "#000000" and textColorDark "#FFFFFF", mode 11 gives "#FFFFFF"
        // and mode 0 gives "#000000".
        String dark = mode == 11 ? ThemeConfigReader.opt(json, key + "Dark") : null;
        return dark != null && !dark.isEmpty() ? dark : ThemeConfigReader.opt(json, key);
    }

    private TextStyle2 text(JSONObject json) {
        TextStyle2 style = ThemeConfigReader.readTextStyle(json);
        // readTextStyle filled in the plain textColor; it is replaced here by the value chosen for
        // the mode.
        style.textColor = color(json, "textColor");
        return style;
    }

    private ButtonConfig button(JSONObject json) {
        ButtonConfig config = ThemeConfigReader.readButtonConfig(json);
        // Only these three colors follow the mode. Text, border width, border radius, show and
        // font stay as readButtonConfig read them.
        config.textColor = color(json, "textColor");
        config.backgroundColor = color(json, "backgroundColor");
        config.borderColor = color(json, "borderColor");
        return config;
    }

    private LinkTheme link(JSONObject json) {
        LinkTheme link = ThemeConfigReader.readLinkTheme(json);
        // readLinkTheme already set label, but it is read again through text() so the label color
        // follows the mode. linkColor is replaced in the same way.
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
        // Sections absent from bannerUI leave this BannerStyle's own initial values in place.
        BannerStyle style = new BannerStyle();
        style.backgroundColor = color(banner, "backgroundColor");
        style.heightRatio = ThemeConfigReader.opt(banner, "heightRatio");
        JSONObject title = banner.optJSONObject("title");
        if (title != null) {
            // Two separate objects are read from the same title JSON, so a later change to one
            // does not reach the other.
            style.titleStyle = text(title);
            style.titleAltStyle = text(title);
        }
        JSONObject description = banner.optJSONObject("description");
        if (description != null) {
            style.descriptionStyle = text(description);
            style.descriptionAltStyle = text(description);
            // The description JSON fills three separate styles. ThemeMerger.applyText later puts
            // different banner texts into descriptionStyle and descriptionExtraStyle.
            style.descriptionExtraStyle = text(description);
        }
        JSONObject buttons = banner.optJSONObject("buttons");
        if (buttons != null) {
            // A button is replaced only when its key is present. Absent buttons keep the defaults.
            if (buttons.has("acceptAll")) style.acceptAllButton = button(buttons.optJSONObject("acceptAll"));
            if (buttons.has("rejectAll")) style.rejectAllButton = button(buttons.optJSONObject("rejectAll"));
            if (buttons.has("showPreferences")) style.showPreferencesButton = button(buttons.optJSONObject("showPreferences"));
            JSONObject close = buttons.optJSONObject("closeButton");
            if (close != null) {
                // The close button is split over two fields: utils gets the mode-picked
                // closeButtonColor and holder gets the full button. ThemeMerger.mergeHolder merges
                // holder only when it is a ButtonConfig.
                style.closeButton.utils = color(close, "closeButtonColor");
                style.closeButton.holder = button(close);
            }
        }
        JSONObject links = banner.optJSONObject("links");
        if (links != null) {
            // Links, like buttons, are replaced only when their key is present.
            if (links.has("policyLink")) style.policyLink = link(links.optJSONObject("policyLink"));
            if (links.has("vendorList")) style.vendorListLink = link(links.optJSONObject("vendorList"));
        }
        JSONObject logo = banner.optJSONObject("logo");
        if (logo != null) {
            // Logo values are plain strings with no dark variant, so the mode does not affect
            // them.
            style.logo.url = ThemeConfigReader.opt(logo, "url");
            style.logo.ariaLabel = ThemeConfigReader.opt(logo, "ariaLabel");
        }
        return style;
    }

    /** A text of the UI configuration: its color (for the mode) and font size under the given keys. */
    public static TextStyle2 parseText(JSONObject json, int mode, String colorKey, String darkColorKey, String sizeKey) {
        // Unlike text(), this reads only color, alignment and font; text and show stay null.
        TextStyle2 style = new TextStyle2();
        // optString gives "" for a missing key, so pick receives empty strings rather than null.
        style.textColor = ColorPicker.pick(mode, json.optString(colorKey), json.optString(darkColorKey));
        style.textAlignment = ThemeConfigReader.opt(json, "textAlignment");
        ThemeConfig2 font = ThemeConfigReader.parseFont(json);
        // The parsed fontSize is always replaced by the top-level sizeKey value, even when that
        // value is null. A size given inside a "font" child is therefore lost.
        font.fontSize = ThemeConfigReader.opt(json, sizeKey);
        style.fontProperty = font;
        return style;
    }

    /** A link of the UI configuration; withUrl also reads its address. */
    public static LinkTheme parseLink(JSONObject json, int mode, boolean withUrl) {
        LinkTheme link = new LinkTheme();
        link.label = parseText(json, mode, "textColor", "textColorDark", "fontSize");
        link.label.text = ThemeConfigReader.opt(json, "text");
        // The link has no color key of its own here; it reuses the label's mode-picked text color.
        link.linkColor = link.label.textColor;
        link.options = ThemeConfigReader.opt(json, "options");
        if (withUrl) {
            // Without withUrl, linkUrl stays null. getPreferenceCenterTheme passes false only for
            // the vendor list link.
            link.linkUrl = ThemeConfigReader.opt(json, "url");
        }
        return link;
    }

    /** The "allow all" toggle's text: the list item title look. */
    public static TextStyle2 parseToggleText(JSONObject purposeListItem, int mode) {
        return parseText(purposeListItem, mode, "titleTextColor", "titleTextColorDark", "titleFontSize");
    }

    /** The "always active" status text of a list item. */
    public static TextStyle2 parseStatusText(JSONObject purposeListItem, int mode) {
        // Uses the list item's status keys, so the status text can differ in color and size from
        // the title texts.
        return parseText(purposeListItem, mode, "statusTextColor", "statusTextColorDark", "statusFontSize");
    }

    public static SearchBarProperties parseSearchBar(JSONObject json, int mode) {
        // placeholderTextColor, borderWidth and borderRadius keep their plain values. The other
        // four colors are read again for the mode.
        SearchBarProperties bar = ThemeConfigReader.parseSearchBar(json);
        bar.textColor = ColorPicker.pick(mode, json.optString("textColor"), json.optString("textColorDark"));
        bar.iconColor = ColorPicker.pick(mode, json.optString("iconColor"), json.optString("iconColorDark"));
        bar.backgroundColor = ColorPicker.pick(mode, json.optString("backgroundColor"), json.optString("backgroundColorDark"));
        bar.borderColor = ColorPicker.pick(mode, json.optString("borderColor"), json.optString("borderColorDark"));
        return bar;
    }

    /** The vendor list's look from the UI configuration for the mode, or null without one. */
    public ThemeConfig getVendorListTheme(int mode) {
        // This method uses the mode argument, not the mode field, which affects only color() and
        // so only getBannerStyle.
        if (uiConfigJson == null) {
            return null;
        }
        ThemeConfig theme = new ThemeConfig();
        // Each section is optional. A missing one leaves ThemeConfig's initial values: null colors
        // and empty styles.
        JSONObject general = uiConfigJson.optJSONObject("general");
        if (general != null) {
            theme.backgroundColor = ColorPicker.pick(mode, general.optString("backgroundColor"), general.optString("backgroundColorDark"));
            theme.lineBreakColor = ColorPicker.pick(mode, general.optString("lineBreakColor"), general.optString("lineBreakColorDark"));
            theme.toggleThumbColorOn = ColorPicker.pick(mode, general.optString("toggleActiveColor"), general.optString("toggleActiveColorDark"));
            theme.toggleThumbColorOff = ColorPicker.pick(mode, general.optString("toggleInactiveColor"), general.optString("toggleInactiveColorDark"));
        }
        JSONObject item = uiConfigJson.optJSONObject("purposeListItem");
        if (item != null) {
            // The four texts are separate objects parsed from the same title keys, so they start
            // equal but can be changed one at a time.
            theme.title = parseToggleText(item, mode);
            theme.allowAllToggleText = parseToggleText(item, mode);
            theme.filterNavText = parseToggleText(item, mode);
            theme.filterItemTitle = parseToggleText(item, mode);
            // The back button and the chevron take the title's picked color. Both stay null when
            // purposeListItem is absent.
            theme.backButtonColor = theme.title.textColor;
            theme.rightChevronColor = theme.title.textColor;
        }
        JSONObject buttons = uiConfigJson.optJSONObject("buttons");
        JSONObject save = buttons == null ? null : buttons.optJSONObject("savePreferencesButton");
        if (save != null) {
            // The save-preferences button supplies both the confirm button and the apply-filter
            // button.
            theme.confirmMyChoicesButton = TextParser.parseButton(save, mode);
            theme.applyFilterButton = TextParser.parseButton(save, mode);
        }
        JSONObject vendorList = uiConfigJson.optJSONObject("vendorList");
        // Filter and search bar come from vendorList.general, not from the top-level general
        // section.
        JSONObject vendorGeneral = vendorList == null ? null : vendorList.optJSONObject("general");
        if (vendorGeneral != null) {
            JSONObject filter = vendorGeneral.optJSONObject("filter");
            if (filter != null) {
                theme.filterOffColor = ColorPicker.pick(mode, filter.optString("color"), filter.optString("colorDark"));
                theme.filterOnColor = ColorPicker.pick(mode, filter.optString("onColor"), filter.optString("onColorDark"));
                // The selection color always mirrors the filter's on color.
                theme.filterSelectionColor = theme.filterOnColor;
            }
            JSONObject searchBar = vendorGeneral.optJSONObject("searchBar");
            if (searchBar != null) {
                theme.searchBar = parseSearchBar(searchBar, mode);
            }
        }
        return theme;
    }

    /** The preference center's look from the UI configuration for the mode, or null without one. */
    public PreferenceCenterTheme getPreferenceCenterTheme(int mode) {
        // Like getVendorListTheme, this uses the mode argument. A missing UI configuration gives
        // null.
        if (uiConfigJson == null) {
            return null;
        }
        PreferenceCenterTheme theme = new PreferenceCenterTheme();
        JSONObject general = uiConfigJson.optJSONObject("general");
        if (general != null) {
            theme.backgroundColor = ColorPicker.pick(mode, general.optString("backgroundColor"), general.optString("backgroundColorDark"));
            theme.lineBreakColor = ColorPicker.pick(mode, general.optString("lineBreakColor"), general.optString("lineBreakColorDark"));
            theme.toggleThumbColorOn = ColorPicker.pick(mode, general.optString("toggleActiveColor"), general.optString("toggleActiveColorDark"));
            theme.toggleThumbColorOff = ColorPicker.pick(mode, general.optString("toggleInactiveColor"), general.optString("toggleInactiveColorDark"));
            theme.headerColor = ColorPicker.pick(mode, general.optString("headerColor"), general.optString("headerColorDark"));
            // Layout and button options are kept as raw strings, with no mode handling.
            theme.layoutOptions = ThemeConfigReader.opt(general, "layoutOptions");
            theme.buttonOptions = ThemeConfigReader.opt(general, "buttonOptions");
        }
        JSONObject summary = uiConfigJson.optJSONObject("summary");
        if (summary != null) {
            JSONObject title = summary.optJSONObject("title");
            if (title != null) {
                // All three titles read the same summary.title entry as separate objects.
                theme.summaryTitle = parseText(title, mode, "textColor", "textColorDark", "fontSize");
                theme.pageTitle = parseText(title, mode, "textColor", "textColorDark", "fontSize");
                theme.headerTitle = parseText(title, mode, "textColor", "textColorDark", "fontSize");
            }
            JSONObject description = summary.optJSONObject("description");
            if (description != null) {
                theme.summaryDescription = parseText(description, mode, "textColor", "textColorDark", "fontSize");
                theme.purposeDescription = parseText(description, mode, "textColor", "textColorDark", "fontSize");
                theme.groupDescription = parseText(description, mode, "textColor", "textColorDark", "fontSize");
                // Here the back button follows the summary description color. In
                // getVendorListTheme it follows the list item title color.
                theme.backButtonColor = theme.summaryDescription.textColor;
            }
        }
        JSONObject item = uiConfigJson.optJSONObject("purposeListItem");
        if (item != null) {
            theme.listItemTitle = parseToggleText(item, mode);
            theme.groupTitle = parseToggleText(item, mode);
            theme.purposeTitle = parseToggleText(item, mode);
            theme.purposesTitle = parseToggleText(item, mode);
            theme.purposesHeader = parseToggleText(item, mode);
            theme.alwaysActiveStatus = parseStatusText(item, mode);
            // The chevron takes the list item title color, as in getVendorListTheme.
            theme.rightChevronColor = theme.listItemTitle.textColor;
        }
        JSONObject buttons = uiConfigJson.optJSONObject("buttons");
        if (buttons != null) {
            // Each button is set only when its key is present; the others keep
            // PreferenceCenterTheme's initial values. savePreferencesButton fills
            // confirmMyChoiceButton.
            if (buttons.has("acceptAllButton")) theme.acceptAllButton = TextParser.parseButton(buttons.optJSONObject("acceptAllButton"), mode);
            if (buttons.has("rejectAllButton")) theme.rejectAllButton = TextParser.parseButton(buttons.optJSONObject("rejectAllButton"), mode);
            if (buttons.has("savePreferencesButton")) theme.confirmMyChoiceButton = TextParser.parseButton(buttons.optJSONObject("savePreferencesButton"), mode);
        }
        JSONObject links = uiConfigJson.optJSONObject("links");
        if (links != null) {
            // The policy and additional links read their url; the vendor list link does not.
            if (links.has("policyLink")) theme.policyLink = parseLink(links.optJSONObject("policyLink"), mode, true);
            if (links.has("vendorList")) theme.vendorListLink = parseLink(links.optJSONObject("vendorList"), mode, false);
            if (links.has("additionalLink")) theme.additionalLink = parseLink(links.optJSONObject("additionalLink"), mode, true);
        }
        return theme;
    }
}
