/*
 * Builds the display adapter for a fullscreen in-app message by taking its fullscreen display
 * content and handing the message and that content to a new display adapter.
 */
package app.fullscreen;

import androidx.annotation.NonNull;

import com.urbanairship.iam.InAppMessageAdapter;

import inapp.InAppMessage;

/**
 * Adapter factory for fullscreen messages.
 */
public final class FullScreenAdapterFactory
        implements InAppMessageAdapter.Factory {

    @NonNull
    @Override
    public final InAppMessageAdapter createAdapter(@NonNull InAppMessage message) {
        // The cast throws ClassCastException for any other content type; a null content is
        // rejected with IllegalArgumentException rather than producing an adapter.
        FullScreenContent content = (FullScreenContent) message.getDisplayContent();
        if (content == null) {
            throw new IllegalArgumentException("Invalid message for adapter: " + message);
        }

        return new FullScreenDisplayAdapter(message, content);
    }
}
