// Stand-in for the Pangea map SDK's Dp: converts density-independent pixels to screen pixels.
package com.weather.pangea.util.measurements;

import android.content.Context;

public final class Dp {
    private Dp() {
    }

    public static float toPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
