/*
 * Fans each message event out to every registered callback, in the order the callbacks were added.
 * The callbacks live in a copy-on-write list, so a callback may add or remove callbacks while an
 * event is delivered; the running loop keeps going over the list as it stood when the loop began.
 */
package messaging;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingDismissType;

import fc.a_2;
import fc.i_2;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the app's registered callbacks what happened to the messages on screen: shown, clicked,
 * dismissed.
 */
public final class Listener {
    /** What the app hears about a message. */
    public interface Callback {
        void onImpression(i_2 message);

        void onClick(i_2 message, a_2 action);

        void onDismiss(i_2 message, InAppMessagingDismissType dismissType);
    }

    private final CopyOnWriteArrayList<Callback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(Callback callback) {
        // addIfAbsent keeps a callback from being registered twice, so it hears each event once.
        callbacks.addIfAbsent(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void impressionDetected(i_2 message) {
        for (Callback callback : callbacks) callback.onImpression(message);
    }

    public void messageClicked(i_2 message, a_2 action) {
        for (Callback callback : callbacks) callback.onClick(message, action);
    }

    public void messageDismissed(i_2 message, InAppMessagingDismissType dismissType) {
        for (Callback callback : callbacks) callback.onDismiss(message, dismissType);
    }
}
