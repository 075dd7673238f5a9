// Stand-in for a shrunk helper under the short name the consent banner calls (g_2.b): reads a
// boolean from preferences with a default.
package androidx.compose.foundation;

import android.content.SharedPreferences;

public final class g_2 {
    private g_2() {}

    public static boolean b(boolean defaultValue, SharedPreferences preferences, String key) {
        return preferences != null ? preferences.getBoolean(key, defaultValue) : defaultValue;
    }
}
