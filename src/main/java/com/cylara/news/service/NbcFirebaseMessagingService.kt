/*
 * Receives Firebase push messages and token updates for the app. Messages whose data has a "typ"
 * key go to getTwcAlertMessage to build alert text. If a foreground process of this package is
 * running, that text opens TwcNotificationActivity at once. Otherwise a notification is posted,
 * and tapping it broadcasts to PushNotifyReceiver. Every other message goes to PushMessageHandler.
 * Before the base context is attached, the locale is forced to Spanish or English (US) by
 * MarketUtils.isPortraitOnly(), so the string resources used for alert text resolve in that
 * language.
 */
package com.cylara.news.service

import airship.AirshipSetup
import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.cylara.news.core.utils.MarketUtils
import com.cylara.news.news.notifications.airship.receiver.PushNotifyReceiver
import com.cylara.news.weather.twcalerts.ui.TwcNotificationActivity
import com.nbcuni.telemundostation.houston.R
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import dagger.hilt.android.AndroidEntryPoint
import logging.Logger2
import com.google.firebase.messaging.RemoteMessage
import notification.NotificationMessages
import app.prefs.SettingsStore
import push.PushMessageHandler
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class NbcFirebaseMessagingService : Hilt_NbcFirebaseMessagingService() {

    @Inject
    lateinit var preferenceStorage: SettingsStore

    override fun attachBaseContext(newBase: Context) {
        // Only the locale is set on the Configuration passed to createConfigurationContext, and
        // Locale.setDefault also changes the default locale for the whole process, not just this
        // service.
        val updatedBase = when (MarketUtils.isPortraitOnly()) {
            true -> {
                val locale = Locale("es", "US")
                Locale.setDefault(locale)
                val config = Configuration()
                config.setLocale(locale)
                newBase.createConfigurationContext(config)
            }
            else -> {
                val locale = Locale("en", "US")
                Locale.setDefault(locale)
                val config = Configuration()
                config.setLocale(locale)
                newBase.createConfigurationContext(config)
            }
        }
        super.attachBaseContext(updatedBase)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The presence of "typ" alone picks this branch. A message with "typ" whose text can't be
        // built is only logged and is never handed to PushMessageHandler.
        if (remoteMessage.data["typ"] != null) {
            // Turns the data map into a Bundle of String pairs, so the same values can be read by
            // getTwcAlertMessage and copied as intent extras in either branch.
            val data = bundleOf(*remoteMessage.data.toList().toTypedArray())
            val message: String? = getTwcAlertMessage(baseContext, data)
            if (message.isNullOrEmpty()) {
                Logger2.warn("Parsed twc alert message for - %s - is null/empty", remoteMessage.data.toString())
            } else {
                // inBackground is true when the running-process list is null or empty, or when no
                // process at IMPORTANCE_FOREGROUND lists this package. For example, one foreground
                // process whose pkgList holds packageName gives false.
                val inBackground = with(getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager) {
                    runningAppProcesses.isNullOrEmpty() || runningAppProcesses.filter {
                        it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    }.flatMap {
                        it.pkgList.toList()
                    }.none {
                        it == packageName
                    }
                }
                if (!inBackground) {
                    // NEW_TASK is needed because a Service context starts the activity, and
                    // NO_HISTORY keeps the alert screen off the back stack once the user leaves
                    // it.
                    val intent = Intent(this, TwcNotificationActivity::class.java)
                        .putExtra("args_alert_message", message)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY)
                        .putExtras(data)
                    startActivity(intent)
                } else {
                    // The message travels here under "ALERT_MESSAGE", while the foreground path
                    // uses "args_alert_message", so the two targets read different keys.
                    val intent = Intent(this, PushNotifyReceiver::class.java).apply {
                        action = "TWC_NOTIFICATION_ACTION"
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        putExtras(data)
                        putExtra("ALERT_MESSAGE", message)
                    }
                    // With request code 0 and FLAG_UPDATE_CURRENT, a later alert reuses the same
                    // pending broadcast and replaces its extras rather than adding a second one.
                    val pendingIntent = PendingIntent.getBroadcast(
                        this,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    val id = getString(applicationInfo.labelRes)
                    // packageName is passed as the notification channel id.
                    val notification = NotificationCompat.Builder(baseContext, packageName).apply {
                        if (MarketUtils.isPortraitOnly()) setSmallIcon(
                            R.drawable.status_notification_icon_tlmd
                        )
                        else setSmallIcon(R.drawable.status_notification_icon)
                        setContentTitle(id)
                        setContentText(message)
                        setStyle(NotificationCompat.BigTextStyle().bigText(message))
                        setContentIntent(pendingIntent)
                        setAutoCancel(true)
                        setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)
                        setColor(
                            if (MarketUtils.isPortraitOnly()) {
                                ContextCompat.getColor(
                                    baseContext,
                                    R.color.notification_text_color_tlmd
                                )
                            } else {
                                ContextCompat.getColor(baseContext, R.color.notification_text_color_nbc)
                            }
                        )
                    }.build()
                    with(NotificationManagerCompat.from(this)) {
                        // Because the id is fixed, each new alert replaces the one already shown
                        // instead of stacking beside it.
                        notify(28193, notification)
                    }
                }
            }
        } else {
            PushMessageHandler.handle(applicationContext, remoteMessage)
        }
    }

    // Builds the alert text for the TWC push types 3, 5, 7 and 8
    private fun getTwcAlertMessage(context: Context, bundle: Bundle?): String? {
        // Stays null unless "locAlias" is present, "typ" parses to 3, 5, 7 or 8, and that type's
        // required fields are present, so callers must handle null.
        var message: String? = null
        bundle?.getString("locAlias")?.let { alias ->
            var location = alias
            // The alias "TwcLocation 1", in any letter case, is swapped for the localized
            // current-location string before it is put into the text.
            if (location.equals("TwcLocation 1", ignoreCase = true)) {
                location = context.getString(R.string.your_current_location)
            }
            val type = bundle.getString("typ", null)
            if (!type.isNullOrEmpty()) {
                try {
                    // A non-numeric typ such as "abc" throws NumberFormatException, which is
                    // caught below, leaving null. Any other number, such as 4, matches no branch
                    // and also leaves null.
                    when (Integer.valueOf(type)) {
                        3 -> {
                            val distance = bundle.getString("dist", null)
                            if (!distance.isNullOrEmpty()) {
                                // The distance and the location fill LG_D's format arguments in
                                // that order. For example, dist "5" with alias "Home" passes "5",
                                // then "Home".
                                message = context.getString(R.string.LG_D, distance, location)
                            }
                        }
                        5 -> {
                            val locKey = bundle.getString("locKey", null)
                            val radius = bundle.getString("radius", null)
                            if (!locKey.isNullOrEmpty() && !radius.isNullOrEmpty()) {
                                // locKey names a string resource that is looked up at run time. An
                                // unknown name makes getIdentifier return 0, and getString then
                                // throws Resources.NotFoundException, which is caught below.
                                message = context.getString(
                                    context.resources.getIdentifier(locKey, "string", context.packageName),
                                    radius,
                                    location
                                )
                            }
                        }
                        // Type 8 gets the whole bundle but not the resolved location, while type 7
                        // gets both.
                        8 -> message = NotificationMessages.formatLocalizedMessage(context, bundle)
                        7 -> message = NotificationMessages.parseNwsMessage(context, location, bundle)
                    }
                } catch (e: NumberFormatException) {
                    Logger2.error(e, "Error parsing push message")
                } catch (e: Resources.NotFoundException) {
                    Logger2.error(e, "Error parsing push message")
                }
            }
        }
        return message
    }

    override fun onNewToken(token: String) {
        Logger2.info(
            "FCM Token (onNewToken) - %s",
            token
        )

        // This starts Airship if it is not already running, so the isFlying and isTakingOff check
        // below can succeed.
        Autopilot.automaticTakeOff(applicationContext)

        // Once Airship is flying or taking off, run the setup callback when it is ready
        if (UAirship.isFlying() || UAirship.isTakingOff()) {
            val setupAction = AirshipSetup(null)
            UAirship.shared(setupAction)
        }
        // The token is stored in privacyString, which DebugPreferenceFragment shows as the summary
        // of the "IABGPP_HDR_GppString" preference.
        preferenceStorage.privacyString = (token)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // This repeats the market-based locale choice from attachBaseContext as the process
        // default after each configuration change.
        when (MarketUtils.isPortraitOnly()) {
            true -> {
                val locale = Locale("es", "US")
                Locale.setDefault(locale)
                val config = Configuration()
                config.setLocale(locale)
                createConfigurationContext(config)
            }
            else -> {
                val locale = Locale("en", "US")
                Locale.setDefault(locale)
                val config = Configuration()
                config.setLocale(locale)
                createConfigurationContext(config)
            }
        }
    }
}
