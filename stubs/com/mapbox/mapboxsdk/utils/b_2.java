// Stands for the Mapbox Maps SDK's ColorUtils under its short name: a(color) is colorToRgbaString,
// an Android color int as the style's "rgba(r, g, b, a)" string.
package com.mapbox.mapboxsdk.utils;

import android.graphics.Color;

import java.util.Locale;

public final class b_2 {
    private b_2() {
    }

    public static String a(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }
}
