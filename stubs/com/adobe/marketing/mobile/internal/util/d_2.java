// Stand-in for a short-named helper class of the shrunk build (com.adobe.marketing.mobile:core is
// not served by the registry). The shrinker merged unrelated static helpers into it; each member
// hands on to, or does the work of, the library it came from:
//   v(Context)        Hilt's BroadcastReceiverComponentManager.generatedComponent (receiver injection)
//   B(Collection)     Adobe core's "all keys are strings" check used when flattening event data
//   C(AssertionError) Okio's check for Android's "getsockname failed" AssertionError on socket close
package com.adobe.marketing.mobile.internal.util;

import android.content.Context;
import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import java.util.Collection;

public final class d_2 {
    private d_2() {
    }

    public static Object v(Context context) {
        return BroadcastReceiverComponentManager.generatedComponent(context);
    }

    public static boolean B(Collection<?> values) {
        for (Object value : values) {
            if (!(value instanceof String)) return false;
        }
        return true;
    }

    public static boolean C(AssertionError error) {
        String message = error.getMessage();
        return error.getCause() != null && message != null && message.contains("getsockname failed");
    }
}
