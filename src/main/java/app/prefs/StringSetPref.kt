/*
 * Property delegate for a string set stored under the fixed key SELECTED_OVERLAYS, so every
 * instance shares that same entry.
 */
package app.prefs

import android.content.SharedPreferences

import androidx.annotation.WorkerThread
import androidx.core.content.edit

import kotlin.reflect.KProperty as k_2

import kotlin.Lazy as c_2

class StringSetPref(
        preferences: c_2<SharedPreferences>,
        defaultValue: Set<String>
) : PrefDelegate<Set<String>>(preferences, "SELECTED_OVERLAYS", defaultValue) {
    @WorkerThread
    override fun getValue(thisRef: Any, property: k_2<*>): Set<String> {
        // The returned set is the instance held by SharedPreferences, so callers should copy it
        // before changing it.
        return prefs.getStringSet(key, defaultValue) ?: defaultValue
    }

    /** Stores the set under the same key, as SharedPreferenceStorage.setTags does. */
    operator fun setValue(thisRef: Any, property: k_2<*>, value: Set<String>) {
        prefs.edit {
            // The whole stored set is replaced; nothing is merged with the previous contents.
            putStringSet(key, value)
        }
    }
}
