// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart is not served by the registry):
// the text and image drawing helpers the renderers call.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class Utils {
    private static final Rect mDrawTextRectBuffer = new Rect();
    private static final Paint.FontMetrics mFontMetricsBuffer = new Paint.FontMetrics();

    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int calcTextWidth(Paint paint, String demoText) {
        return (int) paint.measureText(demoText);
    }

    public static int calcTextHeight(Paint paint, String demoText) {
        Rect r = new Rect();
        paint.getTextBounds(demoText, 0, demoText.length(), r);
        return r.height();
    }

    /** Draws the drawable centred on (x, y) at the given size. */
    public static void drawImage(Canvas canvas, Drawable drawable, int x, int y, int width, int height) {
        float left = x - width / 2f;
        float top = y - height / 2f;
        Rect bounds = drawable.copyBounds();
        drawable.setBounds(bounds.left, bounds.top, bounds.left + width, bounds.top + width);
        int saveId = canvas.save();
        canvas.translate(left, top);
        drawable.draw(canvas);
        canvas.restoreToCount(saveId);
    }

    /**
     * Draws text with its left edge and ascent at (x, y), shifted by anchor times its width and
     * line height, turned by angleDegrees about that point.
     */
    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint,
                                      MPPointF anchor, float angleDegrees) {
        float drawOffsetX = 0f;
        float drawOffsetY = 0f;
        final float lineHeight = paint.getFontMetrics(mFontMetricsBuffer);
        paint.getTextBounds(text, 0, text.length(), mDrawTextRectBuffer);
        drawOffsetX -= mDrawTextRectBuffer.left;
        drawOffsetY += -mFontMetricsBuffer.ascent;
        final Paint.Align originalTextAlign = paint.getTextAlign();
        paint.setTextAlign(Paint.Align.LEFT);
        float ax = anchor == null ? 0f : anchor.x;
        float ay = anchor == null ? 0f : anchor.y;
        drawOffsetX -= mDrawTextRectBuffer.width() * ax;
        drawOffsetY -= lineHeight * ay;
        if (angleDegrees != 0f) {
            c.save();
            c.translate(x, y);
            c.rotate(angleDegrees);
            c.drawText(text, drawOffsetX, drawOffsetY, paint);
            c.restore();
        } else {
            c.drawText(text, drawOffsetX + x, drawOffsetY + y, paint);
        }
        paint.setTextAlign(originalTextAlign);
    }
}
