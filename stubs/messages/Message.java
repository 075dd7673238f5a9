// Stand-in for Airship's message-center Message under the app's short name (urbanairship's
// message center is not served): one received alert message, its id, title, sent time and
// extras, and whether it has been read and seen.
package messages;

import android.os.Bundle;

public class Message {
    private final String messageId;
    private final String title;
    private final long timestamp;
    private final Bundle extras;
    private boolean unread = true;
    private boolean seen = false;

    public Message(String messageId, String title, long timestamp, Bundle extras) {
        this.messageId = messageId;
        this.title = title;
        this.timestamp = timestamp;
        this.extras = extras;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** The message's extras (a copy). */
    public Bundle bundle() {
        return new Bundle(extras);
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
