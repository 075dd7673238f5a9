package app.ads.engine

import android.content.Context
import org.json.JSONObject

/** Checks consent data before its groups are applied: data with no entries is not applied. */
class ConsentValidator(val context: Context) {
    fun isValid(data: JSONObject?): Boolean = data != null && data.length() > 0
}
