// Stand-in for OneTrust's OTPublishersHeadlessSDK (com.onetrust.cmp:native-sdk is not served by
// the registry). startSDK downloads the domain's consent data (banner, preference center, purpose
// groups, vendors) on a background thread from the consent CDN, which here is the local content
// server: -Donetrust.cdn overrides the base URL, else http://localhost:<localserver.port>/consent/,
// and the data is the file <domain id>.json there. It keeps the data in the SDK's preferences and
// answers the callback (main thread) with onSuccess, or onFailure when the download fails.
// setupUI(activity, 0) shows the app's banner fragment once the data is there while no choice is
// saved; showPreferenceCenterUI shows the preference center, which lists the purposes and vendors.
// The consent choices the app hands it are kept:
// update* records a purpose's or vendor's choice locally, saveConsent commits the local choices
// (the "Allow All"/"Reject All" interactions set every purpose and vendor it knows to 1/0), stores
// them in the SDK's preferences and, as the SDK does, broadcasts each saved purpose as an intent
// whose action is the purpose id with the extra OTT_EVENT_STATUS (1 given, 0 not given). A purpose
// never given a choice reads -1.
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
    private static final String SDK_CONSENT = "OT_SDK_CONSENT_";
    private final Context context;
    private final SharedPreferences preferences;
    /** Choices recorded since the last saveConsent, by preference key. */
    private final Map<String, Integer> pending = new LinkedHashMap<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        preferences = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The downloaded consent data (bannerData, preferenceCenterData, domainData, vendors). */
    private static final String SDK_DATA = "OT_SDK_DATA";
    /** The activity a setupUI(activity, 0) made before the data was downloaded waits in. */
    private static java.lang.ref.WeakReference<FragmentActivity> pendingBanner;

    /**
     * Downloads the domain's consent data in the background; otSdkParams stands for the SDK's
     * OTSdkParams (the app passes null). The callback hears the answer on the main thread.
     */
    public void startSDK(String storageLocation, String domainIdentifier, String languageCode,
                         Object otSdkParams, OTCallback otCallback) {
        preferences.edit()
                .putString("OT_STORAGE_LOCATION", storageLocation)
                .putString("OT_DOMAIN_IDENTIFIER", domainIdentifier)
                .putString("OT_LANGUAGE_CODE", languageCode)
                .apply();
        String base = System.getProperty("onetrust.cdn",
                "http://localhost:" + Integer.getInteger("localserver.port", 8480) + "/consent/");
        android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
        Thread download = new Thread(() -> {
            OTResponse failure = null;
            String data = null;
            try {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection)
                        new java.net.URL(base + java.net.URLEncoder.encode(domainIdentifier, "UTF-8")).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                if (code != 200) {
                    failure = new OTResponse("OneTrust", code, "no consent data for " + domainIdentifier, "");
                } else {
                    try (java.io.InputStream in = connection.getInputStream()) {
                        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                        data = new JSONObject(out.toString("UTF-8")).toString();
                    }
                }
            } catch (Throwable e) {
                failure = new OTResponse("OneTrust", 1, "consent data download failed: " + e, "");
            }
            OTResponse failed = failure;
            String downloaded = data;
            main.post(() -> {
                if (failed != null) {
                    if (otCallback != null) otCallback.onFailure(failed);
                    return;
                }
                preferences.edit().putString(SDK_DATA, downloaded).commit();
                if (otCallback != null) {
                    otCallback.onSuccess(new OTResponse("OneTrust", 200, "consent data downloaded", downloaded));
                }
                FragmentActivity waiting = pendingBanner != null ? pendingBanner.get() : null;
                pendingBanner = null;
                if (waiting != null) setupUI(waiting, 0);
            });
        }, "OneTrust-download");
        download.setDaemon(true);
        download.start();
    }

    /** The downloaded data's part under key, or null before a download. */
    private JSONObject data(String key) {
        try {
            String data = preferences.getString(SDK_DATA, null);
            return data == null ? null : new JSONObject(data).optJSONObject(key);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** The ids of the downloaded purpose groups, in their order. */
    private Set<String> knownGroups() {
        Set<String> ids = new LinkedHashSet<>();
        JSONObject domain = data("domainData");
        org.json.JSONArray groups = domain == null ? null : domain.optJSONArray("Groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            String id = groups.optJSONObject(i) == null ? "" : groups.optJSONObject(i).optString("CustomGroupId");
            if (!id.isEmpty()) ids.add(id);
        }
        return ids;
    }

    /** The downloaded vendors of a vendor list ("iab", "google", "general"), keyed by vendor id. */
    public JSONObject getVendorListData(String vendorMode) {
        JSONObject vendors = data("vendors");
        JSONObject list = vendors == null ? null : vendors.optJSONObject(vendorMode);
        return list == null ? new JSONObject() : list;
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

    /** An SDK's choice (the SDK list's rows), recorded locally as the vendors' are. */
    public void updateSDKConsentStatus(String sdkId, boolean consent) {
        pending.put(SDK_CONSENT + sdkId, consent ? 1 : 0);
    }

    public int getSDKConsentLocal(String sdkId) {
        return local(SDK_CONSENT + sdkId);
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
        groups.addAll(knownGroups());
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
            JSONObject vendors = data("vendors");
            for (java.util.Iterator<String> modes = vendors == null ? null : vendors.keys(); modes != null && modes.hasNext(); ) {
                String mode = modes.next();
                for (java.util.Iterator<String> ids = getVendorListData(mode).keys(); ids.hasNext(); ) {
                    pending.put(VENDOR_CONSENT + mode + "_" + ids.next(), status);
                }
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

    /** True once the consent data is downloaded, until a consent interaction has been saved. */
    public boolean shouldShowBanner() {
        return preferences.contains(SDK_DATA) && !preferences.contains("OT_INTERACTION_TYPE");
    }

    private int local(String key) {
        Integer choice = pending.get(key);
        return choice != null ? choice : preferences.getInt(key, -1);
    }

    /** The downloaded purpose groups and texts; empty before a download. */
    public JSONObject getDomainGroupData() {
        JSONObject domain = data("domainData");
        return domain == null ? new JSONObject() : domain;
    }

    /** The downloaded banner data; null before a download (the banner then closes). */
    public JSONObject getBannerData() {
        return data("bannerData");
    }

    /** The downloaded preference-center texts; null before a download. */
    public JSONObject getPreferenceCenterData() throws org.json.JSONException {
        return data("preferenceCenterData");
    }

    /** uiType 0 (banner): shows the app's consent banner while one is due; 1: the preference center. */
    public void setupUI(FragmentActivity activity, int uiType) {
        if (activity == null) return;
        if (uiType == 0) {
            androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
            if (!preferences.contains(SDK_DATA)) {
                // Shown once the download started by startSDK has finished.
                pendingBanner = new java.lang.ref.WeakReference<>(activity);
            } else if (shouldShowBanner() && !fm.isStateSaved() && !fm.isDestroyed()
                    && fm.findFragmentByTag("OT_BANNER") == null) {
                new app.consent.banner.BannerFragment().show(fm, "OT_BANNER");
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
