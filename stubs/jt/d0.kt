// Stand-in for the short-named coroutine dispatchers holder the application scope uses (jt.d0.a):
// hands on to kotlinx.coroutines' IO dispatcher, where the start-up work (database, SDK setup) runs.
package jt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object d0 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.IO

    /** The IO dispatcher under the other short name (the recent-search read runs on it). */
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
