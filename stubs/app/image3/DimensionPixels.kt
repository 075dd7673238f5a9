// Stands for Coil's internal Dimension.toPx(scale) under the name the first commit's code uses:
// a pixel dimension is its pixels; an undefined one is as small (FILL) or as large (FIT) as can be.
package app.image3

import coil.size.Dimension
import coil.size.Scale
import coil.size.pxOrElse

fun Dimension.toPixels(scale: Scale): Int = pxOrElse {
    when (scale) {
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}
