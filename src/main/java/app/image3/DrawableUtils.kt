/*
 * Turns a drawable into a bitmap, reusing a BitmapDrawable's bitmap when it fits and otherwise
 * drawing a scaled copy into a new one. Both paths get a factor from ScaleCalculator; the targets
 * are the input's own size when a_2.a(size) is true.
 */
package app.image3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.WorkerThread
import app.drawables.ScaleCalculator
import coil.size.Scale
import coil.size.a_2
import coil.size.d_2
import kotlin.math.roundToInt

/**
 * Converts a [Drawable] to a [Bitmap] scaled for the requested size.
 * The drawable's own bitmap is returned as is when its config and size already fit.
 */
internal object DrawableUtils {
    @JvmStatic
    @WorkerThread
    fun drawableToBitmap(
        drawable: Drawable,
        config: Bitmap.Config?,
        size: d_2,
        scale: Scale,
        allowInvalidInputs: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // HARDWARE bitmaps cannot be drawn into with a software Canvas, so null or HARDWARE
            // falls back to ARGB_8888; reuse happens only if the existing bitmap already has that
            // config.
            val targetConfig = config.takeIf { it != null && it != Bitmap.Config.HARDWARE } ?: Bitmap.Config.ARGB_8888
            if (bitmap.config == targetConfig) {
                // With allowInvalidInputs, the size check is skipped and the bitmap is reused
                // whatever its dimensions.
                if (allowInvalidInputs) {
                    return bitmap
                }
                val calculatedScale = ScaleCalculator.calculateScale(
                    inputWidth = bitmap.width,
                    inputHeight = bitmap.height,
                    targetWidth = if (a_2.a(size)) bitmap.width else size.a.toPixels(scale),
                    targetHeight = if (a_2.a(size)) bitmap.height else size.b.toPixels(scale),
                    scale = scale
                )
                if (calculatedScale == 1.0) {
                    return bitmap
                }
            }
        }

        // mutate keeps the bounds changes below from affecting other drawables that share the same
        // constant state.
        val currentDrawable = drawable.mutate()

        val currentDrawableBitmap = (currentDrawable as? BitmapDrawable)?.bitmap
        val width = currentDrawableBitmap?.width ?: currentDrawable.intrinsicWidth
        // Drawables without an intrinsic size, such as a color drawable reporting -1, fall back to
        // 512 px on that side.
        val finalWidth = if (width > 0) width else 512
        val height = currentDrawableBitmap?.height ?: currentDrawable.intrinsicHeight
        val finalHeight = if (height > 0) height else 512

        val calculatedScale = ScaleCalculator.calculateScale(
            inputWidth = finalWidth,
            inputHeight = finalHeight,
            targetWidth = if (a_2.a(size)) finalWidth else size.a.toPixels(scale),
            targetHeight = if (a_2.a(size)) finalHeight else size.b.toPixels(scale),
            scale = scale
        )
        // Example: a 512x512 input with a scale of 0.5 yields a 256x256 bitmap.
        val scaledWidth = (finalWidth * calculatedScale).roundToInt()
        val scaledHeight = (finalHeight * calculatedScale).roundToInt()

        val safeConfig = if (config != null && config != Bitmap.Config.HARDWARE) config else Bitmap.Config.ARGB_8888
        val bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, safeConfig)

        val bounds = currentDrawable.bounds
        val left = bounds.left
        val top = bounds.top
        val right = bounds.right
        val bottom = bounds.bottom
        currentDrawable.setBounds(0, 0, scaledWidth, scaledHeight)
        currentDrawable.draw(Canvas(bitmap))
        // Restores the caller's bounds so the drawable still lays out as before.
        currentDrawable.setBounds(left, top, right, bottom)
        return bitmap
    }
}
