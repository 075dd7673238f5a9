// Stands for Coil's Size (width and height as Dimensions) under the short name the first commit's
// code uses: a is the width, b the height; toSize() hands it on to Coil's own Size.
package coil.size

data class d_2(@JvmField val a: Dimension, @JvmField val b: Dimension) {
    fun toSize(): Size = Size(a, b)

    companion object {
        /** Coil's Size.ORIGINAL: both dimensions undefined (the source's own size). */
        @JvmField
        val ORIGINAL = d_2(Dimension.Undefined, Dimension.Undefined)
    }
}
