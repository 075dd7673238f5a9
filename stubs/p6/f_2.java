// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the chart utilities under their short names, handing on to Utils.
package p6;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.utils.Utils;

public final class f_2 {
    private f_2() {
    }

    /** dp to pixels. */
    public static float c(float dp) {
        return Utils.convertDpToPixel(dp);
    }

    /** The height of text drawn with paint. */
    public static int a(Paint paint, String text) {
        return Utils.calcTextHeight(paint, text);
    }

    /** Draws drawable centred on x, y. */
    public static void d(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        Utils.drawImage(canvas, drawable, x, y, width, height);
    }
}
