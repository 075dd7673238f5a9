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

    // i(tag, message, error) writes an error line with the error's stack trace.
    public static void i(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
