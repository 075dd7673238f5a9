// Stands for the map SDK's (Pangea's) pixel measure: toDp turns a size in screen pixels into
// density-independent pixels for the display of the given context.
package com.weather.pangea.util.measurements;

import android.content.Context;

public final class Pixel {
    private Pixel() {
    }

    public static float toDp(float pixels, Context context) {
        return pixels / context.getResources().getDisplayMetrics().density;
    }
}
