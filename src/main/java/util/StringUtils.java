package util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

/** Null-safe string tests and opening a link, used by the consent banner and accessible links. */
public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(@Nullable String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isNullOrEmpty(@Nullable String value) {
        return isEmpty(value);
    }

    /**
     * True when the context's theme is not an AppCompat theme (it has no windowActionBar), so a
     * consent sheet's AppCompat widgets need an AppCompat theme wrapped around it to inflate.
     */
    public static boolean needsAppCompatTheme(Context context) {
        android.content.res.TypedArray attrs = context.obtainStyledAttributes(androidx.appcompat.R.styleable.AppCompatTheme);
        boolean appCompat = attrs.hasValue(androidx.appcompat.R.styleable.AppCompatTheme_windowActionBar);
        attrs.recycle();
        return !appCompat;
    }

    /** True when value begins with prefix; ignoreCase compares letters without case. */
    public static boolean startsWith(String value, String prefix, boolean ignoreCase) {
        return value.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * Opens [url] in the app that handles it (a browser for web links); a link no app can open is
     * ignored.
     */
    public static void openUrl(Context context, @Nullable String url) {
        if (isBlank(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // no app handles this link
        }
    }
}
