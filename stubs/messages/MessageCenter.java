// Stand-in for Airship's MessageCenter under the app's short name (the message center is not
// served): marks the inbox's messages read or seen by id; ids it does not hold are ignored.
package messages;

import java.util.Set;

public class MessageCenter {
    private final Inbox inbox;

    public MessageCenter(Inbox inbox) {
        this.inbox = inbox;
    }

    public void markRead(Set<String> messageIds) {
        for (String id : messageIds) {
            Message message = inbox.getMessage(id);
            if (message != null) message.setUnread(false);
        }
        inbox.notifyListeners();
    }

    public void markSeen(Set<String> messageIds) {
        for (String id : messageIds) {
            Message message = inbox.getMessage(id);
            if (message != null) message.setSeen(true);
        }
        inbox.notifyListeners();
    }
}
