package app.inappmessaging;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplay;

import fc.i_2;

import io.reactivex.functions.Consumer;

/**
 * What the controller does with each message its pipeline delivers. Kind 0: show it on the
 * display component, with callbacks from the controller's renderer, when a display is set, an
 * activity has been shown (displayed) and messages are not suppressed; otherwise it is dropped.
 */
final class DisplayConsumer implements Consumer<Object> {
    private final DisplayController controller;
    private final int kind;

    DisplayConsumer(DisplayController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 0: {
                i_2 message = (i_2) value;
                FirebaseInAppMessagingDisplay display = controller.display;
                if (display != null
                        && controller.displayed
                        && !FirebaseInAppMessaging.getInstance().areMessagesSuppressed()) {
                    display.displayMessage(message, controller.renderer.callbacksFor(message));
                }
                break;
            }
            default:
                throw new IllegalArgumentException("Unknown consumer kind " + kind);
        }
    }
}
