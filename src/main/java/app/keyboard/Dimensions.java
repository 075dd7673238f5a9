package app.keyboard;

import android.content.Context;
import android.util.TypedValue;

/** Converts layout sizes given in dp to pixels for the display of a context. */
public final class Dimensions {
    private Dimensions() {
    }

    public static float toPixels(int dps, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.getResources().getDisplayMetrics());
    }
}
