/*
 * Builds the theme models for several consent screens by combining two sources: a theme JSON read
 * through ThemeConfigReader and a UI configuration read through UiConfigStore. Most getters parse
 * their theme JSON section into a model, or null when the section is absent, then build a second
 * model from the UI configuration, using a mode value where 11 selects the dark-variant keys. They
 * return one model when the other is missing, and otherwise merge the UI values into the theme
 * model field by field through ThemeMerger's static methods. getPurposesData instead builds
 * purpose list data from server data kept in preferences. The same class also serves as a close
 * button property holder: the no-argument constructor sets variant 0, and its Object fields then
 * carry strings and a ButtonConfig, which toString prints.
 */
package theme;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.StringChecks;

/**
 * The helper fields are typed Object, and every getter casts them to the type it needs. A getter
 * called on a variant 0 instance therefore fails with ClassCastException when a field holds a
 * string, or with NullPointerException when the field is null. The getters keep no state between
 * calls: each one reads its sources again and builds new models.
 */
public final class ThemeProvider {

    // 0: close button properties kept in the fields below, 1: theme provider
    public final int variant;
    /**
     * In variant 1 this is the ThemeConfigReader that supplies the theme JSON and the SDK config,
     * including its link color. In variant 0 toString reads it as the close button text color
     * string.
     */
    public Object configReader;
    /**
     * In variant 1 this is the UiConfigStore that supplies the UI configuration JSON and its mode.
     * In variant 0 toString reads it as the close button text string.
     */
    public Object uiStore;
    /**
     * In variant 1 this is the ThemeMerger; the getters only null-check it and call its static
     * methods. In variant 0 toString reads it as the show-close-button string.
     */
    public Object merger;
    /**
     * In variant 1 this is the PurposeDataParser used by getPurposesData. In variant 0 toString
     * reads it as the show-text string.
     */
    public Object purposesParser;
    /**
     * In variant 1 this is the StringUtils whose context getPermissionConsentTheme uses to build
     * its own UiConfigStore. Only the one-argument Context constructor sets it. In variant 0 it
     * carries the close button color string, which getPreferenceCenterTheme assigns.
     */
    public Object utils;
    /**
     * In variant 1 this is the AppContextHolder whose context gives access to the stored UX
     * parameters. In variant 0 it holds the ButtonConfig of the close button, which starts as a
     * fresh instance and may be replaced by getPreferenceCenterTheme.
     */
    public Object holder;

    /**
     * Builds a variant 0 close button holder. Only holder is set here, so the string fields stay
     * null until a caller assigns them, as getPreferenceCenterTheme does for the color.
     */
    public ThemeProvider() {
        this.variant = 0;
        this.holder = new ButtonConfig();
    }

    /**
     * Builds a fully wired variant 1 provider. All six helpers get the same context, and the
     * UiConfigStore is built without an API source. This is the only constructor that makes
     * getPermissionConsentTheme usable.
     */
    public ThemeProvider(Context context) {
        this.variant = 1;
        ThemeConfigReader configReader = new ThemeConfigReader(context);
        UiConfigStore uiStore = new UiConfigStore(context);
        ThemeMerger merger = new ThemeMerger();
        PurposeDataParser purposesParser = new PurposeDataParser();
        StringUtils utils = new StringUtils(context);
        AppContextHolder holder = new AppContextHolder(context);

        this.configReader = configReader;
        this.uiStore = uiStore;
        this.merger = merger;
        this.purposesParser = purposesParser;
        this.utils = utils;
        this.holder = holder;
    }

    /**
     * Builds a variant 1 provider whose UiConfigStore receives apiSource. utils and holder stay
     * null, so getPermissionConsentTheme fails with NullPointerException on an instance from this
     * constructor. The other getters use only the four fields set here.
     */
    public ThemeProvider(Context context, int apiSource) {
        this.variant = 1;
        ThemeConfigReader configReader = new ThemeConfigReader(context);
        UiConfigStore uiStore = new UiConfigStore(context, apiSource);
        ThemeMerger merger = new ThemeMerger();
        PurposeDataParser purposesParser = new PurposeDataParser();

        this.configReader = configReader;
        this.uiStore = uiStore;
        this.merger = merger;
        this.purposesParser = purposesParser;
    }

    /**
     * Builds the permission consent screen theme from two sources: the stored UX parameters under
     * UIConfig.permissionConsentTheme, and the age gate pre-prompt in the UI configuration. The
     * stored section supplies colors, text styles and the two consent buttons, and the pre-prompt
     * supplies the logo, texts and button texts. If the stored section is absent, the pre-prompt
     * model is returned as it is. A stored value that is not valid JSON, or a key whose value has
     * the wrong type, throws JSONException to the caller.
     */
    @NonNull
    public final PermissionConsentTheme getPermissionConsentTheme() throws JSONException {
        PermissionConsentTheme permissionConsentTheme;
        AppContextHolder holder = (AppContextHolder) this.holder;
        Context context = holder.context;
        JSONObject uxParams = new JSONObject();
        // An absent or empty stored value leaves uxParams as an empty object, so UIConfig is not
        // found and the stored theme becomes null. Execution then continues with the pre-prompt
        // model only.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0);
        String uxParamsJson = sharedPreferences.getString("OTT_UX_PARAMS_JSON", "");
        if (!StringChecks.isEmpty(uxParamsJson)) {
            uxParams = new JSONObject(uxParamsJson);
        }
        JSONObject uiConfig;
        if (uxParams.has("UIConfig")) {
            uiConfig = uxParams.getJSONObject("UIConfig");
        } else {
            uiConfig = null;
        }
        JSONObject jsonObjectPermissionConsentTheme = null;
        if (uiConfig != null && uiConfig.has("permissionConsentTheme")) {
            jsonObjectPermissionConsentTheme = uiConfig.getJSONObject("permissionConsentTheme");
        }
        // Every key in the section is optional; a key that is missing leaves the default value of
        // the new model's field.
        if (jsonObjectPermissionConsentTheme != null) {
            permissionConsentTheme = new PermissionConsentTheme();
            if (jsonObjectPermissionConsentTheme.has("backgroundColor")) {
                permissionConsentTheme.backgroundColor = jsonObjectPermissionConsentTheme.getString("backgroundColor");
            }
            if (jsonObjectPermissionConsentTheme.has("consentSummaryTheme")) {
                JSONObject summaryTheme = jsonObjectPermissionConsentTheme.getJSONObject("consentSummaryTheme");
                if (summaryTheme.has("title")) {
                    JSONObject titleJson = summaryTheme.getJSONObject("title");
                    // the stored parameters are parsed again but not used; a malformed value throws
                    new JSONObject();
                    SharedPreferences titlePreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0);
                    String titleParams = titlePreferences.getString("OTT_UX_PARAMS_JSON", "");
                    if (!StringChecks.isEmpty(titleParams)) {
                        new JSONObject(titleParams);
                    }
                    TextStyle2 titleStyle = new TextStyle2();
                    // The font comes from ThemeConfigReader.parseFont applied to the title object
                    // itself, so the font keys sit beside textAlignment and textColor rather than
                    // in a nested object.
                    titleStyle.fontProperty = ThemeConfigReader.parseFont(titleJson);
                    if (titleJson.has("textAlignment")) {
                        titleStyle.textAlignment = titleJson.getString("textAlignment");
                    }
                    if (titleJson.has("textColor")) {
                        titleStyle.textColor = titleJson.getString("textColor");
                    }
                    permissionConsentTheme.title = titleStyle;
                }
                // Handled the same way as the title, but the result goes into the description
                // field.
                if (summaryTheme.has("description")) {
                    JSONObject descriptionJson = summaryTheme.getJSONObject("description");
                    new JSONObject();
                    SharedPreferences descriptionPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0);
                    String descriptionParams = descriptionPreferences.getString("OTT_UX_PARAMS_JSON", "");
                    if (!StringChecks.isEmpty(descriptionParams)) {
                        new JSONObject(descriptionParams);
                    }
                    TextStyle2 descriptionStyle = new TextStyle2();
                    descriptionStyle.fontProperty = ThemeConfigReader.parseFont(descriptionJson);
                    if (descriptionJson.has("textAlignment")) {
                        descriptionStyle.textAlignment = descriptionJson.getString("textAlignment");
                    }
                    if (descriptionJson.has("textColor")) {
                        descriptionStyle.textColor = descriptionJson.getString("textColor");
                    }
                    permissionConsentTheme.description = descriptionStyle;
                }
            }
            // giveConsent becomes acceptButton and cancelConsent becomes cancelButton. Each one
            // gets a font plus up to five string properties, and each property is copied only when
            // its key is present.
            if (jsonObjectPermissionConsentTheme.has("buttons")) {
                JSONObject buttons = jsonObjectPermissionConsentTheme.getJSONObject("buttons");
                if (buttons.has("giveConsent")) {
                    JSONObject giveConsent = buttons.getJSONObject("giveConsent");
                    new JSONObject();
                    SharedPreferences giveConsentPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0);
                    String giveConsentParams = giveConsentPreferences.getString("OTT_UX_PARAMS_JSON", "");
                    if (!StringChecks.isEmpty(giveConsentParams)) {
                        new JSONObject(giveConsentParams);
                    }
                    ButtonConfig buttonConfig = new ButtonConfig();
                    buttonConfig.fontProperty = ThemeConfigReader.parseFont(giveConsent);
                    if (giveConsent.has("backgroundColor")) {
                        buttonConfig.backgroundColor = giveConsent.getString("backgroundColor");
                    }
                    if (giveConsent.has("textColor")) {
                        buttonConfig.textColor = giveConsent.getString("textColor");
                    }
                    if (giveConsent.has("borderColor")) {
                        buttonConfig.borderColor = giveConsent.getString("borderColor");
                    }
                    if (giveConsent.has("borderWidth")) {
                        buttonConfig.borderWidth = giveConsent.getString("borderWidth");
                    }
                    if (giveConsent.has("borderRadius")) {
                        buttonConfig.borderRadius = giveConsent.getString("borderRadius");
                    }
                    permissionConsentTheme.acceptButton = buttonConfig;
                }
                // The same copy as for giveConsent, using the same five keys.
                if (buttons.has("cancelConsent")) {
                    JSONObject cancelConsent = buttons.getJSONObject("cancelConsent");
                    new JSONObject();
                    SharedPreferences cancelConsentPreferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0);
                    String cancelConsentParams = cancelConsentPreferences.getString("OTT_UX_PARAMS_JSON", "");
                    if (!StringChecks.isEmpty(cancelConsentParams)) {
                        new JSONObject(cancelConsentParams);
                    }
                    ButtonConfig buttonConfig2 = new ButtonConfig();
                    buttonConfig2.fontProperty = ThemeConfigReader.parseFont(cancelConsent);
                    if (cancelConsent.has("backgroundColor")) {
                        buttonConfig2.backgroundColor = cancelConsent.getString("backgroundColor");
                    }
                    if (cancelConsent.has("textColor")) {
                        buttonConfig2.textColor = cancelConsent.getString("textColor");
                    }
                    if (cancelConsent.has("borderColor")) {
                        buttonConfig2.borderColor = cancelConsent.getString("borderColor");
                    }
                    if (cancelConsent.has("borderWidth")) {
                        buttonConfig2.borderWidth = cancelConsent.getString("borderWidth");
                    }
                    if (cancelConsent.has("borderRadius")) {
                        buttonConfig2.borderRadius = cancelConsent.getString("borderRadius");
                    }
                    permissionConsentTheme.cancelButton = buttonConfig2;
                }
            }
        } else {
            permissionConsentTheme = null;
        }
        // The pre-prompt comes from a new UiConfigStore built on the utils context, not from
        // this.uiStore, so any API source given to the two-argument constructor plays no part
        // here. prompts.ageGate is read with optJSONObject, so a value that is not an object
        // counts as absent.
        StringUtils utils = (StringUtils) this.utils;
        JSONObject uiConfigJson = new UiConfigStore(utils.context).uiConfigJson;
        JSONObject ageGate = null;
        if (uiConfigJson.has("prompts")) {
            JSONObject prompts = uiConfigJson.getJSONObject("prompts");
            if (prompts.has("ageGate")) {
                ageGate = prompts.optJSONObject("ageGate");
            }
        }
        // This model is never null. When the UI configuration has no pre-prompt it stays at its
        // defaults, and it is still either returned or merged below.
        PermissionConsentTheme hasPreprompt = new PermissionConsentTheme();
        if (ageGate != null && ageGate.has("prePrompt")) {
            JSONObject prePrompt = ageGate.optJSONObject("prePrompt");
            if (prePrompt != null) {
                if (prePrompt.has("show")) {
                    // optString keeps the string form of whatever is stored, so a JSON boolean
                    // true becomes "true". showLogo, by contrast, is read as a boolean.
                    hasPreprompt.show = prePrompt.optString("show");
                }
                if (prePrompt.has("showLogo")) {
                    hasPreprompt.showLogo = prePrompt.optBoolean("showLogo");
                }
                if (prePrompt.has("logoUrl")) {
                    hasPreprompt.logoUrl = prePrompt.optString("logoUrl");
                }
                if (prePrompt.has("titleText")) {
                    TextStyle2 style = new TextStyle2();
                    if (prePrompt.has("titleText")) {
                        style.text = prePrompt.getString("titleText");
                    }
                    hasPreprompt.title = style;
                }
                if (prePrompt.has("descriptionText")) {
                    TextStyle2 style2 = new TextStyle2();
                    if (prePrompt.has("descriptionText")) {
                        style2.text = prePrompt.getString("descriptionText");
                    }
                    hasPreprompt.description = style2;
                }
                // Button texts are turned into ButtonConfig objects by StringUtils.parseButtonText
                // from the key name and the prePrompt object. The primary text goes to the accept
                // button and the secondary text to the cancel button.
                if (prePrompt.has("primaryButtonText")) {
                    hasPreprompt.acceptButton = StringUtils.parseButtonText("primaryButtonText", prePrompt);
                }
                if (prePrompt.has("secondaryButtonText")) {
                    hasPreprompt.cancelButton = StringUtils.parseButtonText("secondaryButtonText", prePrompt);
                }
            }
        }
        ThemeMerger merger = (ThemeMerger) this.merger;
        // getClass is called only because it throws NullPointerException when the merger field is
        // null. Every merge step below calls ThemeMerger statically.
        merger.getClass();
        // For example, if the stored UX parameters have no permissionConsentTheme, the result is
        // exactly the pre-prompt model, including its show flag and texts.
        if (permissionConsentTheme == null) {
            return hasPreprompt;
        }
        // The logo URL and the show-logo flag always come from the pre-prompt and overwrite the
        // stored theme's values, even when the pre-prompt left them at their defaults.
        permissionConsentTheme.logoUrl = hasPreprompt.logoUrl;
        permissionConsentTheme.showLogo = hasPreprompt.showLogo;
        String backgroundColor = permissionConsentTheme.backgroundColor;
        if (backgroundColor != null && !StringChecks.isEmpty(backgroundColor)) {
            permissionConsentTheme.backgroundColor = backgroundColor;
        }
        TextStyle2 title = permissionConsentTheme.title;
        // Each text and button field is passed to the merge method with the stored value first and
        // the pre-prompt value second. The field is then reassigned with the same reference, so
        // the result is whatever the merge method leaves in that object.
        ThemeMerger.mergeConsentText(title, hasPreprompt.title);
        permissionConsentTheme.title = title;
        TextStyle2 description = permissionConsentTheme.description;
        ThemeMerger.mergeConsentText(description, hasPreprompt.description);
        permissionConsentTheme.description = description;
        ButtonConfig acceptButton = permissionConsentTheme.acceptButton;
        ThemeMerger.mergeConsentButton(acceptButton, hasPreprompt.acceptButton);
        permissionConsentTheme.acceptButton = acceptButton;
        ButtonConfig cancelButton = permissionConsentTheme.cancelButton;
        ThemeMerger.mergeConsentButton(cancelButton, hasPreprompt.cancelButton);
        permissionConsentTheme.cancelButton = cancelButton;
        return permissionConsentTheme;
    }

    /**
     * Builds the preference center theme from the theme JSON section preferenceCenterTheme and
     * from the UiConfigStore's model for apiSource, then merges them. The result can be null when
     * the theme JSON has no section and the store returns null.
     */
    @NonNull
    public final PreferenceCenterTheme getPreferenceCenterTheme(int apiSource) throws JSONException {
        JSONObject jsonObject;
        PreferenceCenterTheme preferenceCenterTheme;
        ThemeConfigReader reader = (ThemeConfigReader) this.configReader;
        // getThemeJson may return null; that case is treated the same as a missing section.
        JSONObject theme = reader.getThemeJson();
        if (theme != null && theme.has("preferenceCenterTheme")) {
            jsonObject = theme.getJSONObject("preferenceCenterTheme");
        } else {
            jsonObject = null;
        }
        if (jsonObject != null) {
            preferenceCenterTheme = new PreferenceCenterTheme();
            if (jsonObject.has("backgroundColor")) {
                preferenceCenterTheme.backgroundColor = jsonObject.getString("backgroundColor");
            }
            if (jsonObject.has("lineBreakColor")) {
                preferenceCenterTheme.lineBreakColor = jsonObject.getString("lineBreakColor");
            }
            if (jsonObject.has("toggleThumbColorOn")) {
                preferenceCenterTheme.toggleThumbColorOn = jsonObject.getString("toggleThumbColorOn");
            }
            if (jsonObject.has("toggleThumbColorOff")) {
                preferenceCenterTheme.toggleThumbColorOff = jsonObject.getString("toggleThumbColorOff");
            }
            if (jsonObject.has("toggleTrackColor")) {
                preferenceCenterTheme.toggleTrackColor = jsonObject.getString("toggleTrackColor");
            }
            if (jsonObject.has("rightChevronColor")) {
                preferenceCenterTheme.rightChevronColor = jsonObject.getString("rightChevronColor");
            }
            // The JSON boolean is stored as its string form, so true becomes the text "true" in
            // LogoTheme.showLogo. getBoolean throws JSONException for values it cannot read as a
            // boolean.
            if (jsonObject.has("showLogoOnPC")) {
                LogoTheme theme2 = new LogoTheme();
                theme2.showLogo = String.valueOf(jsonObject.getBoolean("showLogoOnPC"));
                preferenceCenterTheme.logo = theme2;
            }
            if (jsonObject.has("summary")) {
                JSONObject summary = jsonObject.getJSONObject("summary");
                // The one summary title object feeds four fields: summaryTitle, purposeTitle,
                // pageTitle and headerTitle. Each field gets the result of its own parseText call,
                // so the four are filled separately rather than assigned from one result.
                if (summary.has("title")) {
                    JSONObject title = summary.getJSONObject("title");
                    preferenceCenterTheme.summaryTitle = ThemeConfigReader.parseText(title);
                    preferenceCenterTheme.purposeTitle = ThemeConfigReader.parseText(title);
                    preferenceCenterTheme.pageTitle = ThemeConfigReader.parseText(title);
                    preferenceCenterTheme.headerTitle = ThemeConfigReader.parseText(title);
                }
                // The summary description likewise feeds both summaryDescription and
                // purposeDescription, each through its own parseText call.
                if (summary.has("description")) {
                    JSONObject description = summary.getJSONObject("description");
                    preferenceCenterTheme.summaryDescription = ThemeConfigReader.parseText(description);
                    preferenceCenterTheme.purposeDescription = ThemeConfigReader.parseText(description);
                }
            }
            // purposesTitle feeds both purposesHeader and purposesTitle in the same way.
            if (jsonObject.has("purposesTitle")) {
                JSONObject purposesTitle = jsonObject.getJSONObject("purposesTitle");
                preferenceCenterTheme.purposesHeader = ThemeConfigReader.parseText(purposesTitle);
                preferenceCenterTheme.purposesTitle = ThemeConfigReader.parseText(purposesTitle);
            }
            if (jsonObject.has("purposesAlwaysActiveStatus")) {
                preferenceCenterTheme.alwaysActiveStatus = ThemeConfigReader.parseText(jsonObject.getJSONObject("purposesAlwaysActiveStatus"));
            }
            if (jsonObject.has("buttons")) {
                JSONObject buttons = jsonObject.getJSONObject("buttons");
                // A close button color creates a variant 0 ThemeProvider that holds the color in
                // its utils field. This is the instance that toString prints as closeButtonColor.
                if (buttons.has("closeButtonColor")) {
                    String closeButtonColor = buttons.getString("closeButtonColor");
                    ThemeProvider themeProvider = new ThemeProvider();
                    themeProvider.utils = closeButtonColor;
                    preferenceCenterTheme.closeButton = themeProvider;
                }
                // The closeButton object is parsed into a ButtonConfig. It is stored, with show
                // set to "true", only when its background color is non-empty, and it goes into the
                // holder of whatever close button instance the theme already has. That instance is
                // the one created just above when closeButtonColor was present.
                if (buttons.has("closeButton")) {
                    JSONObject closeButtonJson = buttons.getJSONObject("closeButton");
                    ThemeProvider themeProvider2 = preferenceCenterTheme.closeButton;
                    ButtonConfig buttonConfig = ThemeConfigReader.parseButton(closeButtonJson);
                    if (!StringChecks.isEmpty(buttonConfig.backgroundColor)) {
                        buttonConfig.show = "true";
                        themeProvider2.holder = buttonConfig;
                        preferenceCenterTheme.closeButton = themeProvider2;
                    }
                }
                if (buttons.has("backButtonColor")) {
                    preferenceCenterTheme.backButtonColor = buttons.getString("backButtonColor");
                }
                if (buttons.has("acceptAll")) {
                    preferenceCenterTheme.acceptAllButton = ThemeConfigReader.parseButton(buttons.getJSONObject("acceptAll"));
                }
                if (buttons.has("rejectAll")) {
                    preferenceCenterTheme.rejectAllButton = ThemeConfigReader.parseButton(buttons.getJSONObject("rejectAll"));
                }
                if (buttons.has("confirmMyChoice")) {
                    preferenceCenterTheme.confirmMyChoiceButton = ThemeConfigReader.parseButton(buttons.getJSONObject("confirmMyChoice"));
                }
            }
            if (jsonObject.has("links")) {
                JSONObject links = jsonObject.getJSONObject("links");
                if (links.has("policyLink")) {
                    LinkTheme policyLinkTheme = ThemeConfigReader.parseLink(links.getJSONObject("policyLink"));
                    preferenceCenterTheme.policyLink = policyLinkTheme;
                }
                if (links.has("vendorList")) {
                    LinkTheme vendorLink = ThemeConfigReader.parseLink(links.getJSONObject("vendorList"));
                    preferenceCenterTheme.vendorListLink = vendorLink;
                }
            }
        } else {
            preferenceCenterTheme = null;
        }
        // The UI configuration side comes from the UiConfigStore for the same apiSource. The SDK
        // config is read here because its link color is applied in both outcomes below.
        PreferenceCenterTheme uiPc = ((UiConfigStore) this.uiStore).getPreferenceCenterTheme(apiSource);
        ThemeMerger merger = (ThemeMerger) this.merger;
        SdkConfig sdkConfig = ((ThemeConfigReader) this.configReader).getSdkConfig();
        merger.getClass();
        // Without a theme JSON section, the UI model is returned. If the SDK config has a
        // non-empty link color, that color first becomes the text color of the UI model's policy
        // link label, which requires the policy link and its label to be non-null. Either path
        // returns null when the store returned no model.
        if (preferenceCenterTheme == null) {
            if (sdkConfig != null && !StringChecks.isEmpty(sdkConfig.linkColor)) {
                String linkColor = sdkConfig.linkColor;
                if (uiPc == null) {
                    return null;
                }
                LinkTheme linkTheme = uiPc.policyLink;
                TextStyle2 textStyle2 = linkTheme.label;
                textStyle2.textColor = linkColor;
                linkTheme.label = textStyle2;
                uiPc.policyLink = linkTheme;
            }
            return uiPc;
        }
        // When the store gave no UI model, the parsed theme JSON model is returned with no merge.
        if (uiPc == null) {
            return preferenceCenterTheme;
        }
        // Each color passes the theme value and the UI value to pickValue, and the result replaces
        // the theme value only when it is non-null and non-empty. For example, if pickValue
        // returns "" for backgroundColor, the theme's own background color stays as parsed.
        String backgroundColor = ThemeMerger.pickValue(preferenceCenterTheme.backgroundColor, uiPc.backgroundColor);
        if (backgroundColor != null && !StringChecks.isEmpty(backgroundColor)) {
            preferenceCenterTheme.backgroundColor = backgroundColor;
        }
        String headerColor = ThemeMerger.pickValue(preferenceCenterTheme.headerColor, uiPc.headerColor);
        if (headerColor != null && !StringChecks.isEmpty(headerColor)) {
            preferenceCenterTheme.headerColor = headerColor;
        }
        String rightChevronColor = ThemeMerger.pickValue(preferenceCenterTheme.rightChevronColor, uiPc.rightChevronColor);
        if (rightChevronColor != null && !StringChecks.isEmpty(rightChevronColor)) {
            preferenceCenterTheme.rightChevronColor = rightChevronColor;
        }
        // layoutOptions, and buttonOptions further down, are taken from the UI model outright,
        // because the theme JSON parse above never sets them.
        preferenceCenterTheme.layoutOptions = uiPc.layoutOptions;
        TextStyle2 summaryTitle = preferenceCenterTheme.summaryTitle;
        ThemeMerger.mergeText(summaryTitle, uiPc.summaryTitle);
        preferenceCenterTheme.summaryTitle = summaryTitle;
        TextStyle2 headerTitle = preferenceCenterTheme.headerTitle;
        ThemeMerger.mergeText(headerTitle, uiPc.headerTitle);
        preferenceCenterTheme.headerTitle = headerTitle;
        TextStyle2 listItemTitle = preferenceCenterTheme.listItemTitle;
        ThemeMerger.mergeText(listItemTitle, uiPc.listItemTitle);
        preferenceCenterTheme.listItemTitle = listItemTitle;
        TextStyle2 groupTitle = preferenceCenterTheme.groupTitle;
        ThemeMerger.mergeText(groupTitle, uiPc.groupTitle);
        preferenceCenterTheme.groupTitle = groupTitle;
        TextStyle2 groupDescription = preferenceCenterTheme.groupDescription;
        ThemeMerger.mergeText(groupDescription, uiPc.groupDescription);
        preferenceCenterTheme.groupDescription = groupDescription;
        // Unlike the colors above, selectionColor, focusColor and focusTextColor take the
        // pickValue result directly, even when it is null or empty.
        preferenceCenterTheme.selectionColor = ThemeMerger.pickValue(preferenceCenterTheme.selectionColor, uiPc.selectionColor);
        TextStyle2 summaryDescription = preferenceCenterTheme.summaryDescription;
        ThemeMerger.mergeText(summaryDescription, uiPc.summaryDescription);
        preferenceCenterTheme.summaryDescription = summaryDescription;
        TextStyle2 purposeDescription = preferenceCenterTheme.purposeDescription;
        ThemeMerger.mergeText(purposeDescription, uiPc.purposeDescription);
        preferenceCenterTheme.purposeDescription = purposeDescription;
        TextStyle2 purposeTitle = preferenceCenterTheme.purposeTitle;
        ThemeMerger.mergeText(purposeTitle, uiPc.purposeTitle);
        preferenceCenterTheme.purposeTitle = purposeTitle;
        TextStyle2 pageTitle = preferenceCenterTheme.pageTitle;
        ThemeMerger.mergeText(pageTitle, uiPc.pageTitle);
        preferenceCenterTheme.pageTitle = pageTitle;
        TextStyle2 purposesTitle = preferenceCenterTheme.purposesTitle;
        ThemeMerger.mergeText(purposesTitle, uiPc.purposesTitle);
        preferenceCenterTheme.purposesTitle = purposesTitle;
        preferenceCenterTheme.focusColor = ThemeMerger.pickValue(preferenceCenterTheme.focusColor, uiPc.focusColor);
        preferenceCenterTheme.focusTextColor = ThemeMerger.pickValue(preferenceCenterTheme.focusTextColor, uiPc.focusTextColor);
        // The policy link comes from mergeLink, which also gets the SDK config. Its options are
        // then copied from the UI policy link, which must therefore be non-null.
        LinkTheme linkColor = ThemeMerger.mergeLink(preferenceCenterTheme.policyLink, uiPc.policyLink, sdkConfig);
        linkColor.options = uiPc.policyLink.options;
        preferenceCenterTheme.policyLink = linkColor;
        LinkTheme vendorLinkTheme = preferenceCenterTheme.vendorListLink;
        ThemeMerger.mergeLinkStyle(vendorLinkTheme, uiPc.vendorListLink);
        preferenceCenterTheme.vendorListLink = vendorLinkTheme;
        // The additional link keeps its merged style, takes the UI label text when that text is
        // non-null, and always takes the UI label visibility. The UI additionalLink and its label
        // must be non-null, and the theme's additionalLink must have a label.
        LinkTheme additionalLink = preferenceCenterTheme.additionalLink;
        ThemeMerger.mergeLinkStyle(additionalLink, uiPc.additionalLink);
        TextStyle2 uiLinkLabel = uiPc.additionalLink.label;
        String uiLinkText = uiLinkLabel.text;
        if (uiLinkText != null) {
            additionalLink.label.text = uiLinkText;
        }
        additionalLink.label.visibility = uiLinkLabel.visibility;
        preferenceCenterTheme.additionalLink = additionalLink;
        preferenceCenterTheme.buttonOptions = uiPc.buttonOptions;
        ButtonConfig acceptAllButton = preferenceCenterTheme.acceptAllButton;
        ThemeMerger.mergeButton(acceptAllButton, uiPc.acceptAllButton);
        preferenceCenterTheme.acceptAllButton = acceptAllButton;
        ButtonConfig rejectAllButton = preferenceCenterTheme.rejectAllButton;
        ThemeMerger.mergeButton(rejectAllButton, uiPc.rejectAllButton);
        preferenceCenterTheme.rejectAllButton = rejectAllButton;
        ButtonConfig confirmMyChoiceButton = preferenceCenterTheme.confirmMyChoiceButton;
        ThemeMerger.mergeButton(confirmMyChoiceButton, uiPc.confirmMyChoiceButton);
        preferenceCenterTheme.confirmMyChoiceButton = confirmMyChoiceButton;
        // The close button is merged as a whole variant 0 provider through mergeCloseButton, with
        // the UI model's close button as the second argument.
        ThemeProvider themeProvider3 = preferenceCenterTheme.closeButton;
        ThemeMerger.mergeCloseButton(themeProvider3, uiPc.closeButton);
        preferenceCenterTheme.closeButton = themeProvider3;
        // The always-active status is merged with mergeStatusText, and then takes the UI text
        // whenever that text is non-empty. For example, UI text "Always Active" replaces whatever
        // text the theme had.
        TextStyle2 alwaysActiveStatus = preferenceCenterTheme.alwaysActiveStatus;
        ThemeMerger.mergeStatusText(alwaysActiveStatus, uiPc.alwaysActiveStatus);
        if (!StringChecks.isEmpty(uiPc.alwaysActiveStatus.text)) {
            alwaysActiveStatus.text = uiPc.alwaysActiveStatus.text;
        }
        preferenceCenterTheme.alwaysActiveStatus = alwaysActiveStatus;
        TextStyle2 purposesHeader = preferenceCenterTheme.purposesHeader;
        ThemeMerger.mergeStatusText(purposesHeader, uiPc.purposesHeader);
        preferenceCenterTheme.purposesHeader = purposesHeader;
        LogoTheme logo = preferenceCenterTheme.logo;
        ThemeMerger.mergeLogo(logo, uiPc.logo);
        preferenceCenterTheme.logo = logo;
        // The toggle thumb colors and the line break color follow the same keep-only-if-non-empty
        // rule as the colors at the top. toggleTrackColor and vendorListLink text are not touched
        // here beyond the calls above.
        String toggleThumbColorOn = ThemeMerger.pickValue(preferenceCenterTheme.toggleThumbColorOn, uiPc.toggleThumbColorOn);
        if (toggleThumbColorOn != null && !StringChecks.isEmpty(toggleThumbColorOn)) {
            preferenceCenterTheme.toggleThumbColorOn = toggleThumbColorOn;
        }
        String toggleThumbColorOff = ThemeMerger.pickValue(preferenceCenterTheme.toggleThumbColorOff, uiPc.toggleThumbColorOff);
        if (toggleThumbColorOff != null && !StringChecks.isEmpty(toggleThumbColorOff)) {
            preferenceCenterTheme.toggleThumbColorOff = toggleThumbColorOff;
        }
        String lineBreakColor = ThemeMerger.pickValue(preferenceCenterTheme.lineBreakColor, uiPc.lineBreakColor);
        if (lineBreakColor != null && !StringChecks.isEmpty(lineBreakColor)) {
            preferenceCenterTheme.lineBreakColor = lineBreakColor;
        }
        return preferenceCenterTheme;
    }

    /**
     * Builds the purposes screen data from two JSON strings stored in purposesSource's
     * preferences, the UI server data and the purpose server data, combined with this.uiStore's UI
     * configuration. The integer i goes to TextParser for the summary texts and the save button.
     * Parse failures of the stored strings, and of single purposes, are logged and absorbed. A UI
     * configuration without a summary object throws JSONException.
     */
    @NonNull
    public final PurposesUiData getPurposesData(app.consent.PurposesSource purposesSource, int i) throws JSONException {
        PurposeDataParser parser = (PurposeDataParser) this.purposesParser;
        JSONObject uiPurposeData = ((UiConfigStore) this.uiStore).getUiConfig();
        parser.getClass();
        JSONObject purposeJsonObject2 = new JSONObject();
        // Both strings default to empty when they were never stored.
        String uiServerData = purposesSource.storage.getPreferences().getString("OT_UC_PURPOSES_UI_SERVER_DATA", "");
        String srvrResp = purposesSource.storage.getPreferences().getString("OT_UC_PURPOSES_PURPOSE_SERVER_DATA", "");
        JSONArray arr = new JSONArray();
        // If the UI server data fails to parse, for example because it is empty (new
        // JSONObject("") throws JSONException), purposeJsonObject2 stays the empty object from
        // above, and the result carries only defaults and UI configuration values. If only the
        // purpose server data fails, the parsed UI data is kept but gets no purposes array.
        try {
            purposeJsonObject2 = new JSONObject(uiServerData);
            JSONObject generalForTopics = purposeJsonObject2.optJSONObject("general");
            // defaultTopics is general.topicsLabel when present, and "topics" when the key or the
            // general object is missing.
            String defaultTopics = generalForTopics != null ? generalForTopics.optString("topicsLabel", "topics") : "topics";
            JSONObject jsonPurposeRespObj = new JSONObject(srvrResp);
            JSONArray iVars = null;
            // The loop runs once per key of the purpose response object. iVars is threaded
            // through, so each call to appendPurpose receives what the previous call returned,
            // starting from null. Each call is given the same output array to fill.
            for (int index = 0; index < jsonPurposeRespObj.length(); index++) {
                iVars = purposesSource.appendPurpose(arr, defaultTopics, jsonPurposeRespObj, iVars, index);
                OTLogger.a(3, "UCPurposesDataHandler", "UCP purpose array :" + arr);
            }
            // The collected array is written under "purposes", where the parsing loop near the end
            // of this method reads it.
            purposeJsonObject2.put("purposes", arr);
            OTLogger.a(3, "UCPurposesDataHandler", "UCP Object :" + purposeJsonObject2);
        } catch (JSONException e) {
            androidx.compose.foundation.h_2.e(e, new StringBuilder("Error in constructing Purposes data :"), 6, "UCPurposesDataHandler");
        }
        PurposesUiData purposesData = new PurposesUiData();
        if (purposeJsonObject2.has("general")) {
            JSONObject generalDataObject = purposeJsonObject2.getJSONObject("general");
            if (generalDataObject.has("show")) {
                purposesData.show = generalDataObject.getString("show");
            }
            // An options label that is missing or empty becomes "Options".
            String options = generalDataObject.optString("options", "");
            if (StringChecks.isEmpty(options)) {
                options = "Options";
            }
            purposesData.optionsLabel = options;
            // pageHeader is set only when the key exists. An empty value becomes "Consent
            // Purposes", so a missing key leaves the model default instead.
            if (generalDataObject.has("pageHeader")) {
                String pageHeader = generalDataObject.getString("pageHeader");
                if (StringChecks.isEmpty(pageHeader)) {
                    pageHeader = "Consent Purposes";
                }
                purposesData.pageHeader = pageHeader;
            }
        }
        // The logo flag comes from the UI configuration's general.showOTLogo, not from the server
        // data.
        if (uiPurposeData.has("general")) {
            JSONObject uiGeneralObject = uiPurposeData.getJSONObject("general");
            if (uiGeneralObject.has("showOTLogo")) {
                purposesData.showLogo = uiGeneralObject.getBoolean("showOTLogo");
            }
        }
        JSONObject highlightedSectionProperty = uiPurposeData.getJSONObject("summary");
        // Title and description styles are parsed from the UI configuration's summary object using
        // i. applyText then receives the server data object, the style and the key, so anything it
        // takes from the server data lands in the same style object.
        TextStyle2 titleTextProp = TextParser.parseText(highlightedSectionProperty, "title", i);
        TextParser.applyText(purposeJsonObject2, titleTextProp, "title");
        purposesData.title = titleTextProp;
        TextStyle2 highlightedTextProp = TextParser.parseText(highlightedSectionProperty, "description", i);
        TextParser.applyText(purposeJsonObject2, highlightedTextProp, "description");
        purposesData.description = highlightedTextProp;
        if (purposeJsonObject2.has("buttons")) {
            JSONObject purposeButtons = purposeJsonObject2.getJSONObject("buttons");
            JSONObject savePreferencesButton = null;
            if (uiPurposeData.has("buttons")) {
                JSONObject uiButtons = uiPurposeData.getJSONObject("buttons");
                if (uiButtons.has("savePreferencesButton")) {
                    savePreferencesButton = uiButtons.getJSONObject("savePreferencesButton");
                }
            }
            if (purposeButtons.has("saveChoiceButton")) {
                JSONObject saveBtn = purposeButtons.getJSONObject("saveChoiceButton");
                ButtonConfig buttonProperty;
                // A savePreferencesButton in the UI configuration takes precedence and is parsed
                // with i. Otherwise the button is built from the server saveChoiceButton's border
                // radius, text and font, and a failure part-way is logged, leaving the fields set
                // so far.
                if (savePreferencesButton != null) {
                    buttonProperty = TextParser.parseButton(savePreferencesButton, i);
                } else {
                    buttonProperty = new ButtonConfig();
                    try {
                        if (saveBtn.has("borderRadius")) {
                            buttonProperty.borderRadius = saveBtn.getString("borderRadius");
                        }
                        if (saveBtn.has("text")) {
                            buttonProperty.text = saveBtn.getString("text");
                        }
                        buttonProperty.fontProperty = TextParser.parseFont(saveBtn);
                    } catch (JSONException e) {
                        androidx.compose.foundation.h_2.e(e, new StringBuilder("Error in parsing button property :"), 6, "OneTrust");
                    }
                }
                // The server button text is applied after either branch, so it overrides any text
                // that came from the UI configuration button.
                if (saveBtn.has("text")) {
                    buttonProperty.text = saveBtn.getString("text");
                }
                purposesData.saveButton = buttonProperty;
            }
        }
        if (purposeJsonObject2.has("purposes")) {
            JSONArray purposes = purposeJsonObject2.getJSONArray("purposes");
            ArrayList<model.PurposeItem> purposeItems = new ArrayList<>();
            for (int index = 0; index < purposes.length(); index++) {
                model.PurposeItem purposeItem = new model.PurposeItem();
                // A purpose is added only after all three parse steps succeed. One that throws is
                // logged and left out, and the remaining purposes still load.
                try {
                    JSONObject purposeJson = purposes.getJSONObject(index);
                    PurposeDataParser.parseGeneral(purposeItem, purposeJson);
                    PurposeDataParser.parseTopics(purposeItem, purposeJson);
                    PurposeDataParser.parseOptions(purposeItem, purposeJson);
                    purposeItems.add(purposeItem);
                } catch (JSONException e2) {
                    androidx.compose.foundation.h_2.e(e2, new StringBuilder("parsePurposeData error :"), 6, "OneTrust");
                }
            }
            purposesData.purposes = purposeItems;
            OTLogger.a(3, "OneTrust", "MOBILE_DATA_TITLE" + purposesData.purposes);
        }
        return purposesData;
    }

    /**
     * Builds the purpose details theme from the theme JSON section purposeDetailsTheme and from a
     * UI model built right here from the store's configuration and mode. It returns the UI model
     * when the section is absent, and otherwise the merged theme model.
     */
    @Nullable
    public final PurposeDetailsTheme getPurposeDetailsTheme() throws JSONException {
        JSONObject detailsJson;
        ThemeConfigReader reader = (ThemeConfigReader) this.configReader;
        JSONObject themeJson = reader.getThemeJson();
        PurposeDetailsTheme purposeDetailsTheme = null;
        if (themeJson != null && themeJson.has("purposeDetailsTheme")) {
            detailsJson = themeJson.getJSONObject("purposeDetailsTheme");
        } else {
            detailsJson = null;
        }
        if (detailsJson != null) {
            PurposeDetailsTheme theme = new PurposeDetailsTheme();
            if (detailsJson.has("backgroundColor")) {
                theme.backgroundColor = detailsJson.getString("backgroundColor");
            }
            if (detailsJson.has("lineBreakColor")) {
                theme.lineBreakColor = detailsJson.getString("lineBreakColor");
            }
            if (detailsJson.has("toggleThumbColorOn")) {
                theme.toggleThumbColorOn = detailsJson.getString("toggleThumbColorOn");
            }
            if (detailsJson.has("toggleThumbColorOff")) {
                theme.toggleThumbColorOff = detailsJson.getString("toggleThumbColorOff");
            }
            if (detailsJson.has("toggleTrackColor")) {
                theme.toggleTrackColor = detailsJson.getString("toggleTrackColor");
            }
            if (detailsJson.has("backButtonColor")) {
                theme.backButtonColor = detailsJson.getString("backButtonColor");
            }
            // The group summary title feeds both groupTitle and headerTitle, each through its own
            // parseText call.
            if (detailsJson.has("groupSummary")) {
                JSONObject groupSummary = detailsJson.getJSONObject("groupSummary");
                if (groupSummary.has("title")) {
                    JSONObject title = groupSummary.getJSONObject("title");
                    theme.groupTitle = ThemeConfigReader.parseText(title);
                    theme.headerTitle = ThemeConfigReader.parseText(title);
                }
                if (groupSummary.has("description")) {
                    theme.groupDescription = ThemeConfigReader.parseText(groupSummary.getJSONObject("description"));
                }
            }
            if (detailsJson.has("consentTitle")) {
                theme.consentTitle = ThemeConfigReader.parseText(detailsJson.getJSONObject("consentTitle"));
            }
            if (detailsJson.has("legitInterestTitle")) {
                theme.legitInterestTitle = ThemeConfigReader.parseText(detailsJson.getJSONObject("legitInterestTitle"));
            }
            if (detailsJson.has("purposesAlwaysActiveStatus")) {
                theme.alwaysActiveStatus = ThemeConfigReader.parseText(detailsJson.getJSONObject("purposesAlwaysActiveStatus"));
            }
            // Each of the three links is parsed with parseLink only when its key exists under
            // links.
            if (detailsJson.has("links")) {
                JSONObject links = detailsJson.getJSONObject("links");
                if (links.has("vendorList")) {
                    theme.vendorListLink = ThemeConfigReader.parseLink(links.getJSONObject("vendorList"));
                }
                if (links.has("sdkList")) {
                    theme.sdkListLink = ThemeConfigReader.parseLink(links.getJSONObject("sdkList"));
                }
                if (links.has("fullLegalText")) {
                    theme.fullLegalTextLink = ThemeConfigReader.parseLink(links.getJSONObject("fullLegalText"));
                }
            }
            purposeDetailsTheme = theme;
        }
        UiConfigStore uiConfigStore = (UiConfigStore) this.uiStore;
        uiConfigStore.getClass();
        // The UI model is always built, even when the theme model exists, because it is either
        // returned or merged below. The mode is read once from the store and used for every
        // dark-variant choice in this method.
        PurposeDetailsTheme purposesDetailsTheme = new PurposeDetailsTheme();
        JSONObject uiConfig = uiConfigStore.getUiConfig();
        boolean hasGeneral = uiConfig.has("general");
        int mode = uiConfigStore.mode;
        if (hasGeneral) {
            JSONObject general = uiConfig.getJSONObject("general");
            String backgroundColor = general.optString("backgroundColor");
            String backgroundColorDark = general.optString("backgroundColorDark");
            String inactiveColor = "";
            // mode 11 takes the dark variants
            if (mode == 11) {
                if (!StringChecks.isEmpty(backgroundColorDark)) {
                    backgroundColor = backgroundColorDark;
                } else {
                    backgroundColor = "";
                }
            } else if (StringChecks.isEmpty(backgroundColor)) {
                backgroundColor = "";
            }
            purposesDetailsTheme.backgroundColor = backgroundColor;
            String toggleActiveColor = general.optString("toggleActiveColor");
            String toggleActiveColorDark = general.optString("toggleActiveColorDark");
            if (mode == 11) {
                if (!StringChecks.isEmpty(toggleActiveColorDark)) {
                    toggleActiveColor = toggleActiveColorDark;
                } else {
                    toggleActiveColor = "";
                }
            } else if (StringChecks.isEmpty(toggleActiveColor)) {
                toggleActiveColor = "";
            }
            purposesDetailsTheme.toggleThumbColorOn = toggleActiveColor;
            // inactiveColor starts empty and is set only from a non-empty value of the key that
            // the mode picks. For example, with mode 11 and toggleInactiveColorDark empty, the
            // result is "" even if toggleInactiveColor has a value.
            String toggleInactiveColor = general.optString("toggleInactiveColor");
            String toggleInactiveColorDark = general.optString("toggleInactiveColorDark");
            if (mode == 11) {
                if (!StringChecks.isEmpty(toggleInactiveColorDark)) {
                    inactiveColor = toggleInactiveColorDark;
                }
            } else if (!StringChecks.isEmpty(toggleInactiveColor)) {
                inactiveColor = toggleInactiveColor;
            }
            purposesDetailsTheme.toggleThumbColorOff = inactiveColor;
        }
        // groupTitle uses the list item title color and font size, and then a non-empty
        // summary.title.fontSize replaces its font size. This assumes parseText returned a style
        // with a non-null font property.
        if (uiConfig.has("purposeListItem")) {
            TextStyle2 groupTitle = UiConfigStore.parseText(uiConfig.getJSONObject("purposeListItem"), mode, "titleTextColor", "titleTextColorDark",
                    "titleFontSize");
            if (uiConfig.has("summary")) {
                JSONObject summary = uiConfig.getJSONObject("summary");
                if (summary.has("title")) {
                    JSONObject summaryTitle = summary.getJSONObject("title");
                    if (summaryTitle.has("fontSize")) {
                        String fontSize = summaryTitle.getString("fontSize");
                        if (!StringChecks.isEmpty(fontSize)) {
                            ThemeConfig2 font = groupTitle.fontProperty;
                            font.fontSize = fontSize;
                            groupTitle.fontProperty = font;
                        }
                    }
                }
            }
            purposesDetailsTheme.groupTitle = groupTitle;
        }
        // headerTitle is parsed again from the same list item without the font size override, so
        // it can differ from groupTitle in size. The always-active status comes from the same
        // object.
        if (uiConfig.has("purposeListItem")) {
            JSONObject purposeListItem = uiConfig.getJSONObject("purposeListItem");
            purposesDetailsTheme.headerTitle = UiConfigStore.parseText(purposeListItem, mode, "titleTextColor", "titleTextColorDark", "titleFontSize");
            purposesDetailsTheme.alwaysActiveStatus = UiConfigStore.parseStatusText(purposeListItem, mode);
        }
        // groupDescription, consentTitle and legitInterestTitle are three separate parses of
        // summary.description. The back button color is the text color of the first one.
        if (uiConfig.has("summary")) {
            JSONObject summary = uiConfig.getJSONObject("summary");
            if (summary.has("description")) {
                JSONObject description = summary.getJSONObject("description");
                TextStyle2 groupDescription = UiConfigStore.parseText(description, mode, "textColor", "textColorDark", "fontSize");
                TextStyle2 consentTitle = UiConfigStore.parseText(description, mode, "textColor", "textColorDark", "fontSize");
                TextStyle2 legitInterestTitle = UiConfigStore.parseText(description, mode, "textColor", "textColorDark", "fontSize");
                purposesDetailsTheme.groupDescription = groupDescription;
                purposesDetailsTheme.consentTitle = consentTitle;
                purposesDetailsTheme.legitInterestTitle = legitInterestTitle;
                purposesDetailsTheme.backButtonColor = groupDescription.textColor;
            }
        }
        // The sdk list, vendor list and full legal text links are all parsed from the one
        // policyLink object, with the same mode and flag.
        if (uiConfig.has("links")) {
            JSONObject links = uiConfig.getJSONObject("links");
            if (links.has("policyLink")) {
                JSONObject policyLink = links.getJSONObject("policyLink");
                LinkTheme sdkListLink = UiConfigStore.parseLink(policyLink, mode, false);
                LinkTheme vendorListLink = UiConfigStore.parseLink(policyLink, mode, false);
                LinkTheme fullLegalTextLink = UiConfigStore.parseLink(policyLink, mode, false);
                purposesDetailsTheme.sdkListLink = sdkListLink;
                purposesDetailsTheme.vendorListLink = vendorListLink;
                purposesDetailsTheme.fullLegalTextLink = fullLegalTextLink;
            }
        }
        ThemeMerger merger = (ThemeMerger) this.merger;
        SdkConfig sdkConfig = reader.getSdkConfig();
        merger.getClass();
        // Without a theme JSON section, a non-empty SDK link color becomes the label color of the
        // vendor list link and the sdk list link. The sdk list link's label object is also
        // assigned as the full legal text link's label, so those two links share one label object.
        // All three links must be non-null here.
        if (purposeDetailsTheme == null) {
            if (sdkConfig != null && !StringChecks.isEmpty(sdkConfig.linkColor)) {
                String linkColor = sdkConfig.linkColor;
                LinkTheme vendorListLink = purposesDetailsTheme.vendorListLink;
                TextStyle2 style3 = vendorListLink.label;
                style3.textColor = linkColor;
                vendorListLink.label = style3;
                purposesDetailsTheme.vendorListLink = vendorListLink;
                LinkTheme policyLinkTheme = purposesDetailsTheme.sdkListLink;
                TextStyle2 style = policyLinkTheme.label;
                policyLinkTheme.label = style;
                purposesDetailsTheme.sdkListLink = policyLinkTheme;
                LinkTheme fullLegalText = purposesDetailsTheme.fullLegalTextLink;
                style.textColor = linkColor;
                fullLegalText.label = style;
                purposesDetailsTheme.fullLegalTextLink = fullLegalText;
            }
            return purposesDetailsTheme;
        }
        // The merge covers only the fields listed below. lineBreakColor, toggleTrackColor,
        // legitInterestTitle and alwaysActiveStatus keep their theme JSON values. The colors
        // follow the keep-only-if-non-empty rule, and the texts are merged in place.
        String backgroundColor = ThemeMerger.pickValue(purposeDetailsTheme.backgroundColor, purposesDetailsTheme.backgroundColor);
        if (backgroundColor != null && !StringChecks.isEmpty(backgroundColor)) {
            purposeDetailsTheme.backgroundColor = backgroundColor;
        }
        String backButtonColor = ThemeMerger.pickValue(purposeDetailsTheme.backButtonColor, purposesDetailsTheme.backButtonColor);
        if (backButtonColor != null && !StringChecks.isEmpty(backButtonColor)) {
            purposeDetailsTheme.backButtonColor = backButtonColor;
        }
        String toggleThumbColorOn = ThemeMerger.pickValue(purposeDetailsTheme.toggleThumbColorOn, purposesDetailsTheme.toggleThumbColorOn);
        if (toggleThumbColorOn != null && !StringChecks.isEmpty(toggleThumbColorOn)) {
            purposeDetailsTheme.toggleThumbColorOn = toggleThumbColorOn;
        }
        String toggleThumbColorOff = ThemeMerger.pickValue(purposeDetailsTheme.toggleThumbColorOff, purposesDetailsTheme.toggleThumbColorOff);
        if (toggleThumbColorOff != null && !StringChecks.isEmpty(toggleThumbColorOff)) {
            purposeDetailsTheme.toggleThumbColorOff = toggleThumbColorOff;
        }
        TextStyle2 groupTitle = purposeDetailsTheme.groupTitle;
        ThemeMerger.mergeText(groupTitle, purposesDetailsTheme.groupTitle);
        purposeDetailsTheme.groupTitle = groupTitle;
        TextStyle2 headerTitle = purposeDetailsTheme.headerTitle;
        ThemeMerger.mergeText(headerTitle, purposesDetailsTheme.headerTitle);
        purposeDetailsTheme.headerTitle = headerTitle;
        TextStyle2 groupDescription = purposeDetailsTheme.groupDescription;
        ThemeMerger.mergeText(groupDescription, purposesDetailsTheme.groupDescription);
        purposeDetailsTheme.groupDescription = groupDescription;
        TextStyle2 consentTitle = purposeDetailsTheme.consentTitle;
        ThemeMerger.mergeText(consentTitle, purposesDetailsTheme.consentTitle);
        purposeDetailsTheme.consentTitle = consentTitle;
        // Each link is replaced by the object mergeLink returns for the theme link, the UI link
        // and the SDK config.
        purposeDetailsTheme.vendorListLink = ThemeMerger.mergeLink(purposeDetailsTheme.vendorListLink, purposesDetailsTheme.vendorListLink, sdkConfig);
        purposeDetailsTheme.sdkListLink = ThemeMerger.mergeLink(purposeDetailsTheme.sdkListLink, purposesDetailsTheme.sdkListLink, sdkConfig);
        purposeDetailsTheme.fullLegalTextLink = ThemeMerger.mergeLink(purposeDetailsTheme.fullLegalTextLink, purposesDetailsTheme.fullLegalTextLink, sdkConfig);
        return purposeDetailsTheme;
    }

    /**
     * Builds the SDK list theme from the theme JSON section sdkListTheme, plus allowAllToggleText
     * from vendorListTheme, and from a UI model whose dark choice is made by i. It returns the UI
     * model when the section is absent. Any Throwable, including JSONException and
     * NullPointerException, propagates as it is through sneakyThrow.
     */
    @NonNull
    public final SdkListTheme getSdkListTheme(int i) {
        try {
            SdkListTheme sdkListTheme;
            ThemeConfigReader reader = (ThemeConfigReader) this.configReader;
            JSONObject themeJson = reader.getThemeJson();
            JSONObject uiVendorList = null;
            JSONObject sdkListJson;
            if (themeJson != null && themeJson.has("sdkListTheme")) {
                sdkListJson = themeJson.getJSONObject("sdkListTheme");
            } else {
                sdkListJson = null;
            }
            // The vendor list section is read only to take allowAllToggleText, and only when the
            // SDK list section itself exists.
            JSONObject themeJson2 = reader.getThemeJson();
            JSONObject vendorListJson;
            if (themeJson2 != null && themeJson2.has("vendorListTheme")) {
                vendorListJson = themeJson2.getJSONObject("vendorListTheme");
            } else {
                vendorListJson = null;
            }
            if (sdkListJson != null) {
                sdkListTheme = new SdkListTheme();
                if (sdkListJson.has("backgroundColor")) {
                    sdkListTheme.backgroundColor = sdkListJson.getString("backgroundColor");
                }
                if (sdkListJson.has("lineBreakColor")) {
                    sdkListTheme.lineBreakColor = sdkListJson.getString("lineBreakColor");
                }
                if (sdkListJson.has("filterOnColor")) {
                    sdkListTheme.filterOnColor = sdkListJson.getString("filterOnColor");
                }
                if (sdkListJson.has("filterOffColor")) {
                    sdkListTheme.filterOffColor = sdkListJson.getString("filterOffColor");
                }
                if (sdkListJson.has("searchBar")) {
                    sdkListTheme.searchBar = ThemeConfigReader.parseSearchBar(sdkListJson.getJSONObject("searchBar"));
                }
                if (sdkListJson.has("summary")) {
                    JSONObject summary = sdkListJson.getJSONObject("summary");
                    if (summary.has("title")) {
                        sdkListTheme.title = ThemeConfigReader.parseText(summary.getJSONObject("title"));
                    }
                    if (summary.has("description")) {
                        sdkListTheme.description = ThemeConfigReader.parseText(summary.getJSONObject("description"));
                    }
                }
                if (vendorListJson != null && vendorListJson.has("allowAllToggleText")) {
                    sdkListTheme.allowAllToggleText = ThemeConfigReader.parseText(vendorListJson.getJSONObject("allowAllToggleText"));
                }
                if (sdkListJson.has("filterList")) {
                    JSONObject filterList = sdkListJson.getJSONObject("filterList");
                    if (filterList.has("selectionColor")) {
                        sdkListTheme.selectionColor = filterList.getString("selectionColor");
                    }
                    if (filterList.has("navItem")) {
                        sdkListTheme.navItem = ThemeConfigReader.parseText(filterList.getJSONObject("navItem"));
                    }
                    if (filterList.has("sdkItem")) {
                        sdkListTheme.sdkItem = ThemeConfigReader.parseText(filterList.getJSONObject("sdkItem"));
                    }
                    if (filterList.has("buttons")) {
                        JSONObject buttons = filterList.getJSONObject("buttons");
                        if (buttons.has("backButtonColor")) {
                            sdkListTheme.backButtonColor = buttons.getString("backButtonColor");
                        }
                        if (buttons.has("applyFilter")) {
                            sdkListTheme.applyFilterButton = ThemeConfigReader.parseButton(buttons.getJSONObject("applyFilter"));
                        }
                    }
                }
            } else {
                sdkListTheme = null;
            }
            // The UI model is always built, with i in the role that the store's mode plays in the
            // other getters.
            UiConfigStore uiConfigStore = (UiConfigStore) this.uiStore;
            uiConfigStore.getClass();
            SdkListTheme uiSdkListTheme = new SdkListTheme();
            JSONObject uiConfig = uiConfigStore.getUiConfig();
            if (uiConfig.has("vendorList")) {
                uiVendorList = uiConfig.getJSONObject("vendorList");
            }
            if (uiConfig.has("general")) {
                JSONObject general = uiConfig.getJSONObject("general");
                String backgroundColor = general.optString("backgroundColor");
                String backgroundColorDark = general.optString("backgroundColorDark");
                // 11 takes the dark variants
                if (i == 11) {
                    if (!StringChecks.isEmpty(backgroundColorDark)) {
                        backgroundColor = backgroundColorDark;
                    } else {
                        backgroundColor = "";
                    }
                } else if (StringChecks.isEmpty(backgroundColor)) {
                    backgroundColor = "";
                }
                uiSdkListTheme.backgroundColor = backgroundColor;
                String lineBreakColor = general.optString("lineBreakColor");
                String lineBreakColorDark = general.optString("lineBreakColorDark");
                if (i == 11) {
                    if (!StringChecks.isEmpty(lineBreakColorDark)) {
                        lineBreakColor = lineBreakColorDark;
                    } else {
                        lineBreakColor = "";
                    }
                } else if (StringChecks.isEmpty(lineBreakColor)) {
                    lineBreakColor = "";
                }
                uiSdkListTheme.lineBreakColor = lineBreakColor;
            }
            if (uiConfig.has("summary")) {
                JSONObject summary = uiConfig.getJSONObject("summary");
                if (summary.has("description")) {
                    uiSdkListTheme.description = UiConfigStore.parseText(summary.getJSONObject("description"), i, "textColor", "textColorDark", "fontSize");
                }
            }
            // title, navItem and sdkItem all receive the same style object, so a change to one of
            // them through a later merge shows in the others. The back button color and the
            // selection color both use the title color chosen for i.
            if (uiConfig.has("purposeListItem")) {
                JSONObject purposeListItem = uiConfig.getJSONObject("purposeListItem");
                TextStyle2 itemText = UiConfigStore.parseText(purposeListItem, i, "titleTextColor", "titleTextColorDark", "titleFontSize");
                uiSdkListTheme.title = itemText;
                String titleTextColor = purposeListItem.optString("titleTextColor");
                String titleTextColorDark = purposeListItem.optString("titleTextColorDark");
                if (i == 11) {
                    if (!StringChecks.isEmpty(titleTextColorDark)) {
                        titleTextColor = titleTextColorDark;
                    } else {
                        titleTextColor = "";
                    }
                } else if (StringChecks.isEmpty(titleTextColor)) {
                    titleTextColor = "";
                }
                uiSdkListTheme.backButtonColor = titleTextColor;
                uiSdkListTheme.navItem = itemText;
                uiSdkListTheme.selectionColor = titleTextColor;
                uiSdkListTheme.sdkItem = itemText;
            }
            // The apply filter button reuses the UI configuration's savePreferencesButton, parsed
            // with i.
            if (uiConfig.has("buttons")) {
                JSONObject buttons = uiConfig.getJSONObject("buttons");
                if (buttons.has("savePreferencesButton")) {
                    uiSdkListTheme.applyFilterButton = TextParser.parseButton(buttons.getJSONObject("savePreferencesButton"), i);
                }
            }
            // The filter colors, the search bar and the allow-all toggle text are read only when
            // the UI configuration has vendorList.general. The toggle text also needs
            // purposeListItem, even though it is taken from that object and not from the vendor
            // list.
            if (uiVendorList != null && uiVendorList.has("general")) {
                JSONObject vendorGeneral = uiVendorList.getJSONObject("general");
                if (vendorGeneral != null && vendorGeneral.has("filter")) {
                    JSONObject filter = vendorGeneral.getJSONObject("filter");
                    String color = filter.optString("color");
                    String colorDark = filter.optString("colorDark");
                    if (i == 11) {
                        if (!StringChecks.isEmpty(colorDark)) {
                            color = colorDark;
                        } else {
                            color = "";
                        }
                    } else if (StringChecks.isEmpty(color)) {
                        color = "";
                    }
                    uiSdkListTheme.filterOffColor = color;
                    // The on color follows the same choice with the variables reused: with i 11, a
                    // non-empty onColorDark is kept as it is; otherwise a non-empty onColor is
                    // copied into onColorDark, and every other case leaves "".
                    String onColor = filter.optString("onColor");
                    String onColorDark = filter.optString("onColorDark");
                    if (i == 11) {
                        if (StringChecks.isEmpty(onColorDark)) {
                            onColorDark = "";
                        }
                    } else if (!StringChecks.isEmpty(onColor)) {
                        onColorDark = onColor;
                    } else {
                        onColorDark = "";
                    }
                    uiSdkListTheme.filterOnColor = onColorDark;
                }
                if (vendorGeneral != null && vendorGeneral.has("searchBar")) {
                    uiSdkListTheme.searchBar = UiConfigStore.parseSearchBar(vendorGeneral.getJSONObject("searchBar"), i);
                }
                if (uiConfig.has("purposeListItem")) {
                    uiSdkListTheme.allowAllToggleText = UiConfigStore.parseToggleText(uiConfig.getJSONObject("purposeListItem"), i);
                }
            }
            ((ThemeMerger) this.merger).getClass();
            // Without a theme JSON section, the UI model is returned as built. lineBreakColor,
            // filterList navigation text and sdk item text are then the UI values.
            if (sdkListTheme == null) {
                return uiSdkListTheme;
            }
            String backgroundColor = ThemeMerger.pickValue(sdkListTheme.backgroundColor, uiSdkListTheme.backgroundColor);
            if (backgroundColor != null && !StringChecks.isEmpty(backgroundColor)) {
                sdkListTheme.backgroundColor = backgroundColor;
            }
            String backButtonColor = ThemeMerger.pickValue(sdkListTheme.backButtonColor, uiSdkListTheme.backButtonColor);
            if (backButtonColor != null && !StringChecks.isEmpty(backButtonColor)) {
                sdkListTheme.backButtonColor = backButtonColor;
            }
            TextStyle2 title = sdkListTheme.title;
            ThemeMerger.mergeText(title, uiSdkListTheme.title);
            sdkListTheme.title = title;
            TextStyle2 description = sdkListTheme.description;
            ThemeMerger.mergeText(description, uiSdkListTheme.description);
            sdkListTheme.description = description;
            TextStyle2 navItem = sdkListTheme.navItem;
            ThemeMerger.mergeText(navItem, uiSdkListTheme.navItem);
            sdkListTheme.navItem = navItem;
            ButtonConfig applyFilterButton = sdkListTheme.applyFilterButton;
            ThemeMerger.mergeButton(applyFilterButton, uiSdkListTheme.applyFilterButton);
            sdkListTheme.applyFilterButton = applyFilterButton;
            TextStyle2 sdkItem = sdkListTheme.sdkItem;
            // sdkItem is merged with mergeStatusText, unlike the other texts, which use mergeText.
            ThemeMerger.mergeStatusText(sdkItem, uiSdkListTheme.sdkItem);
            sdkListTheme.sdkItem = sdkItem;
            // selectionColor is computed here but applied only after the filter colors, with the
            // usual non-empty check. The order has no effect because the steps touch different
            // fields.
            String selectionColor = ThemeMerger.pickValue(sdkListTheme.selectionColor, uiSdkListTheme.selectionColor);
            String filterOnColor = ThemeMerger.pickValue(sdkListTheme.filterOnColor, uiSdkListTheme.filterOnColor);
            // A null pickValue result for a filter color throws NullPointerException, which leaves
            // the method through the catch below unchanged.
            Objects.requireNonNull(filterOnColor);
            sdkListTheme.filterOnColor = filterOnColor;
            String filterOffColor = ThemeMerger.pickValue(sdkListTheme.filterOffColor, uiSdkListTheme.filterOffColor);
            Objects.requireNonNull(filterOffColor);
            sdkListTheme.filterOffColor = filterOffColor;
            if (selectionColor != null && !StringChecks.isEmpty(selectionColor)) {
                sdkListTheme.selectionColor = selectionColor;
            }
            // The search bar and the allow-all toggle text are merged in place. lineBreakColor and
            // the filter list button colors keep their theme JSON values.
            SearchBarProperties searchBar = sdkListTheme.searchBar;
            ThemeMerger.mergeSearchBar(searchBar, uiSdkListTheme.searchBar);
            sdkListTheme.searchBar = searchBar;
            TextStyle2 allowAllToggleText = sdkListTheme.allowAllToggleText;
            ThemeMerger.mergeText(allowAllToggleText, uiSdkListTheme.allowAllToggleText);
            sdkListTheme.allowAllToggleText = allowAllToggleText;
            return sdkListTheme;
        } catch (Throwable thrown) {
            // JSONException passes on unchecked
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds the vendor details theme from the theme JSON section vendorDetailsTheme and from a UI
     * model made of the store's configuration and mode. It returns the UI model when the section
     * is absent, and otherwise the merged theme model.
     */
    @NonNull
    public final VendorDetailsTheme getVendorDetailsTheme() throws JSONException {
        JSONObject detailsJson;
        VendorDetailsTheme vendorDetailsTheme;
        ThemeConfigReader reader = (ThemeConfigReader) this.configReader;
        JSONObject theme = reader.getThemeJson();
        if (theme != null && theme.has("vendorDetailsTheme")) {
            detailsJson = theme.getJSONObject("vendorDetailsTheme");
        } else {
            detailsJson = null;
        }
        if (detailsJson != null) {
            VendorDetailsTheme theme2 = new VendorDetailsTheme();
            if (detailsJson.has("backgroundColor")) {
                theme2.backgroundColor = detailsJson.getString("backgroundColor");
            }
            if (detailsJson.has("toggleThumbColorOn")) {
                theme2.toggleThumbColorOn = detailsJson.getString("toggleThumbColorOn");
            }
            if (detailsJson.has("toggleThumbColorOff")) {
                theme2.toggleThumbColorOff = detailsJson.getString("toggleThumbColorOff");
            }
            if (detailsJson.has("toggleTrackColor")) {
                theme2.toggleTrackColor = detailsJson.getString("toggleTrackColor");
            }
            if (detailsJson.has("backButtonColor")) {
                theme2.backButtonColor = detailsJson.getString("backButtonColor");
            }
            if (detailsJson.has("title")) {
                theme2.title = ThemeConfigReader.parseText(detailsJson.getJSONObject("title"));
            }
            // The details summary title and description are parsed separately from the top-level
            // title above.
            if (detailsJson.has("detailsSummary")) {
                JSONObject summary = detailsJson.getJSONObject("detailsSummary");
                if (summary.has("title")) {
                    theme2.summaryTitle = ThemeConfigReader.parseText(summary.getJSONObject("title"));
                }
                if (summary.has("description")) {
                    theme2.summaryDescription = ThemeConfigReader.parseText(summary.getJSONObject("description"));
                }
            }
            if (detailsJson.has("consentTitle")) {
                theme2.consentTitle = ThemeConfigReader.parseText(detailsJson.getJSONObject("consentTitle"));
            }
            if (detailsJson.has("legitInterestTitle")) {
                theme2.legitInterestTitle = ThemeConfigReader.parseText(detailsJson.getJSONObject("legitInterestTitle"));
            }
            if (detailsJson.has("links")) {
                JSONObject links = detailsJson.getJSONObject("links");
                if (links.has("privacyNotice")) {
                    theme2.privacyNoticeLink = ThemeConfigReader.parseLink(links.getJSONObject("privacyNotice"));
                }
            }
            vendorDetailsTheme = theme2;
        } else {
            vendorDetailsTheme = null;
        }
        UiConfigStore uiConfigStore = (UiConfigStore) this.uiStore;
        uiConfigStore.getClass();
        VendorDetailsTheme uiVendorDetailsTheme = new VendorDetailsTheme();
        JSONObject uiConfig = uiConfigStore.getUiConfig();
        boolean hasGeneral = uiConfig.has("general");
        int mode = uiConfigStore.mode;
        if (hasGeneral) {
            JSONObject general = uiConfig.getJSONObject("general");
            // ColorPicker.pick receives the mode with both the normal and the dark value of each
            // color, for the background and the two toggle thumb colors.
            uiVendorDetailsTheme.backgroundColor = ColorPicker.pick(mode, general.optString("backgroundColor"), general.optString("backgroundColorDark"));
            String toggleActiveColor = ColorPicker.pick(mode, general.optString("toggleActiveColor"),
                    general.optString("toggleActiveColorDark"));
            String toggleInactiveColor = ColorPicker.pick(mode, general.optString("toggleInactiveColor"),
                    general.optString("toggleInactiveColorDark"));
            uiVendorDetailsTheme.toggleThumbColorOn = toggleActiveColor;
            uiVendorDetailsTheme.toggleThumbColorOff = toggleInactiveColor;
        }
        if (uiConfig.has("summary")) {
            JSONObject summary = uiConfig.getJSONObject("summary");
            if (summary.has("description")) {
                JSONObject description = summary.getJSONObject("description");
                // One parsed description style fills four fields, so summaryDescription,
                // summaryTitle, consentTitle and legitInterestTitle are the same object in the UI
                // model. Its chosen text color also becomes the back button color.
                TextStyle2 descriptionText = UiConfigStore.parseText(description, mode, "textColor", "textColorDark", "fontSize");
                uiVendorDetailsTheme.summaryDescription = descriptionText;
                uiVendorDetailsTheme.summaryTitle = descriptionText;
                uiVendorDetailsTheme.consentTitle = descriptionText;
                uiVendorDetailsTheme.legitInterestTitle = descriptionText;
                uiVendorDetailsTheme.backButtonColor = ColorPicker.pick(mode, description.optString("textColor"), description.optString("textColorDark"));
            }
        }
        JSONObject links;
        JSONObject policyLink;
        // The assignment inside the condition runs only when links exists. The privacy notice link
        // is parsed only when links.policyLink is present.
        if (uiConfig.has("links") && (links = uiConfig.getJSONObject("links")).has("policyLink")) {
            policyLink = links.getJSONObject("policyLink");
        } else {
            policyLink = null;
        }
        if (policyLink != null) {
            uiVendorDetailsTheme.privacyNoticeLink = UiConfigStore.parseLink(policyLink, mode, false);
        }
        JSONObject summaryTitleJson = null;
        if (uiConfig.has("summary")) {
            JSONObject summary = uiConfig.getJSONObject("summary");
            if (summary.has("title")) {
                summaryTitleJson = summary.getJSONObject("title");
            }
        }
        // The UI title starts as a new TextStyle2. It gets a font carrying only the size when
        // summary.title exists, and a color from the list item title keys when purposeListItem
        // exists. It is assigned in every case.
        TextStyle2 titleText = new TextStyle2();
        if (summaryTitleJson != null) {
            ThemeConfig2 font = new ThemeConfig2();
            if (summaryTitleJson.has("fontSize")) {
                font.fontSize = summaryTitleJson.getString("fontSize");
            }
            titleText.fontProperty = font;
        }
        if (uiConfig.has("purposeListItem")) {
            JSONObject purposeListItem = uiConfig.getJSONObject("purposeListItem");
            titleText.textColor = ColorPicker.pick(mode, purposeListItem.optString("titleTextColor"), purposeListItem.optString("titleTextColorDark"));
        }
        uiVendorDetailsTheme.title = titleText;
        ThemeMerger merger = (ThemeMerger) this.merger;
        SdkConfig sdkConfig = reader.getSdkConfig();
        merger.getClass();
        // Without a theme JSON section, a non-empty SDK link color becomes the privacy notice
        // link's label color. This requires the UI configuration to have supplied that link.
        if (vendorDetailsTheme == null) {
            if (sdkConfig != null && !StringChecks.isEmpty(sdkConfig.linkColor)) {
                String linkColor = sdkConfig.linkColor;
                LinkTheme policyLinkTheme = uiVendorDetailsTheme.privacyNoticeLink;
                TextStyle2 style = policyLinkTheme.label;
                style.textColor = linkColor;
                policyLinkTheme.label = style;
                uiVendorDetailsTheme.privacyNoticeLink = policyLinkTheme;
            }
            return uiVendorDetailsTheme;
        }
        // The colors follow the keep-only-if-non-empty rule. toggleTrackColor is not merged and
        // keeps its theme JSON value.
        String backgroundColor = ThemeMerger.pickValue(vendorDetailsTheme.backgroundColor, uiVendorDetailsTheme.backgroundColor);
        if (backgroundColor != null && !StringChecks.isEmpty(backgroundColor)) {
            vendorDetailsTheme.backgroundColor = backgroundColor;
        }
        String backButtonColor = ThemeMerger.pickValue(vendorDetailsTheme.backButtonColor, uiVendorDetailsTheme.backButtonColor);
        if (backButtonColor != null && !StringChecks.isEmpty(backButtonColor)) {
            vendorDetailsTheme.backButtonColor = backButtonColor;
        }
        String toggleThumbColorOn = ThemeMerger.pickValue(vendorDetailsTheme.toggleThumbColorOn, uiVendorDetailsTheme.toggleThumbColorOn);
        if (toggleThumbColorOn != null && !StringChecks.isEmpty(toggleThumbColorOn)) {
            vendorDetailsTheme.toggleThumbColorOn = toggleThumbColorOn;
        }
        String toggleThumbColorOff = ThemeMerger.pickValue(vendorDetailsTheme.toggleThumbColorOff, uiVendorDetailsTheme.toggleThumbColorOff);
        if (toggleThumbColorOff != null && !StringChecks.isEmpty(toggleThumbColorOff)) {
            vendorDetailsTheme.toggleThumbColorOff = toggleThumbColorOff;
        }
        TextStyle2 title = vendorDetailsTheme.title;
        ThemeMerger.mergeText(title, uiVendorDetailsTheme.title);
        vendorDetailsTheme.title = title;
        // The theme summaryTitle is merged with the UI summaryDescription. In the UI model that is
        // the same object as summaryTitle, so both calls receive the same UI style.
        TextStyle2 summaryTitle = vendorDetailsTheme.summaryTitle;
        ThemeMerger.mergeText(summaryTitle, uiVendorDetailsTheme.summaryDescription);
        vendorDetailsTheme.summaryTitle = summaryTitle;
        TextStyle2 summaryDescription = vendorDetailsTheme.summaryDescription;
        ThemeMerger.mergeText(summaryDescription, uiVendorDetailsTheme.summaryDescription);
        vendorDetailsTheme.summaryDescription = summaryDescription;
        // The privacy notice link is replaced by the object mergeLink returns for the theme link,
        // the UI link and the SDK config.
        LinkTheme policyLinkTheme1 = ThemeMerger.mergeLink(vendorDetailsTheme.privacyNoticeLink, uiVendorDetailsTheme.privacyNoticeLink, sdkConfig);
        vendorDetailsTheme.privacyNoticeLink = policyLinkTheme1;
        TextStyle2 consentTitle = vendorDetailsTheme.consentTitle;
        ThemeMerger.mergeText(consentTitle, uiVendorDetailsTheme.consentTitle);
        vendorDetailsTheme.consentTitle = consentTitle;
        TextStyle2 legitInterestTitle = vendorDetailsTheme.legitInterestTitle;
        ThemeMerger.mergeText(legitInterestTitle, uiVendorDetailsTheme.legitInterestTitle);
        vendorDetailsTheme.legitInterestTitle = legitInterestTitle;
        return vendorDetailsTheme;
    }

    /**
     * Builds the vendor list theme from the theme JSON section vendorListTheme and from the
     * UiConfigStore's model for i. The result is null when both are missing. As in
     * getSdkListTheme, any Throwable propagates unchanged through sneakyThrow.
     */
    @Nullable
    public final ThemeConfig getVendorListTheme(int i) {
        try {
            ThemeConfig vendorListTheme;
            ThemeConfigReader reader = (ThemeConfigReader) this.configReader;
            JSONObject themeJson = reader.getThemeJson();
            PageHeaderTheme pageHeaderTheme = null;
            JSONObject vendorListJson;
            if (themeJson != null && themeJson.has("vendorListTheme")) {
                vendorListJson = themeJson.getJSONObject("vendorListTheme");
            } else {
                vendorListJson = null;
            }
            if (vendorListJson != null) {
                ThemeConfig themeConfig = new ThemeConfig();
                if (vendorListJson.has("backgroundColor")) {
                    themeConfig.backgroundColor = vendorListJson.getString("backgroundColor");
                }
                if (vendorListJson.has("lineBreakColor")) {
                    themeConfig.lineBreakColor = vendorListJson.getString("lineBreakColor");
                }
                if (vendorListJson.has("filterOnColor")) {
                    themeConfig.filterOnColor = vendorListJson.getString("filterOnColor");
                }
                if (vendorListJson.has("filterOffColor")) {
                    themeConfig.filterOffColor = vendorListJson.getString("filterOffColor");
                }
                if (vendorListJson.has("filterSelectionColor")) {
                    themeConfig.filterSelectionColor = vendorListJson.getString("filterSelectionColor");
                }
                if (vendorListJson.has("toggleThumbColorOn")) {
                    themeConfig.toggleThumbColorOn = vendorListJson.getString("toggleThumbColorOn");
                }
                if (vendorListJson.has("toggleThumbColorOff")) {
                    themeConfig.toggleThumbColorOff = vendorListJson.getString("toggleThumbColorOff");
                }
                if (vendorListJson.has("toggleTrackColor")) {
                    themeConfig.toggleTrackColor = vendorListJson.getString("toggleTrackColor");
                }
                if (vendorListJson.has("rightChevronColor")) {
                    themeConfig.rightChevronColor = vendorListJson.getString("rightChevronColor");
                }
                if (vendorListJson.has("searchBar")) {
                    themeConfig.searchBar = ThemeConfigReader.parseSearchBar(vendorListJson.getJSONObject("searchBar"));
                }
                if (vendorListJson.has("filterNavText")) {
                    themeConfig.filterNavText = ThemeConfigReader.parseText(vendorListJson.getJSONObject("filterNavText"));
                }
                if (vendorListJson.has("title")) {
                    themeConfig.title = ThemeConfigReader.parseText(vendorListJson.getJSONObject("title"));
                }
                if (vendorListJson.has("allowAllToggleText")) {
                    themeConfig.allowAllToggleText = ThemeConfigReader.parseText(vendorListJson.getJSONObject("allowAllToggleText"));
                }
                if (vendorListJson.has("filterItemTitle")) {
                    themeConfig.filterItemTitle = ThemeConfigReader.parseText(vendorListJson.getJSONObject("filterItemTitle"));
                }
                if (vendorListJson.has("buttons")) {
                    JSONObject buttons = vendorListJson.getJSONObject("buttons");
                    if (buttons.has("backButtonColor")) {
                        themeConfig.backButtonColor = buttons.getString("backButtonColor");
                    }
                    if (buttons.has("confirmMyChoices")) {
                        themeConfig.confirmMyChoicesButton = ThemeConfigReader.parseButton(buttons.getJSONObject("confirmMyChoices"));
                    }
                    if (buttons.has("applyFilter")) {
                        themeConfig.applyFilterButton = ThemeConfigReader.parseButton(buttons.getJSONObject("applyFilter"));
                    }
                }
                vendorListTheme = themeConfig;
            } else {
                vendorListTheme = null;
            }
            // The page header is a separate top-level theme key. Its text style takes its font
            // from the header object itself and its color from textColor.
            JSONObject themeJson2 = reader.getThemeJson();
            JSONObject pageHeader;
            if (themeJson2 != null && themeJson2.has("pageHeader")) {
                pageHeader = themeJson2.getJSONObject("pageHeader");
            } else {
                pageHeader = null;
            }
            if (pageHeader != null) {
                pageHeaderTheme = new PageHeaderTheme();
                TextStyle2 textStyle2 = new TextStyle2();
                textStyle2.fontProperty = ThemeConfigReader.parseFont(pageHeader);
                if (pageHeader.has("textColor")) {
                    textStyle2.textColor = pageHeader.getString("textColor");
                }
                pageHeaderTheme.title = textStyle2;
            }
            if (pageHeaderTheme != null) {
                // without a vendor list theme the header goes to a new instance that is not kept
                ThemeConfig target = vendorListTheme == null ? new ThemeConfig() : vendorListTheme;
                target.pageHeader = pageHeaderTheme;
            }
            // The UI side comes entirely from the store's own getVendorListTheme for i; no UI
            // model is built in this method.
            ThemeConfig uiHelper = ((UiConfigStore) this.uiStore).getVendorListTheme(i);
            ((ThemeMerger) this.merger).getClass();
            // Only one source present: that model is returned with no merge. Only a theme model
            // can carry the page header set above.
            if (vendorListTheme == null) {
                return uiHelper;
            } else if (uiHelper == null) {
                return vendorListTheme;
            }
            // The colors follow the keep-only-if-non-empty rule. The filter selection, on and off
            // colors instead require a non-null pickValue result and throw NullPointerException
            // otherwise. lineBreakColor, toggleTrackColor and pageHeader keep their theme JSON
            // values.
            String backButtonColor = ThemeMerger.pickValue(vendorListTheme.backButtonColor, uiHelper.backButtonColor);
            if (backButtonColor != null && !StringChecks.isEmpty(backButtonColor)) {
                vendorListTheme.backButtonColor = backButtonColor;
            }
            String backgroundColor = ThemeMerger.pickValue(vendorListTheme.backgroundColor, uiHelper.backgroundColor);
            if (backgroundColor != null && !StringChecks.isEmpty(backgroundColor)) {
                vendorListTheme.backgroundColor = backgroundColor;
            }
            String rightChevronColor = ThemeMerger.pickValue(vendorListTheme.rightChevronColor, uiHelper.rightChevronColor);
            if (rightChevronColor != null && !StringChecks.isEmpty(rightChevronColor)) {
                vendorListTheme.rightChevronColor = rightChevronColor;
            }
            TextStyle2 title = vendorListTheme.title;
            ThemeMerger.mergeText(title, uiHelper.title);
            vendorListTheme.title = title;
            TextStyle2 filterNavText = vendorListTheme.filterNavText;
            ThemeMerger.mergeText(filterNavText, uiHelper.filterNavText);
            vendorListTheme.filterNavText = filterNavText;
            TextStyle2 filterItemTitle = vendorListTheme.filterItemTitle;
            // The filter item title is merged with mergeStatusText, unlike the other texts here.
            ThemeMerger.mergeStatusText(filterItemTitle, uiHelper.filterItemTitle);
            vendorListTheme.filterItemTitle = filterItemTitle;
            String filterSelectionColor = ThemeMerger.pickValue(vendorListTheme.filterSelectionColor, uiHelper.filterSelectionColor);
            Objects.requireNonNull(filterSelectionColor);
            vendorListTheme.filterSelectionColor = filterSelectionColor;
            SearchBarProperties searchBar = vendorListTheme.searchBar;
            ThemeMerger.mergeSearchBar(searchBar, uiHelper.searchBar);
            vendorListTheme.searchBar = searchBar;
            ButtonConfig confirmMyChoicesButton = vendorListTheme.confirmMyChoicesButton;
            ThemeMerger.mergeButton(confirmMyChoicesButton, uiHelper.confirmMyChoicesButton);
            vendorListTheme.confirmMyChoicesButton = confirmMyChoicesButton;
            ButtonConfig applyFilterButton = vendorListTheme.applyFilterButton;
            ThemeMerger.mergeButton(applyFilterButton, uiHelper.applyFilterButton);
            vendorListTheme.applyFilterButton = applyFilterButton;
            String filterOnColor = ThemeMerger.pickValue(vendorListTheme.filterOnColor, uiHelper.filterOnColor);
            Objects.requireNonNull(filterOnColor);
            vendorListTheme.filterOnColor = filterOnColor;
            String filterOffColor = ThemeMerger.pickValue(vendorListTheme.filterOffColor, uiHelper.filterOffColor);
            Objects.requireNonNull(filterOffColor);
            vendorListTheme.filterOffColor = filterOffColor;
            TextStyle2 allowAllToggleText = vendorListTheme.allowAllToggleText;
            ThemeMerger.mergeText(allowAllToggleText, uiHelper.allowAllToggleText);
            vendorListTheme.allowAllToggleText = allowAllToggleText;
            String toggleThumbColorOn = ThemeMerger.pickValue(vendorListTheme.toggleThumbColorOn, uiHelper.toggleThumbColorOn);
            if (toggleThumbColorOn != null && !StringChecks.isEmpty(toggleThumbColorOn)) {
                vendorListTheme.toggleThumbColorOn = toggleThumbColorOn;
            }
            String toggleThumbColorOff = ThemeMerger.pickValue(vendorListTheme.toggleThumbColorOff, uiHelper.toggleThumbColorOff);
            if (toggleThumbColorOff != null && !StringChecks.isEmpty(toggleThumbColorOff)) {
                vendorListTheme.toggleThumbColorOff = toggleThumbColorOff;
            }
            return vendorListTheme;
        } catch (Throwable thrown) {
            // JSONException passes on unchecked
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only variant 0 has a custom form. It prints the five string fields in the order textColor,
     * text, showText, showCloseButton and closeButtonColor, and each field is cast to String, so a
     * variant 0 instance must not hold other types there.
     */
    @Override
    public final String toString() {
        switch (this.variant) {
            case 0:
                StringBuilder sb = new StringBuilder("CloseButtonProperty{textColor='");
                sb.append((String) this.configReader);
                sb.append("', text='");
                sb.append((String) this.uiStore);
                sb.append("', showText='");
                sb.append((String) this.purposesParser);
                sb.append("', showCloseButton='");
                sb.append((String) this.merger);
                sb.append("', closeButtonColor='");
                // The builder, the close button color and the closing text are passed to the
                // helper whose result is returned.
                return androidx.compose.animation.i_2.e(sb, (String) this.utils, "'}");
            // Variant 1 uses Object's default string form.
            default:
                return super.toString();
        }
    }

    /**
     * Lets the getters without a throws clause rethrow any Throwable unchanged. At the call site T
     * is inferred as RuntimeException, so the compiler accepts the throw, and because the cast is
     * erased, the original exception object is what propagates. The return type exists only so
     * callers can write throw; the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
