// Stand-in for Airship's InboxListener under the app's short name (the message center is not
// served): told when the inbox's messages change.
package messages;

public interface OnTabsReadyListener {
    void onRefresh();
}
