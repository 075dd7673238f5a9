// Stands for a library's logger under the short name b_2: h(tag, message) writes an error line to
// the Android log.
package ia;

import android.util.Log;

public final class b_2 {
    private b_2() {
    }

    public static void h(String tag, String message) {
        Log.e(tag, message);
    }
}
