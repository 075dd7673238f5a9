// Stands for Hilt's FragmentGetContextFix (dagger.hilt.android.flags) under the short names the Hilt
// fragment bases call when they wrap their context: each asks whether the fragment getContext() fix
// is disabled for the application (the component's flag set; empty means not disabled).
package contexts;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

public final class ContextUtils {
    private ContextUtils() {
    }

    public static boolean isGetContextFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    public static boolean isContextFixDisabled(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isFixDisabled(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isContextFixEnabled(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isInHiltContext(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean hasContext(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isParentHilt(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isContextCompatible(Context context) {
        return isGetContextFixDisabled(context);
    }

    public static boolean isContextReady(Context context) {
        return isGetContextFixDisabled(context);
    }
}
