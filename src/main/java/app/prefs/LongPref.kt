/*
 * Property delegate that reads and writes one Long SharedPreferences entry under key, with 0 as
 * the value while the entry is absent.
 */
package app.prefs

import android.content.SharedPreferences

import androidx.annotation.WorkerThread
import androidx.core.content.edit

import kotlin.reflect.KProperty as k_2

import kotlin.Lazy as c_2

class LongPref(preferences: c_2<SharedPreferences>, key: String) :
        PrefDelegate<Long>(preferences, key, 0) {
    @WorkerThread
    override fun getValue(thisRef: Any, property: k_2<*>): Long {
        return prefs.getLong(key, defaultValue)
    }

    /**
     * edit applies by default, so the write reaches disk asynchronously.
     */
    fun setLong(thisRef: Any, property: k_2<*>, value: Long) {
        prefs.edit {
            putLong(key, value)
        }
    }

    operator fun setValue(thisRef: Any, property: k_2<*>, value: Long) = setLong(thisRef, property, value)
}
