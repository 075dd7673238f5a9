// Stand-in for Firebase In-App Messaging's display callbacks implementation under its short name
// (SDK not served): the dismissal the app reports by this name is a messageDismissed.
package display;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;

public interface InAppMessageListener extends FirebaseInAppMessagingDisplayCallbacks {
    default void inAppMessageDismissed(InAppMessagingDismissType dismissType) {
        messageDismissed(dismissType);
    }
}
