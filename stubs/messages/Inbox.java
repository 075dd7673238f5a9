// Stand-in for Airship's message-center Inbox under the app's short name (the message center is
// not served, and there is no Airship server): keeps the messages handed to it in memory, a
// message with an id it already holds replacing the old one; listeners are told of every change,
// and a fetch tells each listener not yet told of the inbox as it is now, as a refresh from the
// server does.
package messages;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class Inbox {
    public interface FetchCallback {
        void onFinished(boolean success);
    }

    private final Map<String, Message> messages = new LinkedHashMap<>();
    private final List<OnTabsReadyListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<OnTabsReadyListener, Integer> toldVersions = new java.util.HashMap<>();
    private int version;

    public void addOnTabReadyListener(OnTabsReadyListener listener) {
        listeners.add(listener);
        synchronized (messages) {
            toldVersions.put(listener, -1);
        }
    }

    public void removeOnTabReadyListener(OnTabsReadyListener listener) {
        listeners.remove(listener);
        synchronized (messages) {
            toldVersions.remove(listener);
        }
    }

    /** The messages held now; with no server there is nothing more to fetch. */
    public List<Message> fetchMessages(FetchCallback callback) {
        List<Message> list;
        synchronized (messages) {
            list = new ArrayList<>(messages.values());
        }
        if (callback != null) {
            callback.onFinished(true);
        }
        tellListeners();
        return list;
    }

    public Message getMessage(String messageId) {
        synchronized (messages) {
            return messages.get(messageId);
        }
    }

    public void addMessage(Message message) {
        synchronized (messages) {
            messages.put(message.getMessageId(), message);
        }
        notifyListeners();
    }

    void notifyListeners() {
        synchronized (messages) {
            version++;
        }
        tellListeners();
    }

    /** Tells each listener not yet told of the current version. */
    private void tellListeners() {
        for (OnTabsReadyListener listener : listeners) {
            boolean due;
            synchronized (messages) {
                Integer told = toldVersions.get(listener);
                due = told == null || told != version;
                toldVersions.put(listener, version);
            }
            if (due) {
                listener.onRefresh();
            }
        }
    }
}
