/*
 * Each test renders a HeaderLineView into a bitmap at an exact size and reads pixel colours along
 * one row, which shows a primary-coloured strip at the left edge followed by the secondary colour.
 * The three tests cover the default resources, XML attributes that replace both colours and the
 * strip width, and the colour setters called before drawing.
 */
package com.cylara.news.news.ui.atoms

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.nbcuni.telemundostation.houston.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HeaderLineViewTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * EXACTLY specs force the view to exactly width by height; ARGB_8888 makes getPixel return
     * full ARGB ints comparable with getColor. The default height of 4 keeps rows 0 and 1 inside
     * the line.
     */
    private fun draw(view: View, width: Int = 200, height: Int = 4): Bitmap {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun drawsPrimaryStripOf86dpThenSecondaryColour() {
        val view = HeaderLineView(context, null)
        // Strip width in pixels is 86dp times density, rounded; at density 1.0 it is 86, so pixels
        // 0 to 85 are primary and pixel 86 on is secondary. Width strip + 50 leaves 50 secondary
        // pixels, the last at strip + 49.
        val strip = Math.round(86 * context.resources.displayMetrics.density)
        val bitmap = draw(view, width = strip + 50)
        val primary = context.getColor(R.color.labelColorLink)
        val secondary = context.getColor(R.color.greyscale002)
        assertEquals(primary, bitmap.getPixel(0, 1))
        assertEquals(primary, bitmap.getPixel(strip - 1, 1))
        assertEquals(secondary, bitmap.getPixel(strip, 1))
        assertEquals(secondary, bitmap.getPixel(strip + 49, 1))
    }

    @Test
    fun xmlAttributesOverrideColoursAndWidth() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.headerPrimaryColor, "#FF00FF00")
            .addAttribute(R.attr.headerSecondaryColor, "#FF0000FF")
            .addAttribute(R.attr.headerPrimaryLineWidth, "10px")
            .build()
        // A width given as "10px" ignores density, so the boundary falls between pixel 9 and pixel
        // 10.
        val bitmap = draw(HeaderLineView(context, attrs), width = 40)
        assertEquals(Color.GREEN, bitmap.getPixel(9, 1))
        assertEquals(Color.BLUE, bitmap.getPixel(10, 1))
    }

    @Test
    fun settersRepaintWithNewColours() {
        val view = HeaderLineView(context, null)
        view.setPrimaryColor(Color.RED)
        view.setSecondaryColor(Color.BLACK)
        val bitmap = draw(view, width = 300)
        // Pixel 0 lies inside the strip and pixel 299 is the far right edge of the 300-pixel line.
        assertEquals(Color.RED, bitmap.getPixel(0, 0))
        assertEquals(Color.BLACK, bitmap.getPixel(299, 0))
    }
}
