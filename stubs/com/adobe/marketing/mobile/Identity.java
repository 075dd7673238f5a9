// Stand-in for Adobe's Identity API (com.adobe.marketing.mobile:identity is not served). a(callback)
// is getExperienceCloudId under its short name: the ECID is made once on the device (two 19-digit
// halves from a random UUID, as the SDK makes it when it generates one locally) and kept in the
// application's shared preferences; without a registered Identity extension or an application the
// callback fails as the SDK's would.
package com.adobe.marketing.mobile;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import com.adobe.marketing.mobile.identity.IdentityExtension;
import java.util.Locale;
import java.util.UUID;

public final class Identity {
    private static final String PREFS = "visitorIDServiceDataStore";
    private static final String KEY_ECID = "ADOBEMOBILE_PERSISTED_MID";

    private Identity() {
    }

    public static String extensionVersion() {
        return MobileCore.extensionVersion();
    }

    public static void a(AdobeCallback<String> callback) {
        getExperienceCloudId(callback);
    }

    public static void getExperienceCloudId(AdobeCallback<String> callback) {
        if (callback == null) {
            return;
        }
        Application app = MobileCore.getApplication();
        if (app == null || !MobileCore.isRegistered(IdentityExtension.class)) {
            if (callback instanceof AdobeCallbackWithError) {
                ((AdobeCallbackWithError<String>) callback).fail(AdobeError.EXTENSION_NOT_INITIALIZED);
            }
            return;
        }
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String ecid;
        synchronized (Identity.class) {
            ecid = prefs.getString(KEY_ECID, null);
            if (ecid == null) {
                ecid = generateEcid();
                prefs.edit().putString(KEY_ECID, ecid).apply();
            }
        }
        callback.call(ecid);
    }

    static String generateEcid() {
        UUID uuid = UUID.randomUUID();
        long most = Math.abs(uuid.getMostSignificantBits() == Long.MIN_VALUE ? 0 : uuid.getMostSignificantBits());
        long least = Math.abs(uuid.getLeastSignificantBits() == Long.MIN_VALUE ? 0 : uuid.getLeastSignificantBits());
        return String.format(Locale.US, "%019d%019d", most, least);
    }
}
