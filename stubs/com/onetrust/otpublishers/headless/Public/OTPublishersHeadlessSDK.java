// Stand-in for OneTrust's OTPublishersHeadlessSDK (com.onetrust.cmp:native-sdk is not served by
// the registry). There is no OneTrust CDN here, so startSDK keeps the identifiers it is given and
// answers the callback with a failure; the banner data is read from the local content server's
// data directory, and setupUI/showPreferenceCenterUI show the app's banner and the preference center. The consent choices the app hands it are kept:
// update* records a purpose's or vendor's choice locally, saveConsent commits the local choices
// (the "Allow All"/"Reject All" interactions set every purpose it knows to 1/0), stores them in the
// SDK's preferences and, as the SDK does, broadcasts each saved purpose as an intent whose action is
// the purpose id with the extra OTT_EVENT_STATUS (1 given, 0 not given). A purpose never given a
// choice reads -1.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import android.content.Intent;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class OTPublishersHeadlessSDK {
    private static final String PREFS = "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER";
    private static final String GROUP_IDS = "OT_GROUP_IDS";
    private static final String GROUP_CONSENT = "OT_GROUP_CONSENT_";
    private static final String GROUP_LEGIT_INTEREST = "OT_GROUP_LI_";
    private static final String VENDOR_CONSENT = "OT_VENDOR_CONSENT_";
    private static final String VENDOR_LEGIT_INTEREST = "OT_VENDOR_LI_";
    private final Context context;
    private final SharedPreferences preferences;
    /** Choices recorded since the last saveConsent, by preference key. */
    private final Map<String, Integer> pending = new LinkedHashMap<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** otSdkParams stands for the SDK's OTSdkParams; the app passes null. */
    public void startSDK(String storageLocation, String domainIdentifier, String languageCode,
                         Object otSdkParams, OTCallback otCallback) {
        preferences.edit()
                .putString("OT_STORAGE_LOCATION", storageLocation)
                .putString("OT_DOMAIN_IDENTIFIER", domainIdentifier)
                .putString("OT_LANGUAGE_CODE", languageCode)
                .apply();
        if (otCallback != null) {
            otCallback.onFailure(new OTResponse("OneTrust", 1,
                    "no consent data: " + storageLocation + " is not reachable", ""));
        }
    }

    /** 1 consent given, 0 not given, -1 no consent saved for the group. */
    public int getConsentStatusForGroupId(String customGroupId) {
        return preferences.getInt(GROUP_CONSENT + customGroupId, -1);
    }

    /** The group's choice as recorded locally (not yet saved choices included). */
    public int getPurposeConsentLocal(String customGroupId) {
        return local(GROUP_CONSENT + customGroupId);
    }

    public int getPurposeLegitInterestLocal(String customGroupId) {
        return local(GROUP_LEGIT_INTEREST + customGroupId);
    }

    public int getVendorConsentLocal(String vendorMode, String vendorId) {
        return local(VENDOR_CONSENT + vendorMode + "_" + vendorId);
    }

    public int getVendorLegitInterestLocal(String vendorMode, String vendorId) {
        return local(VENDOR_LEGIT_INTEREST + vendorMode + "_" + vendorId);
    }

    public void updatePurposeConsent(String customGroupId, boolean consent) {
        pending.put(GROUP_CONSENT + customGroupId, consent ? 1 : 0);
    }

    public void updatePurposeLegitInterest(String customGroupId, boolean legitInterest) {
        pending.put(GROUP_LEGIT_INTEREST + customGroupId, legitInterest ? 1 : 0);
    }

    /** vendorMode is the vendor list the id belongs to ("iab", "google", "general"). */
    public void updateVendorConsent(String vendorMode, String vendorId, boolean consent) {
        pending.put(VENDOR_CONSENT + vendorMode + "_" + vendorId, consent ? 1 : 0);
    }

    public void updateVendorLegitInterest(String vendorMode, String vendorId, boolean legitInterest) {
        pending.put(VENDOR_LEGIT_INTEREST + vendorMode + "_" + vendorId, legitInterest ? 1 : 0);
    }

    /** Drops the choices recorded since the last saveConsent. */
    public void resetUpdatedConsent() {
        pending.clear();
    }

    /**
     * Commits the choices: the "... - Allow All" and "... - Reject All" interactions first set every
     * known purpose to 1 or 0; then the recorded choices are stored, the interaction is kept as
     * OT_INTERACTION_TYPE and every saved purpose is broadcast (action: its id, OTT_EVENT_STATUS).
     */
    public void saveConsent(String interactionType) {
        Set<String> groups = new LinkedHashSet<>(preferences.getStringSet(GROUP_IDS, new LinkedHashSet<>()));
        for (String key : pending.keySet()) {
            if (key.startsWith(GROUP_CONSENT)) {
                groups.add(key.substring(GROUP_CONSENT.length()));
            }
        }
        String type = interactionType == null ? "" : interactionType;
        if (type.endsWith("Allow All") || type.endsWith("Reject All")) {
            int status = type.endsWith("Allow All") ? 1 : 0;
            for (String group : groups) {
                pending.put(GROUP_CONSENT + group, status);
            }
        }
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Integer> choice : pending.entrySet()) {
            editor.putInt(choice.getKey(), choice.getValue());
        }
        editor.putStringSet(GROUP_IDS, groups)
                .putString("OT_INTERACTION_TYPE", type)
                .commit();
        pending.clear();
        for (String group : groups) {
            int status = getConsentStatusForGroupId(group);
            if (status != -1) {
                context.sendBroadcast(new Intent(group)
                        .setPackage(context.getPackageName())
                        .putExtra("OTT_EVENT_STATUS", status));
            }
        }
    }

    /** True until a consent interaction has been saved. */
    public boolean shouldShowBanner() {
        return !preferences.contains("OT_INTERACTION_TYPE");
    }

    private int local(String key) {
        Integer choice = pending.get(key);
        return choice != null ? choice : preferences.getInt(key, -1);
    }

    public JSONObject getDomainGroupData() {
        return new JSONObject();
    }

    /**
     * The banner's data, while a banner is due (no consent saved yet): read from the consent data
     * the local content server serves (consent/banner.json in its data directory); null once a
     * choice is saved or without that file (the banner then closes).
     */
    public JSONObject getBannerData() {
        if (!shouldShowBanner()) return null;
        java.io.File file = new java.io.File(System.getProperty("localserver.dir", "stubs/data/localserver"), "consent/banner.json");
        try {
            return new JSONObject(new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8"));
        } catch (java.io.IOException | org.json.JSONException e) {
            Log.w("OneTrust", "no banner data: " + e);
            return null;
        }
    }

    public JSONObject getPreferenceCenterData() {
        return null;
    }

    /** uiType 0 (banner): shows the app's consent banner while one is due; 1: the preference center. */
    public void setupUI(FragmentActivity activity, int uiType) {
        if (activity == null) return;
        if (uiType == 0) {
            if (shouldShowBanner()) {
                new app.consent.banner.BannerFragment().show(activity.getSupportFragmentManager(), "OT_BANNER");
            }
        } else {
            showPreferenceCenterUI(activity);
        }
    }

    /** Shows the preference center (once: a shown one is left as it is). */
    public void showPreferenceCenterUI(FragmentActivity activity) {
        if (activity == null || activity.getSupportFragmentManager().findFragmentByTag("OT_PC") != null) return;
        app.consent.banner.PreferenceCenterFragment center = app.consent.banner.PreferenceCenterFragment.create(null, null);
        center.setConsentStore(this);
        center.show(activity.getSupportFragmentManager(), "OT_PC");
    }

    /**
     * The script a web view runs so that pages using OneTrust read the app's saved choices instead
     * of asking again: it sets window.OTExternalConsent with the saved groups as "id:status" pairs.
     */
    public String getOTConsentJSForWebView() {
        StringBuilder groups = new StringBuilder();
        for (String group : preferences.getStringSet(GROUP_IDS, new LinkedHashSet<>())) {
            int status = getConsentStatusForGroupId(group);
            if (status == -1) continue;
            if (groups.length() > 0) groups.append(',');
            groups.append(group).append(':').append(status);
        }
        JSONObject consent = new JSONObject();
        try {
            consent.put("groups", groups.toString());
            consent.put("interactionType", preferences.getString("OT_INTERACTION_TYPE", ""));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return "window.OTExternalConsent = " + consent + ";";
    }
}
