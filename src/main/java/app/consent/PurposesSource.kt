package app.consent

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray
import org.json.JSONObject

/**
 * Where the consent purposes screen reads its data: the consent SDK's preferences (the purposes UI
 * and server data it saved), and the step that adds the server's purposes to the screen's list.
 */
class PurposesSource(context: Context) {

    /** The consent SDK's preferences. */
    class Storage(private val prefs: SharedPreferences) {
        fun getPreferences(): SharedPreferences = prefs
    }

    @JvmField
    val storage = Storage(
        context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
    )

    /**
     * Adds the purposes under the response's index-th key to list, each with the default topics
     * label when it has none, and returns that key's purposes array (or the last one found).
     */
    fun appendPurpose(list: JSONArray, defaultTopics: String, response: JSONObject, last: JSONArray?, index: Int): JSONArray? {
        val key = response.names()?.optString(index) ?: return last
        val purposes = response.optJSONArray(key) ?: return last
        for (i in 0 until purposes.length()) {
            val purpose = purposes.optJSONObject(i) ?: continue
            if (!purpose.has("topicsLabel")) purpose.put("topicsLabel", defaultTopics)
            list.put(purpose)
        }
        return purposes
    }
}
