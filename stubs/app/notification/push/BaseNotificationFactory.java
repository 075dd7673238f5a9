// Stand-in for Airship's AirshipNotificationProvider under the app's short name
// (urbanairship-core is not served): builds the notification of a push on the configured
// channel (the app's package-named channel when none is set), with the push's title (the app's
// label when absent) and alert text, the small/large icon and colour fields, then hands the
// builder to customizeBuilder. A push without alert text gives no notification.
package app.notification.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;

import com.urbanairship.AirshipConfigOptions;
import com.urbanairship.push.PushMessage;

public class BaseNotificationFactory {
    public int smallIcon;
    public int largeIcon;
    public int color;
    private final AirshipConfigOptions configOptions;

    public BaseNotificationFactory(Context context, AirshipConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    public PushArguments onCreateNotificationArguments(Context context, PushMessage message) {
        String channel = configOptions != null && configOptions.notificationChannel != null
                ? configOptions.notificationChannel : context.getPackageName();
        String sendId = message.getSendId();
        int id = sendId != null ? sendId.hashCode() : (int) System.currentTimeMillis();
        return new PushArguments(message, channel, id);
    }

    public Notification onCreateNotification(Context context, PushArguments arguments) {
        String alert = arguments.message.getAlert();
        if (alert == null || alert.isEmpty()) {
            return null;
        }
        String title = arguments.message.getTitle();
        if (title == null || title.isEmpty()) {
            title = context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, arguments.channelId)
                .setContentTitle(title)
                .setContentText(alert)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                .setAutoCancel(true)
                .setColor(color);
        if (smallIcon != 0) {
            builder.setSmallIcon(smallIcon);
        }
        if (largeIcon != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        }
        return customizeBuilder(context, builder, arguments).build();
    }

    public NotificationCompat.Builder customizeBuilder(Context context, NotificationCompat.Builder builder,
            PushArguments arguments) {
        return builder;
    }
}
