// Stand-in for Firebase In-App Messaging's display component interface (SDK not served); the
// message type is the SDK model under its short name fc.i_2.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplay {
    void displayMessage(fc.i_2 inAppMessage, FirebaseInAppMessagingDisplayCallbacks callbacks);
}
