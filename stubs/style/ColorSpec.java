// Stands for Airship layout's Color model under the short name the code uses (urbanairship-layout is
// not served): a color given as an ARGB int, which resolve hands back for any context.
package style;

import android.content.Context;

import androidx.annotation.ColorInt;

public class ColorSpec {
    @ColorInt
    public final int color;

    public ColorSpec(@ColorInt int color) {
        this.color = color;
    }

    @ColorInt
    public int resolve(Context context) {
        return color;
    }
}
