/*
 * Property delegate that reads and writes one boolean SharedPreferences entry under key, returning
 * defaultValue while the entry is absent.
 */
package app.prefs

import android.content.SharedPreferences

import androidx.annotation.WorkerThread
import androidx.core.content.edit

import kotlin.reflect.KProperty as k_2

import kotlin.Lazy as c_2

class BooleanPref(preferences: c_2<SharedPreferences>, key: String, defaultValue: Boolean) :
        PrefDelegate<Boolean>(preferences, key, defaultValue) {
    @WorkerThread
    override fun getValue(
            thisRef: Any,
            property: k_2<*>
    ): Boolean {
        // A value of another type stored under the same key makes getBoolean throw
        // ClassCastException.
        return prefs.getBoolean(key, defaultValue)
    }

    fun setBoolean(thisRef: Any, property: k_2<*>, value: Boolean) {
        // edit applies by default, so later reads see the new value at once while the disk write
        // happens in the background.
        prefs.edit {
            putBoolean(key, value)
        }
    }

    operator fun setValue(thisRef: Any, property: k_2<*>, value: Boolean) = setBoolean(thisRef, property, value)
}
