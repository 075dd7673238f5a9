package app.prefs

import android.content.SharedPreferences

import jq.c_2

import xq.e_2

// Read-only property delegate backed by a single SharedPreferences entry
abstract class PrefDelegate<T>(
        preferences: c_2<SharedPreferences>,
        val key: String,
        val defaultValue: T
) : e_2<Any, T> {
    val prefs = preferences.value
}
