// The consent screens' theme helpers: picks a UI-configuration color for the theme mode.
package theme;

public final class ColorPicker {
    private ColorPicker() {}

    /** Mode 11 (dark) takes the dark color, any other mode the light one; empty becomes "". */
    public static String pick(int mode, String light, String dark) {
        String color = mode == 11 ? dark : light;
        return color == null || color.trim().isEmpty() ? "" : color;
    }
}
