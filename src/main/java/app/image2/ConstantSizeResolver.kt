/*
 * Implements c_2 by returning the same stored d_2 from a() every time, with equality and hashing
 * based only on that value.
 */
package app.image2

import coil.size.d_2
import app.image2.c_2

/**
 * A size resolver whose size is a constant.
 */
public class ConstantSizeResolver(
    private val size: d_2
) : c_2 {

    override suspend fun a() = size

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ConstantSizeResolver && size == other.size
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }
}
