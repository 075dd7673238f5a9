package helper;

import android.content.Context;
import android.view.KeyEvent;

import logging.Logger2;

/**
 * Checks the consent screens make before they build their UI or react to a key: a screen may
 * show only with a context at hand (tag names the screen, e.g. "OT_BANNER"), and the back key
 * counts once, when it is released.
 */
public final class FeatureFlags {
    public FeatureFlags() {
    }

    /**
     * Lays out a consent sheet the consent screens' way (full height, opened expanded), when the
     * sheet may show.
     */
    public void applyTheme(Context context, com.google.android.material.bottomsheet.BottomSheetDialog sheet) {
        if (isEnabled(context, "OT_SHEET")) {
            new consent.ConsentStore().applyDialogLayout(null, sheet);
        }
    }

    public static boolean isEnabled(Context context, String tag) {
        if (context == null) {
            Logger2.w("FeatureFlags: " + tag + ": no context, the screen is not shown");
            return false;
        }
        return true;
    }

    public static boolean isFeatureEnabled(Context context, String tag) {
        return isEnabled(context, tag);
    }

    public static boolean isEnabledFor(Context context, String tag) {
        return isEnabled(context, tag);
    }

    public static boolean isBackKey(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && event != null && event.getAction() == KeyEvent.ACTION_UP;
    }
}
