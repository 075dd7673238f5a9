package app.prefs

import android.content.SharedPreferences

import kotlin.Lazy as c_2

import kotlin.properties.ReadOnlyProperty as e_2

// Read-only property delegate backed by a single SharedPreferences entry
abstract class PrefDelegate<T>(
        preferences: c_2<SharedPreferences>,
        val key: String,
        val defaultValue: T
) : e_2<Any, T> {
    val prefs = preferences.value
}
