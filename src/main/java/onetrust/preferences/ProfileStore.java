package onetrust.preferences;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The consent profile's stored data (the active profile's preferences when multi-profile is on):
 * the mobile data the SDK downloaded (OT_MOBILE_DATA) and the created and last-updated dates of the
 * profile's TC string.
 */
public final class ProfileStore {
    public final ProfilePreferencesProvider preferencesProvider;

    public ProfileStore(@NonNull Context context) {
        preferencesProvider = new ProfilePreferencesProvider(context);
    }

    /** The stored mobile data; an empty object when there is none or it is not JSON. */
    @NonNull
    public JSONObject getMobileData() {
        String stored = preferencesProvider.getPreferences().getString("OT_MOBILE_DATA", "");
        if (stored == null || stored.isEmpty()) return new JSONObject();
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public void saveCreated(String created) throws JSONException {
        preferencesProvider.getPreferences().edit().putString("OT_TC_STRING_CREATED", created).apply();
    }

    public void saveLastUpdated(String lastUpdated) throws JSONException {
        preferencesProvider.getPreferences().edit().putString("OT_TC_STRING_LAST_UPDATED", lastUpdated).apply();
    }
}
