// Stands for Airship's AirshipChannelListener under the app-side name the code implements
// (urbanairship-core is not served): the push channel was created.
package app.notification.listeners;

public interface ChannelListener {
    void onChannelCreated2(String channelId);
}
