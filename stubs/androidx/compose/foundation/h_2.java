// Stand-in for a shrunk logging helper under the short name the consent theme code calls (h_2.e):
// logs the message and the error's message through the consent SDK's logger.
package androidx.compose.foundation;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

public final class h_2 {
    private h_2() {}

    public static void e(Throwable error, StringBuilder message, int level, String tag) {
        message.append(error.getMessage());
        OTLogger.a(level, tag, message.toString());
    }
}
