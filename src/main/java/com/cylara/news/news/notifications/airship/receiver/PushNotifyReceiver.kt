package com.cylara.news.news.notifications.airship.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.urbanairship.push.PushMessage
import logging.Logger2
import org.json.JSONException
import org.json.JSONObject

/**
 * Opens what a tapped notification links to. "TWC_NOTIFICATION_ACTION" (a weather alert from the
 * messaging service) opens the alert screen with the alert text and the push data;
 * "URBAN_NOTIFICATION_ACTION" (an Airship push) opens the push's deep link in this app, or the
 * app's start screen when it has none, carrying the push bundle as "push_notification_content".
 */
class PushNotifyReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        when (intent?.action) {
            TWC_NOTIFICATION_ACTION -> {
                val alertIntent = Intent()
                    .setClassName(context, TWC_NOTIFICATION_ACTIVITY)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.extras?.let { alertIntent.putExtras(it) }
                alertIntent.putExtra("args_alert_message", intent.getStringExtra("ALERT_MESSAGE"))
                context.startActivity(alertIntent)
            }
            URBAN_NOTIFICATION_ACTION -> {
                val content = intent.getBundleExtra(EXTRA_CONTENT) ?: Bundle()
                val deepLink = deepLink(content)
                val openIntent = if (deepLink != null) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(deepLink)).setPackage(context.packageName)
                } else {
                    context.packageManager.getLaunchIntentForPackage(context.packageName)
                } ?: return
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                openIntent.putExtra(EXTRA_CONTENT, content)
                context.startActivity(openIntent)
            }
        }
    }

    /** The "^d" (deep link) action of the push's actions payload, if any. */
    private fun deepLink(content: Bundle): String? {
        val actions = content.getString(PushMessage.EXTRA_ACTIONS) ?: return null
        return try {
            JSONObject(actions).optString("^d").ifEmpty { null }
        } catch (e: JSONException) {
            Logger2.error(e, "Bad push actions payload")
            null
        }
    }

    companion object {
        const val TWC_NOTIFICATION_ACTION = "TWC_NOTIFICATION_ACTION"
        const val URBAN_NOTIFICATION_ACTION = "URBAN_NOTIFICATION_ACTION"
        const val EXTRA_CONTENT = "push_notification_content"
        private const val TWC_NOTIFICATION_ACTIVITY = "com.cylara.news.weather.twcalerts.ui.TwcNotificationActivity"
    }
}
