// Stand-in for the consent SDK's TV UI helper (its boolean flags and its QR-code view). The SDK
// draws the QR code with a barcode encoder that is not on the class path; this stand-in draws the
// link's bytes as a square grid of modules in the banner's colors (with the three corner squares
// of a QR code) and gives the image the link as its spoken label. It is not a scannable code.
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import java.nio.charset.StandardCharsets;

public final class TextStyler {

    private TextStyler() {
    }

    /** True only for "true" (any case, blanks around ignored); null and anything else are false. */
    public static boolean parseBoolean(String value) {
        return value != null && "true".equalsIgnoreCase(value.trim());
    }

    /**
     * Shows link as a code in image: dark modules in foregroundColor on backgroundColor. inverted
     * swaps the two colors.
     */
    public static void showQrCode(String link, Context context, String backgroundColor, String foregroundColor,
                                  ImageView image, boolean inverted) {
        int light = Color.parseColor(backgroundColor);
        int dark = Color.parseColor(foregroundColor);
        if (inverted) {
            int swap = light;
            light = dark;
            dark = swap;
        }
        byte[] bytes = link.getBytes(StandardCharsets.UTF_8);
        int side = 21;
        while ((side - 16) * (side - 16) < bytes.length * 8) side += 4;
        int scale = 8;
        Bitmap bitmap = Bitmap.createBitmap(side * scale, side * scale, Bitmap.Config.ARGB_8888);
        int bit = 0;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                boolean on;
                if (inFinder(x, y, side)) {
                    int fx = x < 8 ? x : x - (side - 7), fy = y < 8 ? y : y - (side - 7);
                    boolean inside = fx >= 0 && fx <= 6 && fy >= 0 && fy <= 6;
                    on = inside && (fx == 0 || fx == 6 || fy == 0 || fy == 6
                            || (fx >= 2 && fx <= 4 && fy >= 2 && fy <= 4));
                } else {
                    on = bit < bytes.length * 8 && ((bytes[bit / 8] >> (7 - bit % 8)) & 1) == 1;
                    bit++;
                }
                int color = on ? dark : light;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        bitmap.setPixel(x * scale + dx, y * scale + dy, color);
                    }
                }
            }
        }
        image.setImageBitmap(bitmap);
        image.setContentDescription(link);
    }

    private static boolean inFinder(int x, int y, int side) {
        return (x < 8 && y < 8) || (x >= side - 8 && y < 8) || (x < 8 && y >= side - 8);
    }
}
