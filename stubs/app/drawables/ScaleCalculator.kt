// Stands for Coil's DecodeUtils.computeSizeMultiplier under the name the first commit's code uses:
// the factor that scales the input size to fill or fit the target size.
package app.drawables

import coil.decode.DecodeUtils
import coil.size.Scale

object ScaleCalculator {
    @JvmStatic
    fun calculateScale(inputWidth: Int, inputHeight: Int, targetWidth: Int, targetHeight: Int, scale: Scale): Double =
        DecodeUtils.computeSizeMultiplier(inputWidth, inputHeight, targetWidth, targetHeight, scale)
}
