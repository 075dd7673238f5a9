/*
 * Receives push, notification, action and channel callbacks, and most of them only write a log
 * line. Two of them do more. Opening a notification forwards the raw push bundle to
 * PushNotifyReceiver through an explicit broadcast. Receiving a push calls the app container's
 * push handler. The only state held is the context used for the broadcast.
 */
package app.notification

import android.content.Context
import android.content.Intent
import app.container.AppContainer
import logging.Logger2
import app.notification.listeners.ActionButtonInfo
import app.notification.listeners.ChannelListener
import app.notification.listeners.NotificationActionListener
import app.notification.listeners.NotificationInfo
import app.notification.listeners.PushEventListener
import app.notification.lifecycle.NotificationLifecycleListener
import com.cylara.news.news.notifications.airship.receiver.PushNotifyReceiver
import com.urbanairship.push.PushMessage

class NotificationListener(val context: Context) : PushEventListener,
    NotificationActionListener,
    NotificationLifecycleListener,
    ChannelListener {

    override fun onNotificationOpened2(notificationInfo: NotificationInfo) {
        Logger2.logger.info("onNotificationOpened() - notificationInfo = %s", notificationInfo.toString())
        // The intent is explicit, aimed at PushNotifyReceiver with action
        // "URBAN_NOTIFICATION_ACTION". The receiver finds the bundle under the extra key
        // "push_notification_content".
        val intent = Intent(context, PushNotifyReceiver::class.java)
            .setAction("URBAN_NOTIFICATION_ACTION")
            .putExtra("push_notification_content", notificationInfo.pushMessage.pushBundle)
        context.sendBroadcast(intent)
    }

    override fun onChannelCreated2(channelId: String) {
        Logger2.logger.info("onChannelCreated() - Channel Id = %s", channelId)
    }

    /**
     * Foreground action taps are only logged; unlike opens, they send no broadcast.
     */
    override fun onNotificationForegroundAction2(notificationInfo: NotificationInfo, actionButtonInfo: ActionButtonInfo) {
        Logger2.logger.info(
            "onNotificationForegroundAction() - notificationInfo = %s, actionButtonInfo = %s",
            notificationInfo.toString(), actionButtonInfo.toString())
    }

    override fun onPushReceived2(pushMessage: PushMessage, notificationPosted: Boolean) {
        Logger2.logger.info(
            "onPushReceived() - PushMessage = %s, notificationPosted = %s",
            pushMessage.toString(), notificationPosted)
        // The handler gets null, not pushMessage, so the message's contents reach only the log
        // line above.
        AppContainer.instance().pushHandler.handle(null)
    }

    /**
     * The token may be null, and it is logged as is.
     */
    override fun onPushTokenUpdated(token: String?) {
        Logger2.logger.info("UA FCM Token (onPushTokenUpdated) - %s", token)
    }

    override fun onNotificationDismissed2(notificationInfo: NotificationInfo) {
        Logger2.logger.info("onNotificationDismissed() - notificationInfo = %s", notificationInfo.toString())
    }

    /**
     * Background action taps are only logged as well.
     */
    override fun onNotificationBackgroundAction2(notificationInfo: NotificationInfo, actionButtonInfo: ActionButtonInfo) {
        Logger2.logger.info(
            "onNotificationBackgroundAction() - notificationInfo = %s, actionButtonInfo = %s",
            notificationInfo.toString(), actionButtonInfo.toString())
    }

    override fun onNotificationPosted2(notificationInfo: NotificationInfo) {
        Logger2.logger.info("onNotificationPosted() - notificationInfo = %s", notificationInfo.toString())
    }
}
