// Stand-in for a shrunk logging helper under the short name the consent filter sheet calls (b_2.d):
// logs the message and the error's message through the consent SDK's logger.
package androidx.compose.material3;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

public final class b_2 {
    private b_2() {}

    public static void d(String message, Throwable error, int level, String tag) {
        OTLogger.a(level, tag, message + error.getMessage());
    }
}
