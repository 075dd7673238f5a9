/*
 * Gives every Context one shared Preferences DataStore, stored in the file named
 * config_preference.
 */
package app.config2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.configDataStore: DataStore<Preferences> by preferencesDataStore(name = "config_preference")
