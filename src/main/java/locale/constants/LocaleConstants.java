/*
 * Holds a shared reference to the US locale, assigned in a static initializer.
 */
package locale.constants;

import java.util.Locale;

public final class LocaleConstants {
    public static final Locale US;

    static {
        US = Locale.US;
    }
}
