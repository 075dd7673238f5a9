// Stand-in for Firebase In-App Messaging's entry point (com.google.firebase:firebase-inappmessaging
// is not served). No campaigns are fetched from a server; it keeps the suppression flag and the
// display component the app sets, and hands the display component on to the app's own in-app
// messaging controller (app.inappmessaging.DisplayController) when the application holder has one.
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
        app.inappmessaging.DisplayController controller = controller();
        if (controller != null) controller.display = display;
    }

    public void clearDisplayListener() {
        displayComponent = null;
        app.inappmessaging.DisplayController controller = controller();
        if (controller != null) controller.display = null;
    }

    private static app.inappmessaging.DisplayController controller() {
        try {
            return sdk.ApplicationHolder.getInstance().get(app.inappmessaging.DisplayController.class);
        } catch (IllegalStateException | IllegalArgumentException notStarted) {
            return null;
        }
    }

    /** The display component set last, or null. */
    public FirebaseInAppMessagingDisplay getDisplayComponent() {
        return displayComponent;
    }
}
