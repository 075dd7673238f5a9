/*
 * Shows the vendor filter list as a bottom sheet and hands the chosen filters back. The caller
 * fills the public fields (sdk, otConfig, vendorType, selectedFilters, savedFilters, callback)
 * before the fragment is created. onCreate dismisses the sheet when sdk is missing and may switch
 * to the SDK theme. onCreateView merges the vendor-list theme with preference-center data, picks
 * the filter groups for vendorType, builds the FilterAdapter and styles the cancel text and apply
 * button. Apply, from the button or an adapter result of 1, sends adapter.getSelected() to
 * callback and dismisses; cancel restores savedFilters and dismisses.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.callbacks.FilterAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nbcuni.telemundostation.houston.R;
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;
import consent.ConsentStore;
import app.consent.StringBooleans;
import helper.FeatureFlags;
import listener.ResultListener;
import onetrust.preferences.ProfilePreferences;
import theme.ButtonConfig;
import theme.ThemeConfig2;
import theme.TextStyle2;
import theme.ThemeConfig;
import theme.ThemeProvider;
import util.JsonUtils;
import util.StringUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom-sheet fragment that hosts the vendor list filter UI.
 */
public class VendorListFilterSheet extends BottomSheetDialogFragment implements FilterAdapter.FilterListener, View.OnClickListener, ResultListener {

    public static final int DEFAULT_INDEX = 0;

    public Context context;
    /**
     * Snapshot of the filters to return to when the user cancels instead of applying.
     */
    public Map<String, String> savedFilters;
    /**
     * Starting selection given to the adapter; cancel points this field back at savedFilters.
     */
    public Map<String, String> selectedFilters;
    /**
     * "general" (in any case) takes groups from stored culture-domain data; any other value builds
     * them from SDK vendor data.
     */
    public String vendorType;
    public RecyclerView filterList;
    public TextView cancelText;
    public Button applyButton;
    public FilterAdapter adapter;
    public RelativeLayout footerLayout;
    public RelativeLayout filterLayout;
    public View cancelDivider;
    /**
     * Theme after fallbacks. It stays null if loading failed before a config was created, and then
     * all styling in onCreateView is skipped.
     */
    public ThemeConfig uiConfig;
    /**
     * Receives the adapter's selection when filters are applied.
     */
    public FilterApplier callback;
    public OTConfiguration otConfig;
    public FeatureFlags themeHelper;
    public BottomSheetDialog dialog;
    public OTPublishersHeadlessSDK sdk;

    @Override
    public final void onViewClicked(int resultCode) {
        // Result code 1 acts like the apply button; every other code is ignored.
        if (resultCode == 1) {
            callback.apply(adapter.getSelected());
            dismiss();
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_apply_filter) {
            callback.apply(adapter.getSelected());
            dismiss();
        } else if (id == R.id.ot_cancel_filter) {
            // Cancel only restores the saved map and never calls callback, so nothing selected in
            // this session is applied.
            selectedFilters = savedFilters;
            dismiss();
        }
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Re-applies the theme layout to the sheet after a configuration change, using the context
        // captured in onCreateView.
        themeHelper.applyTheme(context, dialog);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps the caller-set public fields across configuration changes;
        // a fragment recreated by the system would have them all null.
        setRetainInstance(true);
        // Without the SDK there is no preference-center data to build the list from, so the sheet
        // closes.
        if (sdk == null) {
            dismiss();
        }

        // Read theme overrides from the activity and apply if needed
        Context activity = getActivity();
        // The theme override is consulted only when the OT_VENDOR_FILTER feature check passes;
        // otherwise the default dialog style stays.
        if (FeatureFlags.isFeatureEnabled(activity, "OT_VENDOR_FILTER")) {
            android.content.SharedPreferences appPrefs = activity.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0);
            // A missing or empty value becomes NO_SDK_THEME_OVERRIDE. That matches neither theme
            // name below, so the default style is kept.
            String theme = appPrefs.getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
            if (StringUtils.isEmpty(theme)) theme = "NO_SDK_THEME_OVERRIDE";
            // Either OT_SDK_UI_THEME or the landscape full-screen theme name selects
            // R.style.OTSDKTheme; any other value changes nothing.
            if (theme.equals("OT_SDK_UI_THEME")) {
                OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");
                setStyle(0, R.style.OTSDKTheme);
            } else {
                String uxTheme = activity.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOT_SDK_APP_CONFIGURATION", 0).getString("OT_UX_SDK_THEME", "NO_SDK_THEME_OVERRIDE");
                if (StringUtils.isEmpty(uxTheme)) uxTheme = "NO_SDK_THEME_OVERRIDE";
                if (uxTheme.equals("OT_THEME_APP_COMPACT_LIGHT_NO_ACTION_BAR_LANDSCAPE_FULL_SCREEN")) {
                    OTLogger.a(3, "OneTrust", "set theme to OT defined theme ");
                    setStyle(0, R.style.OTSDKTheme);
                }
            }
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // The show listener is attached here, before the dialog is shown, with index 1.
        dialog.setOnShowListener(new BottomSheetShowListener(this, 1));
        return dialog;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        LayoutInflater layoutInflater;
        // The context is captured here and reused by onConfigurationChanged and by the group
        // loading below.
        context = getContext();
        themeHelper = new FeatureFlags();

        // When StringUtils.needsAppCompatTheme reports true, the layout is inflated through a
        // clone of the inflater wrapped in the AppCompat light no-action-bar theme.
        if (StringUtils.needsAppCompatTheme(context)) {
            layoutInflater = inflater.cloneInContext(new ContextThemeWrapper(context, com.wsi.mapsdk.R.style.Theme_AppCompat_Light_NoActionBar));
        } else {
            layoutInflater = inflater;
        }

        View view = layoutInflater.inflate(R.layout.fragment_ot_purpose_list, viewGroup, false);
        // Theme mode code used below to choose the vendor-list theme and the default colors.
        int themeCode = ConsentStore.getThemeMode(context, otConfig);

        ThemeConfig themeConfig = null;
        JSONObject sdkData = null;
        try {
            sdkData = sdk.getPreferenceCenterData();
            themeConfig = new ThemeProvider(context).getVendorListTheme(themeCode);

            // Each color resolves in order: the theme value, then the preference-center value,
            // then a default by theme code. Example: an empty theme background with an empty
            // PcBackgroundColor and code 11 gives #2F2F2F; the same inputs with any other code
            // give #FFFFFF.
            String bg = themeConfig.backgroundColor;
            String pcBg = sdkData.optString("PcBackgroundColor");
            if (StringUtils.isEmpty(bg)) {
                if (!StringUtils.isEmpty(pcBg)) {
                    bg = pcBg;
                } else if (themeCode == 11) {
                    bg = "#2F2F2F";
                } else {
                    bg = "#FFFFFF";
                }
            }
            themeConfig.backgroundColor = bg;

            // Same chain for the selected-filter color: PcButtonColor next, then #80BE5A for code
            // 11 or #6CC04A otherwise.
            String btn = themeConfig.filterOnColor;
            String pcBtn = sdkData.optString("PcButtonColor");
            if (StringUtils.isEmpty(btn)) {
                if (!StringUtils.isEmpty(pcBtn)) {
                    btn = pcBtn;
                } else if (themeCode == 11) {
                    btn = "#80BE5A";
                } else {
                    btn = "#6CC04A";
                }
            }
            themeConfig.filterOnColor = btn;

            // Same chain for the filter item title color: PcTextColor next, then #FFFFFF for code
            // 11 or #696969 otherwise.
            TextStyle2 title = themeConfig.filterItemTitle;
            String titleColor = title.textColor;
            String pcTextColor = sdkData.optString("PcTextColor");
            if (StringUtils.isEmpty(titleColor)) {
                if (!StringUtils.isEmpty(pcTextColor)) {
                    titleColor = pcTextColor;
                } else if (themeCode == 11) {
                    titleColor = "#FFFFFF";
                } else {
                    titleColor = "#696969";
                }
            }
            title.textColor = titleColor;

            ButtonConfig apply = themeConfig.applyFilterButton;
            // The apply text is always taken from PCenterApplyFiltersText, while the button's
            // colors only fill blanks.
            apply.text = sdkData.optString("PCenterApplyFiltersText");
            if (StringUtils.isEmpty(apply.textColor())) {
                apply.textColor = sdkData.optString("PcButtonTextColor");
            }
            if (StringUtils.isEmpty(apply.backgroundColor)) {
                apply.backgroundColor = sdkData.optString("PcButtonColor");
            }

            // Cancel text and color are filled from preference-center data only when the theme
            // leaves them empty.
            TextStyle2 cancel = themeConfig.filterNavText;
            if (StringUtils.isEmpty(cancel.text)) {
                cancel.text = sdkData.optString("PCenterCancelFiltersText");
            }
            if (StringUtils.isEmpty(cancel.textColor)) {
                cancel.textColor = sdkData.optString("PcTextColor");
            }

            TextStyle2 titleStyle = themeConfig.filterItemTitle;
            if (StringUtils.isEmpty(titleStyle.textColor)) {
                titleStyle.textColor = sdkData.optString("PcTextColor");
            }
        } catch (JSONException e) {
            // Fields filled before the failure are kept. If the failure happens before themeConfig
            // is assigned, uiConfig ends up null.
            androidx.compose.material3.b_2.d("failed to initialize SDK list filter data, e: ", e, 6, "VendorListFilter");
        }

        filterList = view.findViewById(R.id.filter_list);
        // setHasFixedSize tells the RecyclerView that adapter changes do not alter its size, so it
        // can skip re-measuring.
        filterList.setHasFixedSize(true);
        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));

        cancelText = view.findViewById(R.id.ot_cancel_filter);
        footerLayout = view.findViewById(R.id.footer_layout);
        applyButton = view.findViewById(R.id.btn_apply_filter);
        footerLayout = view.findViewById(R.id.footer_layout);
        filterLayout = view.findViewById(R.id.filter_layout);
        cancelDivider = view.findViewById(R.id.cancel_divider);
        // Both controls route to onClick, which tells them apart by view id.
        applyButton.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        uiConfig = themeConfig;

        JSONArray groups;
        if ("general".equalsIgnoreCase(vendorType)) {
            groups = new JSONArray();
            SharedPreferences userPrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            SharedPreferences multiProfilePrefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0);
            SharedPreferences profilePrefs = null;
            boolean useProfile;
            // When multi-profile is enabled, culture data comes from ProfilePreferences for the
            // stored active profile id, which is an empty id if none is stored. Otherwise it comes
            // from the default user preferences.
            if (androidx.compose.foundation.g_2.b(Boolean.FALSE, multiProfilePrefs, "OT_ENABLE_MULTI_PROFILE")) {
                String profileId = userPrefs.getString("OT_ACTIVE_PROFILE_ID", "");
                profilePrefs = new ProfilePreferences(context, userPrefs, profileId);
                useProfile = true;
            } else {
                useProfile = false;
            }
            // An absent entry reads as an empty string, which the check below turns into an empty
            // object.
            String cultureData = (useProfile ? profilePrefs : userPrefs).getString("OTT_CULTURE_DOMAIN_DATA", "");

            // Fall back to an empty object when the stored data is missing or invalid
            JSONObject cultureDomain = null;
            // Unparseable data is logged and also falls back to an empty object, which leaves
            // groups empty.
            if (!StringUtils.isEmpty(cultureData)) {
                try {
                    cultureDomain = new JSONObject(cultureData);
                } catch (JSONException e) {
                    androidx.compose.foundation.h_2.e(e, new StringBuilder("error while returning culture domain data, err: "), 6, "OneTrust");
                }
            }
            if (cultureDomain == null) {
                cultureDomain = new JSONObject();
            }

            // Keep only groups that link general vendors
            if (!JsonUtils.isEmptyObject(cultureDomain) && cultureDomain.has("Groups")) {
                try {
                    // Example: Groups [{GeneralVendorsIds: []}, {GeneralVendorsIds: ["v1"]}] keeps
                    // only the second group. A group without GeneralVendorsIds makes getJSONArray
                    // throw, which ends the loop and keeps the groups gathered so far.
                    JSONArray allGroups = cultureDomain.getJSONArray("Groups");
                    for (int index = 0; index < allGroups.length(); index++) {
                        JSONObject group = allGroups.getJSONObject(index);
                        if (!JsonUtils.isEmptyArray(group.getJSONArray("GeneralVendorsIds"))) {
                            groups.put(group);
                        }
                    }
                } catch (JSONException e) {
                    androidx.compose.material3.b_2.d("error while filtering groups: ", e, 6, "GeneralVendors");
                }
            }
            OTLogger.a(4, "GeneralVendors", "General Vendor Linked Groups on Filter: " + groups);
        } else {
            // Other vendor types get groups that ConsentStore builds from the vendors parsed out
            // of the preference-center data.
            groups = ConsentStore.buildVendorList(StringBooleans.parseVendors(sdkData));
        }

        // The adapter starts from selectedFilters and reports clicks back through this fragment as
        // its FilterListener.
        adapter = new FilterAdapter(groups, selectedFilters, uiConfig, otConfig, this);
        filterList.setAdapter(adapter);

        // Styling runs only when a theme config exists; every color used here must be a string
        // that Color.parseColor accepts.
        if (uiConfig != null) {
            filterLayout.setBackgroundColor(Color.parseColor(uiConfig.backgroundColor));
            footerLayout.setBackgroundColor(Color.parseColor(uiConfig.backgroundColor));

            TextStyle2 cancelStyle = uiConfig.filterNavText;
            TextView cancel = cancelText;
            cancel.setText(cancelStyle.text);
            ThemeConfig2 cancelFont = cancelStyle.fontProperty;
            OTConfiguration config = otConfig;
            String family = cancelFont.fontName;
            Typeface tf = null;
            // A typeface registered in OTConfiguration under fontName wins. Otherwise one is
            // created from fontFamily, or from the current typeface when fontFamily is empty. A
            // style code of -1 keeps the current style, so text that is already bold stays bold.
            if (!StringUtils.isEmpty(family) && config != null) {
                tf = config.getOtTypeFaceMap(family);
            }
            if (tf != null) {
                cancel.setTypeface(tf);
            } else {
                int style = cancelFont.getStyleCode();
                if (style == -1) {
                    Typeface current = cancel.getTypeface();
                    if (current != null) style = current.getStyle();
                }
                Typeface created;
                if (StringUtils.isEmpty(cancelFont.fontFamily)) {
                    created = Typeface.create(cancel.getTypeface(), style);
                } else {
                    created = Typeface.create(cancelFont.fontFamily, style);
                }
                cancel.setTypeface(created);
            }
            // The font size is parsed as a float and applied in scaled pixels, the default unit of
            // setTextSize(float).
            if (!StringUtils.isEmpty(cancelFont.fontSize)) {
                cancel.setTextSize(Float.parseFloat(cancelFont.fontSize));
            }
            if (!StringUtils.isEmpty(cancelStyle.textColor)) {
                cancel.setTextColor(Color.parseColor(cancelStyle.textColor));
            }
            if (!StringUtils.isEmpty(cancelStyle.textAlignment)) {
                // textAlignment holds an integer string that is passed to
                // ConsentStore.setTextGravity.
                ConsentStore.setTextGravity(cancel, Integer.parseInt(cancelStyle.textAlignment));
            }

            ThemeConfig cfg = uiConfig;
            ButtonConfig apply2 = cfg.applyFilterButton;
            // The divider keeps its layout color unless lineBreakColor is set.
            if (!StringUtils.isEmpty(cfg.lineBreakColor)) {
                cancelDivider.setBackgroundColor(Color.parseColor(uiConfig.lineBreakColor));
            }

            Button btn2 = applyButton;
            // The apply button uses the same font resolution as the cancel text.
            btn2.setText(apply2.text);
            ThemeConfig2 f = apply2.fontProperty;
            OTConfiguration cfg2 = otConfig;
            String tfName = f.fontName;
            Typeface btnTf = null;
            if (!StringUtils.isEmpty(tfName) && cfg2 != null) {
                btnTf = cfg2.getOtTypeFaceMap(tfName);
            }
            if (btnTf != null) {
                btn2.setTypeface(btnTf);
            } else {
                int s = f.getStyleCode();
                if (s == -1) {
                    Typeface ct = btn2.getTypeface();
                    if (ct != null) s = ct.getStyle();
                }
                Typeface ct2 = StringUtils.isEmpty(f.fontFamily)
                        ? Typeface.create(btn2.getTypeface(), s)
                        : Typeface.create(f.fontFamily, s);
                btn2.setTypeface(ct2);
            }
            if (!StringUtils.isEmpty(f.fontSize)) {
                btn2.setTextSize(Float.parseFloat(f.fontSize));
            }
            if (!StringUtils.isEmpty(apply2.textColor())) {
                btn2.setTextColor(Color.parseColor(apply2.textColor()));
            }
            // Background and border colors are left to ConsentStore.applyButtonStyle.
            ConsentStore.applyButtonStyle(context, btn2, apply2, apply2.backgroundColor, apply2.borderColor);
        }

        return view;
    }
}
