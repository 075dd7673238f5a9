/*
 * Builds notification text from push payload extras by looking up the string resource named by the
 * bundle's "locKey" and filling its placeholders. parseNwsMessage fills them with the station id,
 * end date and end time, and formatLocalizedMessage fills them with an alias and start minutes.
 * Both return null when a required extra is empty or absent.
 */
package notification

import android.content.Context
import android.os.Bundle
import logging.Logger2

object NotificationMessages {

    @JvmStatic
    fun parseNwsMessage(context: Context, stationId: String, bundle: Bundle): String? {
        val locKey = bundle.getString("locKey")
        if (locKey.isNullOrEmpty()) {
            return null
        }

        val endDate = bundle.getString("endDate")
        val endTime = bundle.getString("endTime")
        // Both end fields must be present and non-empty; if either one is missing, the method
        // falls through and returns null.
        if (!endDate.isNullOrEmpty() && !endTime.isNullOrEmpty()) {
            val id = context.resources.getIdentifier(locKey, "string", context.packageName)
            val message = "parse nws message $locKey $endDate $endTime"
            Logger2.logger.info(message)
            if (id == -1) {
                throw Exception(message)
            }
            return context.getString(id, stationId, endDate, endTime)
        }

        return null
    }

    @JvmStatic
    fun formatLocalizedMessage(context: Context, bundle: Bundle): String? {
        val locKey = bundle["locKey"] as String?
        val locAlias = bundle["locAlias"] as String?
        val startMinutes = when (val value = bundle["startMin"]) {
            is String -> value.toInt()
            else -> value as Int
        }

        return if (locKey.isNullOrEmpty() || locAlias.isNullOrEmpty()) {
            null
        } else {
            // Any failure in resolving or formatting the resource is logged at debug level
            // together with the extras, and the method yields null.
            try {
                val id = context.resources.getIdentifier(locKey, "string", context.packageName)
                context.getString(id, locAlias, startMinutes)
            } catch (e: Exception) {
                Logger2.logger.debug("Extras - ${bundle}, error - ${e.message}")
                null
            }
        }
    }
}
