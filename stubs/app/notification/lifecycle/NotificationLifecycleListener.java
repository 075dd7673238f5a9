// Stands for Airship's NotificationListener posted/dismissed callbacks under the app-side names the code
// implements (urbanairship-core is not served).
package app.notification.lifecycle;

import app.notification.listeners.NotificationInfo;

public interface NotificationLifecycleListener {
    void onNotificationPosted2(NotificationInfo notificationInfo);

    void onNotificationDismissed2(NotificationInfo notificationInfo);
}
