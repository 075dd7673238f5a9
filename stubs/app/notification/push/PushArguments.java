// Stand-in for Airship's NotificationArguments under the app's short name (urbanairship-core is
// not served): the push to show, the channel to post it on and the notification id.
package app.notification.push;

import com.urbanairship.push.PushMessage;

public class PushArguments {
    public final PushMessage message;
    public final String channelId;
    public final int notificationId;

    public PushArguments(PushMessage message, String channelId, int notificationId) {
        this.message = message;
        this.channelId = channelId;
        this.notificationId = notificationId;
    }
}
