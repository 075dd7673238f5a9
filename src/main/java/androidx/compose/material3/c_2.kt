package androidx.compose.material3

import app.di.AppComponent
import app.inject.Provider
import dagger.internal.DoubleCheck

/**
 * The provider helper of the hand-written graph: the scoped (singleton) provider of binding [id]
 * of [component]. The binding is built once, on the first get(), under Dagger's double check, and
 * every later get() returns that instance.
 */
object c_2 {
    @JvmStatic
    fun <T> a(component: AppComponent, id: Int): Provider<T> {
        val scoped: dagger.internal.Provider<T> =
            DoubleCheck.provider(AppComponent.SwitchingProvider<T>(component, id) as dagger.internal.Provider<T>)
        return Provider { scoped.get() }
    }

    /** Stores [value] under [key] in [preferences] (written in the background). */
    @JvmStatic
    fun d(preferences: android.content.SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}
