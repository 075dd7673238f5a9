/*
 * Creates an instance from a component container, logs the result of an opt-out hit and closes it,
 * and holds static helpers for offsets, string building and opening a Compose group. The helpers
 * share no state, but the builder helpers change the builder they are given.
 */
package androidx.compose.animation

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset

import com.google.firebase.abt.component.AbtRegistrar

import components.InstanceContainer
import components.InstanceFactory

import services.HttpResult
import services.ResultCallback
import services.ServiceLog

import java.net.HttpURLConnection

class OptOutHitHandler : InstanceFactory, ResultCallback {
    override fun create(container: InstanceContainer): Any {
        return AbtRegistrar.a(container)
    }

    override fun onResult(result: HttpResult?) {
        result?.let {
            // Any code other than 200 is logged as a failure, with the code in the message.
            when (result.responseCode()) {
                HttpURLConnection.HTTP_OK -> {
                    ServiceLog.log("Audience", "AudienceExtension", "Successfully sent the optOut hit.")
                }
                else -> {
                    ServiceLog.log("Audience", "AudienceExtension", "Failed to send the optOut hit with connection status (%s).", result.responseCode())
                }
            }
            // Closed after logging, whatever the code; null results are ignored.
            result.close()
        }
    }

    companion object {
        @JvmStatic
        fun withXAndShiftedY(offset: IntOffset, dy: Int, x: Int): IntOffset {
            // The offset's own x is dropped: offset (10, 20), dy 5 and x 3 give (3, 25).
            return IntOffset(x, offset.y + dy)
        }

        @JvmStatic
        fun appendAll(builder: StringBuilder, first: String, second: String, third: String): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            // Returns the builder's whole content, including anything it held before.
            return builder.toString()
        }

        @JvmStatic
        fun appendFlag(builder: StringBuilder, flag: Boolean, suffix: Char): String {
            // Appends "true" or "false", so flag true with ';' adds "true;".
            builder.append(flag)
            builder.append(suffix)
            return builder.toString()
        }

        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun startModifierGroup(modifier: Modifier, paramName: String, composer: Composer, key: Int): Boolean {
            // The modifier and paramName are ignored; the caller must end this group.
            composer.startReplaceableGroup(key)
            return isTraceInProgress()
        }
    }
}
