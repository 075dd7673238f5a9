// Stands for Airship's NotificationInfo (urbanairship-core is not served): the push a posted
// notification shows, with its notification id and tag.
package app.notification.listeners;

import androidx.annotation.Nullable;

import com.urbanairship.push.PushMessage;

public class NotificationInfo {
    public final PushMessage pushMessage;
    public final int notificationId;
    @Nullable public final String notificationTag;

    public NotificationInfo(PushMessage pushMessage, int notificationId, @Nullable String notificationTag) {
        this.pushMessage = pushMessage;
        this.notificationId = notificationId;
        this.notificationTag = notificationTag;
    }

    @Override
    public String toString() {
        return "NotificationInfo{alert=" + pushMessage.getAlert() + ", notificationId=" + notificationId
                + ", notificationTag='" + notificationTag + "'}";
    }
}
