// Stand-in for OneTrust's OTPublishersHeadlessSDK (com.onetrust.cmp:native-sdk is not served by
// the registry). There is no OneTrust CDN here, so startSDK keeps the identifiers it is given and
// answers the callback with a failure; no consent data is ever downloaded, so every group reads
// "no consent given yet" (-1), the domain data is empty and no preference-center UI is shown.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;
import org.json.JSONObject;

public class OTPublishersHeadlessSDK {
    private static final String PREFS = "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER";
    private final SharedPreferences preferences;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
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

    /** 1 consent given, 0 not given, -1 no consent recorded for the group. */
    public int getConsentStatusForGroupId(String customGroupId) {
        return preferences.getInt("OT_GROUP_CONSENT_" + customGroupId, -1);
    }

    public JSONObject getDomainGroupData() {
        return new JSONObject();
    }

    public JSONObject getPreferenceCenterData() {
        return null;
    }

    public String getOTConsentJSForWebView() {
        return "";
    }

    public void setupUI(FragmentActivity activity, int uiType) {
        Log.w("OneTrust", "setupUI: no consent data downloaded, nothing to show");
    }

    public void showPreferenceCenterUI(FragmentActivity activity) {
        Log.w("OneTrust", "showPreferenceCenterUI: no consent data downloaded, nothing to show");
    }
}
