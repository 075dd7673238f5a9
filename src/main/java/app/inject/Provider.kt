package app.inject

/**
 * A provider of the hand-written graph (app.di.AppComponent). It is Dagger's own Provider type, so
 * Dagger's DoubleCheck and Hilt's worker factory accept it as they accept generated providers.
 */
fun interface Provider<T> : dagger.internal.Provider<T> {
    override fun get(): T
}
