package sdk

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The app-wide holder of the application context and of the shared components that the SDK
 * pieces look up by class (get). initialize makes the one instance; getInstance throws
 * IllegalStateException until then. A component is made by its registered provider on first get
 * and kept. After delete, ensureActive throws.
 */
class ApplicationHolder private constructor(context: Context) {
    @JvmField
    val applicationContext: Context = context.applicationContext ?: context

    private val providers = ConcurrentHashMap<Class<*>, () -> Any>()
    private val components = ConcurrentHashMap<Class<*>, Any>()
    private val deleted = AtomicBoolean(false)

    fun <T : Any> register(type: Class<T>, provider: () -> T) {
        ensureActive()
        providers[type] = provider
        components.remove(type)
    }

    fun <T : Any> get(type: Class<T>): T {
        ensureActive()
        val component = components.getOrPut(type) {
            val provider = providers[type]
                ?: throw IllegalArgumentException("No component registered for ${type.name}")
            provider()
        }
        return type.cast(component)!!
    }

    fun ensureActive() {
        check(!deleted.get()) { "ApplicationHolder was deleted" }
    }

    fun delete() {
        if (deleted.compareAndSet(false, true)) {
            components.clear()
            providers.clear()
            synchronized(LOCK) {
                if (instance === this) instance = null
            }
        }
    }

    companion object {
        private val LOCK = Any()

        @Volatile
        private var instance: ApplicationHolder? = null

        /** Makes the holder for this process; a later call returns the existing one. */
        @JvmStatic
        fun initialize(context: Context): ApplicationHolder = synchronized(LOCK) {
            instance ?: ApplicationHolder(context).also { instance = it }
        }

        @JvmStatic
        fun getInstance(): ApplicationHolder = instance
            ?: throw IllegalStateException(
                "ApplicationHolder is not initialized in this process. Call ApplicationHolder.initialize(context) first."
            )
    }
}
