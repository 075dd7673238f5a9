// Stand-in for Airship's message-center entry point under the app's short name (the message
// center is not served): one process-wide inbox and the message center working on it.
package messages;

public class AppContainer {
    private static final AppContainer INSTANCE = new AppContainer();

    private final Inbox inbox = new Inbox();
    private final MessageCenter messageCenter = new MessageCenter(inbox);

    public static AppContainer getInstance() {
        return INSTANCE;
    }

    public Inbox getInbox() {
        return inbox;
    }

    public MessageCenter getMessageCenter() {
        return messageCenter;
    }
}
