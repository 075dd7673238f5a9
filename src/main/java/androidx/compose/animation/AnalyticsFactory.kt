/*
 * Turns a Clock into a DefaultAnalyticsCollector, logs whether an HTTP forward succeeded and then
 * closes the result, and holds static helpers for fragment, Compose and string-building calls. The
 * helpers share no state, but the Compose one leaves two groups open, and its caller must close
 * them.
 */
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.room.util.TableInfo

import common.Transformer

import services.HttpResult
import services.ResultCallback
import services.ServiceLog

import java.net.HttpURLConnection

class AnalyticsFactory : Transformer, ResultCallback {
    override fun apply(t: Any): Any {
        // Any argument that is not a Clock fails the cast with a ClassCastException.
        return DefaultAnalyticsCollector(t as Clock)
    }

    override fun onResult(result: HttpResult?) {
        result?.let {
            // Only 200 counts as success; every other code, including other 2xx codes, takes the
            // failure branch.
            when (result.responseCode()) {
                HttpURLConnection.HTTP_OK -> {
                    ServiceLog.log("Audience", "AudienceExtension", "Successfully forwarded 'dest'.")
                }
                else -> {
                    ServiceLog.log("Audience", "AudienceExtension", "Failed to process dest - connection status \"%s\".", result.responseCode())
                }
            }
            // Closed after logging in either branch; a null result skips logging and closing
            // entirely.
            result.close()
        }
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun activityViewModelStore(fragment: Fragment, description: String): ViewModelStore {
            // requireActivity throws if the fragment is not attached; description is ignored.
            return fragment.requireActivity().viewModelStore
        }

        @JvmStatic
        fun startGroupsAndRemember(composer: Composer, key: Int, innerKey: Int): Any? {
            // Opens an outer and an inner group and reads the remembered slot inside the inner
            // one, so the caller must end both groups, inner first.
            composer.startReplaceableGroup(key)
            composer.startReplaceableGroup(innerKey)
            return composer.rememberedValue()
        }

        @JvmStatic
        fun concat(prefix: String, value: Int, suffix: String): String {
            // For example, ("w", 3, "px") gives "w3px".
            return StringBuilder(prefix).append(value).append(suffix).toString()
        }

        @JvmStatic
        fun describeTables(prefix: String, expected: TableInfo, separator: String, found: TableInfo): String {
            // Each TableInfo is appended through its toString, giving prefix, expected, separator
            // and found in that order.
            return StringBuilder(prefix).append(expected).append(separator).append(found).toString()
        }
    }
}
