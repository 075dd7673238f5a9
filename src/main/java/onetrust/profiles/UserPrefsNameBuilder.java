package onetrust.profiles;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Names the preferences file of one consent profile: the file is
 * "com.onetrust.otpublishers.headless.preference.OTT_USER_" + build(profileId). Characters a file
 * name cannot safely hold are replaced by '_', so "user@site/1" becomes "user_site_1".
 */
public final class UserPrefsNameBuilder {
    public static final String PREFIX = "com.onetrust.otpublishers.headless.preference.OTT_USER_";

    public UserPrefsNameBuilder(@NonNull Context context) {
    }

    @NonNull
    public String build(@Nullable String profileId) {
        return profileId == null ? "" : profileId.trim().replaceAll("[^A-Za-z0-9_.-]", "_");
    }
}
