// Stand-in for the short-named logging calls the app makes on Timber (Timber.a/b/c/j), which the
// real Timber lacks. Each hands on to the real Timber: a -> d, b/c -> e, j -> i.
package timber.log

fun Timber.Forest.a(message: String?, vararg args: Any?) = Timber.d(message, *args)

fun Timber.Forest.b(t: Throwable?) = Timber.e(t)

fun Timber.Forest.c(t: Throwable?, message: String?, vararg args: Any?) = Timber.e(t, message, *args)

fun Timber.Forest.j(message: String?, vararg args: Any?) = Timber.i(message, *args)
