// Stand-in for the consent SDK's TV UI helper (its boolean flags and its QR-code view): the QR code
// of the link is made by ZXing's encoder and drawn in the banner's colors; the image gets the link
// as its spoken label.
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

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
        BitMatrix code;
        try {
            code = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 0, 0);
        } catch (WriterException e) {
            return;
        }
        int scale = 8;
        Bitmap bitmap = Bitmap.createBitmap(code.getWidth() * scale, code.getHeight() * scale, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                int color = code.get(x, y) ? dark : light;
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
}
