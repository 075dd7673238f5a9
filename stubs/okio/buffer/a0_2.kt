// Stands for Okio's Path under the short name the first commit's code uses: c() is the parent
// (null at a root); path is the real okio.Path it hands on to.
package okio.buffer

import okio.Path

class a0_2(@JvmField val path: Path) {
    fun c(): a0_2? = path.parent?.let { a0_2(it) }

    override fun equals(other: Any?): Boolean = other is a0_2 && other.path == path

    override fun hashCode(): Int = path.hashCode()

    override fun toString(): String = path.toString()
}
