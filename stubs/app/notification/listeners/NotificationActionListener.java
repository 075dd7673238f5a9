// Stands for Airship's NotificationListener action callbacks under the app-side names the code
// implements (urbanairship-core is not served): a notification or one of its buttons was tapped.
package app.notification.listeners;

public interface NotificationActionListener {
    void onNotificationOpened2(NotificationInfo notificationInfo);

    void onNotificationForegroundAction2(NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo);

    void onNotificationBackgroundAction2(NotificationInfo notificationInfo, ActionButtonInfo actionButtonInfo);
}
