// Stands for the Criteo Publisher SDK's bid request factory (the SDK is merged into the app under
// this package): what a bid request is built from (the app's package, the publisher id, the device,
// the user data the publisher set, the SDK's device id, the privacy strings kept in the app's
// preferences, the impression ids, the integration profile and the user agent). mergeMaps turns
// maps keyed by dotted paths ("device.make") into one nested map; the first value for a path wins
// and a key that clashes with another's path or has an empty part is left out.
package cache

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.criteo.publisher.context.UserData
import com.criteo.publisher.model.GdprData
import device.DeviceInfo
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import java.util.concurrent.atomic.AtomicReference

class RequestBuilder(
    val context: Context,
    val publisherId: String,
    val deviceInfo: DeviceInfo = DeviceInfo(context),
    integrationProfileId: Int = 0
) {
    val userDataRef = UserDataRef()
    val sdkIdProvider = SdkIdProvider(context)
    val privacyData = PrivacyData(@Suppress("DEPRECATION") PreferenceManager.getDefaultSharedPreferences(context))
    val impressionIdProvider = ImpressionIdProvider()
    val profileProvider = ProfileProvider(integrationProfileId)
    val userAgentProvider = UserAgentProvider()

    class UserDataRef {
        val valueRef = AtomicReference<Any?>(UserData())
    }

    /** The SDK's own id for this install: made once and kept in the app's preferences. */
    class SdkIdProvider(private val context: Context) {
        fun sdkId(): String {
            val prefs = context.getSharedPreferences("com.criteo.publisher", Context.MODE_PRIVATE)
            prefs.getString("sdkId", null)?.let { return it }
            val id = UUID.randomUUID().toString()
            prefs.edit().putString("sdkId", id).apply()
            return id
        }
    }

    /** gdprSubject, when set, is the child-directed treatment tag sent with the request. */
    class PrivacyData(val prefs: SharedPreferences) {
        @Volatile
        var gdprSubject: Boolean? = null
        val gdprDataFetcher = GdprDataFetcher(prefs)
    }

    /** Reads the IAB TCF consent the consent tool stored; null when there is none. */
    class GdprDataFetcher(private val prefs: SharedPreferences) {
        fun fetch(): GdprData? {
            val consent = prefs.getString("IABTCF_TCString", null)
            val version = if (consent != null) 2 else 1
            val tcString = consent ?: prefs.getString("IABConsent_ConsentString", null) ?: return null
            val applies = when (prefs.all[if (version == 2) "IABTCF_gdprApplies" else "IABConsent_SubjectToGDPR"]?.toString()) {
                "1", "true" -> true
                "0", "false" -> false
                else -> null
            }
            return GdprData(tcString, applies, version)
        }
    }

    /** Every id is new: 32 hex digits. */
    class ImpressionIdProvider {
        fun nextId(): String = UUID.randomUUID().toString().replace("-", "")
    }

    class ProfileProvider(private val profileId: Int) {
        fun profile(): Profile = Profile(profileId)
    }

    class Profile(val profileId: Int)

    class UserAgentProvider {
        fun getUserAgent(): Future<*> = CompletableFuture.completedFuture(System.getProperty("http.agent") ?: "")
    }

    companion object {
        @JvmStatic
        fun mergeMaps(vararg maps: Map<String, Any?>): Map<String, Any?> {
            val merged = LinkedHashMap<String, Any?>()
            for (map in maps) {
                for ((key, value) in map) {
                    val parts = key.split('.')
                    if (parts.any { it.isEmpty() }) continue
                    var node: MutableMap<String, Any?> = merged
                    var clash = false
                    for (part in parts.dropLast(1)) {
                        val next = node.getOrPut(part) { LinkedHashMap<String, Any?>() }
                        @Suppress("UNCHECKED_CAST")
                        if (next is MutableMap<*, *>) node = next as MutableMap<String, Any?> else { clash = true; break }
                    }
                    if (!clash && !node.containsKey(parts.last())) node[parts.last()] = value
                }
            }
            return merged
        }
    }
}
