/*
 * Property delegate that reads and writes one Int SharedPreferences entry under key, returning
 * defaultValue while the entry is absent.
 */
package app.prefs

import android.content.SharedPreferences

import androidx.annotation.WorkerThread
import androidx.core.content.edit

import kotlin.reflect.KProperty as k_2

import kotlin.Lazy as c_2

class IntPref(preferences: c_2<SharedPreferences>, key: String, defaultValue: Int) : PrefDelegate<Int>(preferences, key, defaultValue) {
    @WorkerThread
    override fun getValue(thisRef: Any, property: k_2<*>): Int {
        // A value of another type stored under the same key makes getInt throw ClassCastException.
        return prefs.getInt(key, defaultValue)
    }

    fun setInt(thisRef: Any, property: k_2<*>, value: Int) {
        // edit applies by default, so the disk write is asynchronous.
        prefs.edit {
            putInt(key, value)
        }
    }

    operator fun setValue(thisRef: Any, property: k_2<*>, value: Int) = setInt(thisRef, property, value)
}
