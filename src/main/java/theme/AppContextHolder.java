// The consent screens' theme helpers: keeps the application context for the theme reads.
package theme;

import android.content.Context;

public class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
