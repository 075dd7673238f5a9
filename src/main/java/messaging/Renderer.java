package messaging;

import display.InAppMessageListener;

import fc.a_2;
import fc.i_2;

/**
 * Makes the callbacks a display gets with each message: they report the impression, the click
 * and the dismissal of that message to the listener. A message is reported shown at most once,
 * and once it is clicked or dismissed nothing more is reported for it.
 */
public final class Renderer {
    private final Listener listener;

    public Renderer(Listener listener) {
        this.listener = listener;
    }

    public InAppMessageListener callbacksFor(i_2 message) {
        return new InAppMessageListener() {
            private boolean shown;
            private boolean closed;

            @Override
            public synchronized void impressionDetected() {
                if (!shown && !closed) {
                    shown = true;
                    listener.impressionDetected(message);
                }
            }

            @Override
            public synchronized void messageDismissed(InAppMessagingDismissType dismissType) {
                if (!closed) {
                    closed = true;
                    listener.messageDismissed(message, dismissType);
                }
            }

            @Override
            public synchronized void messageClicked(a_2 action) {
                if (!closed) {
                    closed = true;
                    listener.messageClicked(message, action);
                }
            }
        };
    }
}
