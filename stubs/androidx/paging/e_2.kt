// Stands for Airship's Provider (a value got on each call) under the short name the first
// commit's code uses.
package androidx.paging

fun interface e_2<T> {
    fun get(): T
}
