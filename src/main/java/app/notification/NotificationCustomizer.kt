/*
 * Sets the look and sound of push notifications. The constructor picks icons and an accent color
 * according to whether MarketUtils reports a portrait-only market. customizeBuilder runs the base
 * customization first, then overrides the color and sound on the same builder and returns it.
 */
package app.notification

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.notification.push.BaseNotificationFactory
import app.notification.push.PushArguments
import com.cylara.news.core.utils.MarketUtils
import com.nbcuni.telemundostation.houston.R
import com.urbanairship.AirshipConfigOptions

class NotificationCustomizer(context: Context, airshipConfigOptions: AirshipConfigOptions) :
    BaseNotificationFactory(context, airshipConfigOptions) {

    init {
        smallIcon = if (MarketUtils.isPortraitOnly()) {
            R.drawable.status_notification_icon_tlmd
        } else {
            R.drawable.status_notification_icon
        }
        largeIcon = R.mipmap.ic_launcher

        val nbcColorId = if (MarketUtils.isPortraitOnly()) {
            R.color.notification_text_color_tlmd
        } else {
            R.color.notification_text_color_nbc
        }
        // Resolved once, when the object is built; the base factory holds this value as its
        // default.
        color = ContextCompat.getColor(context, nbcColorId)
    }

    override fun customizeBuilder(context: Context, builder: NotificationCompat.Builder,
        arguments: PushArguments): NotificationCompat.Builder {
        super.customizeBuilder(context, builder, arguments)

        // The color is resolved again on every call, so each builder ends up with the market's
        // color whatever the base step set.
        builder.setColor(
            ContextCompat.getColor(context,
                if (MarketUtils.isPortraitOnly()) {
                    R.color.notification_text_color_tlmd
                } else {
                    R.color.notification_text_color_nbc
                })
        )

        val extras = arguments.message.pushBundle

        // The key is matched ignoring case, so "Sound" or "SOUND" both count; if several keys
        // match, the first in keySet order wins.
        val soundKey = extras.keySet().firstOrNull { it.equals("sound", ignoreCase = true) }
        val soundValue = soundKey?.let { extras.getString(it) }

        // "CHIME_HIGH.WAV" also matches. A missing key, a null value or any other name falls
        // through to the default notification ringtone.
        if ("chime_high.wav".equals(soundValue, ignoreCase = true)) {
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            // Builds an android.resource URI from the package name and the raw resource id of the
            // bundled chime.
            builder.setSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.chime_high))
        } else {
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        return builder;
    }
}
