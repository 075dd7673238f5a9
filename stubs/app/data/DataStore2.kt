// Stands for Airship's PreferenceDataStore (urbanairship-core is not served) under the name the
// first commit's code uses: JSON values kept as text in shared preferences; a missing or
// unreadable value is JSON null.
package app.data

import android.content.SharedPreferences
import json.JsonValue
import org.json.JSONException

class DataStore2(private val preferences: SharedPreferences) {
    fun getJsonValue(key: String): JsonValue =
        try {
            JsonValue.parseString(preferences.getString(key, null))
        } catch (e: JSONException) {
            JsonValue.NULL
        }

    fun put(key: String, value: JsonValue?) {
        if (value == null || value.u()) {
            preferences.edit().remove(key).apply()
        } else {
            preferences.edit().putString(key, value.toString()).apply()
        }
    }
}
