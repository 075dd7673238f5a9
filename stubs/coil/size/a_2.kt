// Stands for Coil's Size helpers under the short name the first commit's code uses: a(size) is
// Size.isOriginal (both dimensions undefined).
package coil.size

object a_2 {
    @JvmStatic
    fun a(size: d_2): Boolean = size == d_2.ORIGINAL
}
