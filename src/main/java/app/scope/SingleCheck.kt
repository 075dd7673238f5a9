package app.scope

import app.inject.Provider

/**
 * The scoped-provider wrapper of the hand-written graph, as Dagger generates it for @Reusable
 * bindings: the first get() asks the delegate and keeps its value, later calls return that value.
 * Unlike a double check it takes no lock, so two threads racing on the first call may each ask the
 * delegate once; every call after a value is kept returns that value.
 */
class SingleCheck<T> private constructor(provider: Provider<T>) : Provider<T> {
    @Volatile
    private var provider: Provider<T>? = provider

    @Volatile
    private var instance: Any? = UNINITIALIZED

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        var local = instance
        if (local === UNINITIALIZED) {
            val delegate = provider ?: return instance as T
            local = delegate.get()
            instance = local
            // The delegate is dropped once a value is kept, so what it holds can be collected.
            provider = null
        }
        return local as T
    }

    companion object {
        private val UNINITIALIZED = Any()

        /** Wraps [provider]; a provider that is already a SingleCheck is returned as it is. */
        @JvmStatic
        fun <T> provider(provider: Provider<T>): Provider<T> =
            provider as? SingleCheck<T> ?: SingleCheck(provider)
    }
}
