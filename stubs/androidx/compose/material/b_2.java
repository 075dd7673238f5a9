// Stand-in for a shrunk preferences helper under the short name the consent SDK's TC string parser
// calls (b_2.e): stores a JSON object's text under a key and applies the edit.
package androidx.compose.material;

import android.content.SharedPreferences;
import org.json.JSONObject;

public final class b_2 {
    private b_2() {}

    public static void e(JSONObject value, SharedPreferences.Editor editor, String key) {
        editor.putString(key, value.toString()).apply();
    }
}
