// The consent screens' theme helpers: the context the permission prompt reads its UI configuration
// with, and the reader of the prompt's button texts.
package theme;

import android.content.Context;

import org.json.JSONObject;

public class StringUtils {
    public final Context context;

    public StringUtils(Context context) {
        this.context = context;
    }

    /** A button whose text is the prompt's value under key ("" when absent). */
    public static ButtonConfig parseButtonText(String key, JSONObject prompt) {
        ButtonConfig button = new ButtonConfig();
        button.text = prompt.optString(key, "");
        return button;
    }
}
