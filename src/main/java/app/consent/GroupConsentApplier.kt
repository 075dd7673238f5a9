package app.consent

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Applies the purpose groups' consent ("Status": "active" or "always active" given, "inactive" not
 * given) to the consent SDK's saved group consents (OT_GROUP_CONSENT_<CustomGroupId> in the default
 * user's preferences). A group id in overrides (id to 1/0) wins over the group's status; with
 * keepSaved, a group that already has a saved consent keeps it.
 */
class GroupConsentApplier(val context: Context) {
    fun apply(groups: JSONArray, keepSaved: Boolean, overrides: JSONObject) {
        val prefs = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
        val ids = LinkedHashSet(prefs.getStringSet("OT_GROUP_IDS", emptySet()) ?: emptySet())
        val edit = prefs.edit()
        for (i in 0 until groups.length()) {
            val group = groups.optJSONObject(i) ?: continue
            val id = group.optString("CustomGroupId")
            if (id.isEmpty()) continue
            val key = "OT_GROUP_CONSENT_$id"
            if (keepSaved && prefs.contains(key)) continue
            val status = group.optString("Status").trim().lowercase()
            val consent = when {
                overrides.has(id) -> overrides.optInt(id)
                status == "active" || status == "always active" -> 1
                status == "inactive" -> 0
                else -> continue
            }
            edit.putInt(key, consent)
            ids.add(id)
        }
        edit.putStringSet("OT_GROUP_IDS", ids).apply()
    }
}
