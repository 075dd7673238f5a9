// Stands for kotlin-reflect's DFS utility under the package and short names the first commit's code
// uses: a_2 is DFS and c_2 its Neighbors, whose b(current) gives the nodes reached from current
// (getNeighbors).
package et

import kotlin.reflect.jvm.internal.impl.utils.DFS

class a_2 {
    fun interface c_2 : DFS.Neighbors<Any?> {
        fun b(current: Any?): Iterable<*>

        @Suppress("UNCHECKED_CAST")
        override fun getNeighbors(current: Any?): Iterable<Any?> = b(current) as Iterable<Any?>
    }
}
