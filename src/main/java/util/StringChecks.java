package util;

import androidx.annotation.Nullable;

/** Null-safe string tests used by the consent screens' theming. */
public final class StringChecks {
    private StringChecks() {
    }

    /** True for null or "". */
    public static boolean isEmpty(@Nullable String value) {
        return value == null || value.isEmpty();
    }
}
