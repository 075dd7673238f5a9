// Stand-in for Firebase In-App Messaging's entry point (com.google.firebase:firebase-inappmessaging
// is not served). No campaigns are fetched, so no message ever reaches the display component; it
// keeps the suppression flag and the display component the app sets.
package com.google.firebase.inappmessaging;

public class FirebaseInAppMessaging {
    private static FirebaseInAppMessaging instance;

    private volatile boolean messagesSuppressed;
    private volatile FirebaseInAppMessagingDisplay displayComponent;

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) instance = new FirebaseInAppMessaging();
        return instance;
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        messagesSuppressed = suppressed != null && suppressed;
    }

    public boolean areMessagesSuppressed() {
        return messagesSuppressed;
    }

    public void setMessageDisplayComponent(FirebaseInAppMessagingDisplay display) {
        displayComponent = display;
    }

    public void clearDisplayListener() {
        displayComponent = null;
    }

    /** The display component set last, or null. */
    public FirebaseInAppMessagingDisplay getDisplayComponent() {
        return displayComponent;
    }
}
