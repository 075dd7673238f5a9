// Stand-in for a shrunk logging helper under the short name the consent SDK's TC string parser
// calls (a_2.e): logs the message and the error's message through the consent SDK's logger.
package androidx.activity;

import com.onetrust.otpublishers.headless.Internal.Log.OTLogger;

public final class a_2 {
    private a_2() {}

    public static void e(Throwable error, StringBuilder message, int level, String tag) {
        message.append(error.getMessage());
        OTLogger.a(level, tag, message.toString());
    }
}
