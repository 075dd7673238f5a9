// Stands for Airship's PushListener and PushTokenListener under the app-side names the code implements
// (urbanairship-core is not served): a push arrived (and whether a notification was posted for it), a new token.
package app.notification.listeners;

import androidx.annotation.Nullable;

import com.urbanairship.push.PushMessage;

public interface PushEventListener {
    void onPushReceived2(PushMessage pushMessage, boolean notificationPosted);

    void onPushTokenUpdated(@Nullable String token);
}
