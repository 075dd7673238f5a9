/*
 * Writes single values into the context's default SharedPreferences: integers through an editor
 * applied with apply(), and strings through a helper that is given the same preferences.
 */
package onetrust.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PreferenceWriter {

    public final SharedPreferences preferences;

    public PreferenceWriter(@NonNull Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * The value comes before the key here, the reverse of putString.
     */
    public final void putInt2(final int value, @NonNull final String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public final void putString(@NonNull final String key, @Nullable final String value) {
        androidx.compose.material3.c_2.d(preferences, key, value);
    }
}
