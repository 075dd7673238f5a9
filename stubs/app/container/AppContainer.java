// Stands for Airship's MessageCenter entry under the short names the push listener calls (instance() is
// MessageCenter.shared(), pushHandler its inbox, handle its fetchMessages): hands on to the
// message-center stand-in (messages.AppContainer).
package app.container;

import androidx.annotation.Nullable;

import messages.Inbox;

public class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    public final PushHandler pushHandler = new PushHandler();

    public static AppContainer instance() {
        return INSTANCE;
    }

    public static final class PushHandler {
        /** Fetches the inbox's messages; the callback, when given, hears when that is done. */
        public void handle(@Nullable Inbox.FetchCallback callback) {
            messages.AppContainer.getInstance().getInbox().fetchMessages(callback);
        }
    }
}
