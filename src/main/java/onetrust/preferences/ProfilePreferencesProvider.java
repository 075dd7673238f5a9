/*
 * Chooses which SharedPreferences callers use: the private default-user file, or a
 * ProfilePreferences bound to the active profile id when the multi-profile check on that file
 * passes at construction. getPreferences picks between them from the state the constructor fixed.
 */
package onetrust.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.compose.foundation.g_2;

public final class ProfilePreferencesProvider {

    public final SharedPreferences preferences;
    public boolean multiProfileEnabled;
    public ProfilePreferences profilePreferences;

    public ProfilePreferencesProvider(@NonNull final Context context) {
        preferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", android.content.Context.MODE_PRIVATE);
        SharedPreferences preferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", android.content.Context.MODE_PRIVATE);
        if (g_2.b(false, preferences, "OT_ENABLE_MULTI_PROFILE")) {
            multiProfileEnabled = true;
            // A missing active profile id becomes an empty string.
            profilePreferences = new ProfilePreferences(context, this.preferences, this.preferences.getString("OT_ACTIVE_PROFILE_ID", ""));
        }
    }

    /**
     * This constructor never enables multi-profile, so getPreferences returns the default-user
     * file.
     */
    public ProfilePreferencesProvider(Context context, int variant) {
        preferences = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", android.content.Context.MODE_PRIVATE);
    }

    @NonNull
    public final SharedPreferences getPreferences() {

        return multiProfileEnabled ? profilePreferences : preferences;
    }
}
