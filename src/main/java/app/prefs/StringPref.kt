/*
 * Property delegate that reads and writes one nullable String SharedPreferences entry under key,
 * falling back to defaultValue while the entry is absent.
 */
package app.prefs

import android.content.SharedPreferences

import androidx.annotation.WorkerThread
import androidx.core.content.edit

import kotlin.reflect.KProperty as k_2

import kotlin.Lazy as c_2

class StringPref(
        preferences: c_2<SharedPreferences>,
        key: String,
        defaultValue: String?
) : PrefDelegate<String?>(preferences, key, defaultValue) {
    @WorkerThread
    override fun getValue(thisRef: Any, property: k_2<*>): String? {
        // When defaultValue is null and the key is missing, both sides are null and null is
        // returned.
        return prefs.getString(key, defaultValue) ?: defaultValue
    }

    fun setString(thisRef: Any, property: k_2<*>, value: String?) {
        prefs.edit {
            // Putting null removes the entry, so the next read returns defaultValue.
            putString(key, value)
        }
    }

    operator fun setValue(thisRef: Any, property: k_2<*>, value: String?) = setString(thisRef, property, value)
}
